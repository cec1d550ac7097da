/*
 * Builds a fixed map of four vehicle IconItems with keys 0 to 3, and stores the user's chosen icon
 * in non-deleting AppPrefs under a per-user "icon_position" key. getSelectedIcon reads that stored
 * int and looks it up in the map, so a stored value outside 0 to 3 yields null.
 * saveSelectedPosition writes a raw position, while saveSelectedIcon rewrites the current
 * selection's column.
 */
package com.ixlevio.vehicle1.icon.model;

import android.content.Context;

import com.freedomcorp.R;
import com.ixlevio.prefs.AppPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class IconFactory {

    private HashMap<Integer, IconItem> icons;

    public IconFactory(Context context) {
        icons = new HashMap<>();
        populateIcons();
    }

    private void populateIcons() {
        // Each entry's key, index and column are equal, so a saved column can be used directly as
        // a map key.
        icons.put(0, new IconItem(R.drawable.ic_bus_icon, R.string.school_bus, 0, 0, R.drawable.ic_bus_icon_hozntl));
        icons.put(1, new IconItem(R.drawable.ic_car_icon, R.string.vehicle_name_cab, 1, 1, R.drawable.ic_car_icon_hozntl));
        icons.put(2, new IconItem(R.drawable.ic_truck_icon, R.string.vehicle_name_truck, 2, 2, R.drawable.ic_truck_icon_hozntl));
        icons.put(3, new IconItem(R.drawable.ic_bike_icon, R.string.vehicle_name_bike, 3, 3, R.drawable.ic_bike_icon_hozntl));
    }

    public IconItem getIcon(Integer position) {
        return icons.get(position);
    }

    public HashMap<Integer, IconItem> getIcons() {
        return icons;
    }

    public List<IconItem> getIconList() {
        // Returns a fresh list on each call, so changing it does not alter the map.
        return new ArrayList<IconItem>(icons.values());
    }

    public void saveSelectedIcon() {
        String key = AppPrefs.getNonDeleting().keyForUser("icon_position");
        // For these entries the column equals the key, so this writes back the same position it
        // read.
        AppPrefs.getNonDeleting().putIntAlt(key, getSelectedIcon().getColumn());
    }

    public void saveSelectedPosition(int position) {
        String key = AppPrefs.getNonDeleting().keyForUser("icon_position");
        AppPrefs.getNonDeleting().putIntAlt(key, position);
    }

    public IconItem getSelectedIcon() {
        String key = AppPrefs.getNonDeleting().keyForUser("icon_position");
        int position = AppPrefs.getNonDeleting().getIntOr(key, 2);//default is the truck icon
        return getIcon(position);
    }
}
