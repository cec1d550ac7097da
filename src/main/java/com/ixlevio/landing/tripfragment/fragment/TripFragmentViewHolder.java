/*
 * Holds the trip screen's list, pie chart, search view and four sort layouts (halt time, route
 * name, expense, distance), all assigned by its view binding.
 */
package com.ixlevio.landing.tripfragment.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;

public class TripFragmentViewHolder {

    RecyclerView recyclerView;

    PieChart pieChart;


    SearchView searchView;

    LinearLayout sortByHaltTime;


    LinearLayout sortByRouteName;


    LinearLayout sortByExpense;

    LinearLayout sortByDistanceTravelled;

}
