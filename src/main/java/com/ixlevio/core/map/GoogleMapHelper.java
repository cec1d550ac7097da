package com.ixlevio.core.map;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;

/**
 * A screen's map, handed to the controllers that draw on it.
 */
public class GoogleMapHelper {

    private final GoogleMap map;

    public GoogleMapHelper(GoogleMap map, Context context) {
        this.map = map;
    }

    public GoogleMap getMap() {
        return map;
    }
}
