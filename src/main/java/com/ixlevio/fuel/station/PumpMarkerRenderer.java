package com.ixlevio.fuel.station;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.ixlevio.fuel.pumps.model.Station;
import com.ixlevio.fuel.pumps.model.details.PumpDetails;

/**
 * The info window of a fuel-station marker: the station's name and address, once its details came.
 */
public class PumpMarkerRenderer implements GoogleMap.InfoWindowAdapter {

    private final Context context;
    private PumpDetails details;

    public PumpMarkerRenderer(Context context) {
        this.context = context;
    }

    public void setMap(GoogleMap googleMap) {
        googleMap.setInfoWindowAdapter(this);
    }

    public void showPumpDetails(PumpDetails details) {
        this.details = details;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    /** Null (the map's own window) for a marker that is not the station whose details came. */
    @Override
    public View getInfoContents(Marker marker) {
        if (details == null || !(marker.getTag() instanceof Station)
                || !details.getPlaceId().equals(((Station) marker.getTag()).getPlaceId())) {
            return null;
        }
        TextView text = new TextView(context);
        text.setText(details.getName() + "\n" + details.getAddress());
        return text;
    }
}
