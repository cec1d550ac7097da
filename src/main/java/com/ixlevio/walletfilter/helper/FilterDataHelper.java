package com.ixlevio.walletfilter.helper;

import android.content.res.Resources;
import android.content.res.TypedArray;

import com.freedomcorp.R;
import com.ixlevio.wallet.model.FilterModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The passbook's filter menus (R.array.wallet_filters): each menu array holds code and name pairs, the
 * menu's first, then its options'.
 */
public class FilterDataHelper {

    /** Each menu with all its options. */
    public HashMap<FilterModel, ArrayList<FilterModel>> createDefaultFilters(Resources resources) {
        HashMap<FilterModel, ArrayList<FilterModel>> filters = new HashMap<>();
        TypedArray menus = resources.obtainTypedArray(R.array.wallet_filters);
        for (int i = 0; i < menus.length(); i++) {
            String[] pairs = resources.getStringArray(menus.getResourceId(i, 0));
            ArrayList<FilterModel> options = new ArrayList<>();
            for (int j = 2; j < pairs.length; j += 2) {
                options.add(new FilterModel(pairs[j], pairs[j + 1]));
            }
            filters.put(new FilterModel(pairs[0], pairs[1]), options);
        }
        menus.recycle();
        return filters;
    }

    /** Each menu with nothing selected. */
    public HashMap<FilterModel, ArrayList<FilterModel>> createFilters(Resources resources) {
        HashMap<FilterModel, ArrayList<FilterModel>> filters = createDefaultFilters(resources);
        resetFilters(filters);
        return filters;
    }

    /** Gives each menu a new empty list, so lists handed out before keep their selections. */
    public void resetFilters(HashMap<FilterModel, ArrayList<FilterModel>> filters) {
        for (Map.Entry<FilterModel, ArrayList<FilterModel>> menu : filters.entrySet()) {
            menu.setValue(new ArrayList<>());
        }
    }
}
