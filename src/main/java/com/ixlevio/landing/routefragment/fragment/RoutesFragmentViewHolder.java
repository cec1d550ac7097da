/*
 * Holds the route screen's list, its budget, name and trip-count sort layouts, and its search
 * view, all assigned by its view binding.
 */
package com.ixlevio.landing.routefragment.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

public class RoutesFragmentViewHolder {

    RecyclerView recyclerView;

    LinearLayout sortBudget;

    LinearLayout sortNames;

    LinearLayout sortTripCount;


    SearchView searchView;


}
