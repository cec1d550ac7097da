/*
 * A ViewHolder exposing one TextView, which its view binding assigns by id.
 */
package com.ixlevio.landing.vehiclefragment.controller;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

class VehicleSortingHolder extends RecyclerView.ViewHolder {
    TextView text;

    protected VehicleSortingHolder() {
        super(null);
    }
}
