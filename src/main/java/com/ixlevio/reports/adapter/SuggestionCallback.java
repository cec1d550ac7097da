package com.ixlevio.reports.adapter;

import com.ixlevio.landing.vehiclefragment.model.Vehicle;

import java.util.List;

/**
 * Hears the vehicles a search suggests for the text typed.
 */
public interface SuggestionCallback {

    void onResult(String response, List<Vehicle> items);

    void onError(String error);
}
