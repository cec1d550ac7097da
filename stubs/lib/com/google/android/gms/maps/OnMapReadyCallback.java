package com.google.android.gms.maps;

/**
 * Stand-in for Google Maps: told when SupportMapFragment.getMapAsync has a map.
 */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
