package com.ixlevio.performance.provider;

import android.content.Context;

import com.freedomcorp.R;
import com.ixlevio.performance.data.sorting.model.SortingItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The orders a list offers, by the list's sorting type.
 */
public class SortingProvider {

    /** The vehicle list: by vehicle number, then by movement status. */
    public static final int VEHICLES = 0;

    public List<SortingItem> getSortingItems(Context context, int type) {
        List<SortingItem> items = new ArrayList<>();
        if (type == VEHICLES) {
            for (String title : context.getResources().getStringArray(R.array.vehicle_sorting)) {
                items.add(new SortingItem(title));
            }
        }
        return items;
    }
}
