package com.ixlevio.vehicle1.history;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.freedomcorp.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a route and plays it back: a vehicle marker goes along the route's points as the seekbar moves, by
 * hand or, after a tap on the play button, one point per step until the end.
 */
public class HistoryPolylineHelper {

    private static final long STEP_MS = 200;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<PolylineData> points = new ArrayList<>();
    private SeekBar seekBar;
    private ImageView playButton;
    private Marker vehicleMarker;
    private Polyline polyline;
    private boolean playing;
    /** Playing when the screen stopped, so it plays on when the screen starts again. */
    private boolean resumePlaying;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            if (seekBar.getProgress() < seekBar.getMax()) {
                seekBar.setProgress(seekBar.getProgress() + 1);
                handler.postDelayed(this, STEP_MS);
            } else {
                stopPlayback();
            }
        }
    };

    /**
     * Puts the vehicle marker on the route's first point and binds the seekbar and play button found in the
     * container to the route's points. The route must have points.
     */
    public void setupSeekbar(View container, GoogleMap googleMap, PolylineList polylineList, Long vehicleId) {
        stopPlayback();
        points = polylineList.getMovements();
        seekBar = container.findViewById(R.id.seekbar);
        playButton = container.findViewById(R.id.play_button);
        vehicleMarker = googleMap.addMarker(new MarkerOptions().position(getLatLngList(points).get(0))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_truck_icon)));
        seekBar.setMax(points.size() - 1);
        seekBar.setProgress(0);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                PolylineData point = points.get(progress);
                vehicleMarker.setPosition(new LatLng(point.getLatitude(), point.getLongitude()));
                vehicleMarker.setRotation(point.getOrientation());
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                stopPlayback();
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        playButton.setOnClickListener(v -> {
            if (playing) {
                stopPlayback();
            } else {
                startPlayback();
            }
        });
    }

    public List<LatLng> getLatLngList(List<PolylineData> movements) {
        List<LatLng> latLngs = new ArrayList<>();
        for (PolylineData point : movements) {
            latLngs.add(new LatLng(point.getLatitude(), point.getLongitude()));
        }
        return latLngs;
    }

    public Polyline drawPolyline(List<LatLng> latLngs, GoogleMap googleMap) {
        return googleMap.addPolyline(new PolylineOptions().addAll(latLngs).color(Color.BLUE).width(8));
    }

    public void setPolyline(Polyline polyline) {
        this.polyline = polyline;
    }

    public boolean isAnimating() {
        return playing;
    }

    private void startPlayback() {
        if (seekBar.getProgress() == seekBar.getMax()) {
            seekBar.setProgress(0);
        }
        playing = true;
        playButton.setSelected(true);
        handler.postDelayed(step, STEP_MS);
    }

    public void stopPlayback() {
        handler.removeCallbacks(step);
        playing = false;
        if (playButton != null) {
            playButton.setSelected(false);
        }
    }

    /** Takes the vehicle marker back to the route's start. */
    public void resetPlayback() {
        stopPlayback();
        if (seekBar != null) {
            seekBar.setProgress(0);
        }
    }

    public void onStart() {
        if (resumePlaying) {
            startPlayback();
        }
    }

    public void onStop() {
        resumePlaying = playing;
        stopPlayback();
    }
}
