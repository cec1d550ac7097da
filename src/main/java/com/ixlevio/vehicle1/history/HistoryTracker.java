/*
 * Keeps the latest stoppage and speed lists from VehicleDetailEvents and redraws from them. Data
 * and the map or card may come in either order: track shows whatever has already arrived, and each
 * event redraws once the map or card exists. Stop markers are kept in a list so each new stoppage
 * list replaces the old markers instead of adding to them. Stopped and running times are summed
 * from each entry's end minus start and shown as hours and minutes.
 */
package com.ixlevio.vehicle1.history;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.freedomcorp.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.ixlevio.cards.service.CardService;
import com.ixlevio.core.di.component.ComponentFactory;
import com.ixlevio.reports.speed.SpeedReportRequestResponse;
import com.ixlevio.reports.stoppage.StoppageReportRequestResponse;
import com.ixlevio.util.MapUtils;
import com.ixlevio.util.MoneyFormatter;
import com.ixlevio.vehicle1.event.VehicleDetailEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows what the history screen's range holds besides the route: a marker at each stop, and in the bottom
 * sheet the stopped time, the running time and the distance. It keeps the latest stoppage and speed data
 * from the bus (while started) and shows them on the map and card it tracks.
 */
public class HistoryTracker {

    /**
     * Both are filled by the app component's inject call in the constructor; mapHelper draws each
     * stop marker.
     */
    CardService cardService;
    MapUtils mapHelper;

    private GoogleMap googleMap;
    private CardView card;
    /**
     * Null until the first stoppage event; showStoppages does nothing while it is null.
     */
    private List<StoppageReportRequestResponse> stoppages;
    private List<SpeedReportRequestResponse> stretches;
    /**
     * Markers drawn for the current stoppage list, removed before the next list is drawn.
     */
    private final List<Marker> stopMarkers = new ArrayList<>();

    public HistoryTracker() {
        ComponentFactory.getInstance().getAppComponent().inject(this);
    }

    /**
     * Draws any data that came before the map and card were given, so earlier events are not lost.
     */
    public void track(GoogleMap googleMap, CardView card, Long vehicleId) {
        this.googleMap = googleMap;
        this.card = card;
        showStoppages();
        showTravel();
    }

    public void start() {
        // Checked first because EventBus refuses to register the same subscriber twice, and start
        // may run again without a stop in between.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void stop() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressWarnings("unchecked")
    public void onHistoryData(VehicleDetailEvent event) {
        // The event name picks the list type; events with other names are ignored.
        if ("stoppage_data_received".equals(event.getMessage())) {
            stoppages = (List<StoppageReportRequestResponse>) event.getObject();
            showStoppages();
        } else if ("speed_data_received".equals(event.getMessage())) {
            stretches = (List<SpeedReportRequestResponse>) event.getObject();
            showTravel();
        }
    }

    private void showStoppages() {
        // Waits until both the data and the map exist; whichever comes last triggers the draw.
        if (stoppages == null || googleMap == null) {
            return;
        }
        for (Marker marker : stopMarkers) {
            marker.remove();
        }
        stopMarkers.clear();
        long stoppedTime = 0;
        for (StoppageReportRequestResponse stop : stoppages) {
            // Adds each stop's length; stops of 10 and 20 minutes give 30 minutes.
            stoppedTime += stop.getEndTs() - stop.getStartTs();
            stopMarkers.add(mapHelper.addMarker(new LatLng(stop.getLatitude(), stop.getLongitude()),
                    R.drawable.circle_red_white_border, googleMap));
        }
        showValue(R.id.stoppage_layout, formatDuration(stoppedTime));
    }

    private void showTravel() {
        // The card is needed both to show the values and to get the context for the unit and
        // format strings.
        if (stretches == null || card == null) {
            return;
        }
        long runningTime = 0;
        double distance = 0;
        for (SpeedReportRequestResponse stretch : stretches) {
            // Only stretches with speed above zero add to running time, but every stretch adds its
            // distance.
            if (stretch.getSpeed() > 0) {
                runningTime += stretch.getEndTs() - stretch.getStartTs();
            }
            distance += stretch.getDistance();
        }
        showValue(R.id.total_travel_layout, formatDuration(runningTime));
        // The distance is formatted with MoneyFormatter and followed by the unit string.
        showValue(R.id.distace_travel_layout,
                MoneyFormatter.format(distance) + " " + card.getContext().getString(R.string.distance_unit));
    }

    private void showValue(int layoutId, String value) {
        // Each layout holds a child with id value that takes the text.
        View layout = card.findViewById(layoutId);
        ((TextView) layout.findViewById(R.id.value)).setText(value);
    }

    /**
     * Whole minutes first, then split: 5,400,000 ms gives 90 minutes, passed as 1 hour and 30
     * minutes.
     */
    private String formatDuration(long millis) {
        long minutes = millis / 60000;
        return card.getContext().getString(R.string.history_duration, minutes / 60, minutes % 60);
    }
}
