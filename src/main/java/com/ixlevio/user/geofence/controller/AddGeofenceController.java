/*
 * Drives the add and edit geofence form over a map. The constructor binds the fields and wires the
 * place and my-location clicks to GeofenceEvents. When editing, it prefills the form, and it then
 * registers on EventBus, so clear must be called to unregister. A place from setPlace or from a
 * location event passes through show, which records the centre and address and redraws the circle
 * with the current name and radius. save needs a centre, then creates or updates depending on
 * whether a geofence was given, and posts "open_view_geofence" on success.
 */
package com.ixlevio.user.geofence.controller;

import android.location.Location;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.freedomcorp.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.compat.Place;
import com.ixlevio.api.IxlevioApiService;
import com.ixlevio.core.di.component.ComponentFactory;
import com.ixlevio.core.map.GoogleMapHelper;
import com.ixlevio.feature.offers.events.MessageEvent;
import com.ixlevio.features.geofence.GeofenceEvent;
import com.ixlevio.user.geofence.model.CreateGeofenceRes;
import com.ixlevio.user.geofence.model.Geofence;
import com.ixlevio.user.geofence.model.GeofenceRequest;
import com.ixlevio.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The add / edit geofence form: a name, a place (from the place search or the current location) and a
 * radius, drawn on the map. Saving creates the geofence, or changes the one being edited, and goes back to
 * the list; with no place yet it only says so.
 */
public class AddGeofenceController {

    /**
     * In metres, the unit CircleOptions.radius uses. It applies whenever the radius field does not
     * parse as an int.
     */
    private static final int DEFAULT_RADIUS = 500;

    /**
     * Null means a new geofence is being created. Non-null means this one is being edited, which
     * makes save call updateGeofence with its id.
     */
    private final Geofence geofence;
    private final GoogleMap map;
    private final EditText name;
    private final EditText radius;
    private final TextView place;
    /**
     * Null until a place is chosen, and save refuses to send without it.
     */
    private LatLng centre;
    private String address;

    public AddGeofenceController(View view, Geofence geofence, GoogleMapHelper helper) {
        this.geofence = geofence;
        map = helper.getMap();
        name = view.findViewById(R.id.geofence_name);
        radius = view.findViewById(R.id.geofence_radius);
        place = view.findViewById(R.id.geofence_place);
        // The clicks only post GeofenceEvents. This class then takes a place through setPlace and
        // a location through the events handled in onGeofenceEvent.
        place.setOnClickListener(v -> EventBus.getDefault().post(new GeofenceEvent("open_place_picker_activity")));
        view.findViewById(R.id.geofence_my_location).setOnClickListener(
                v -> EventBus.getDefault().post(new GeofenceEvent("check_loc_per")));
        if (geofence != null) {
            name.setText(geofence.getName());
            radius.setText(String.valueOf(geofence.getRadius()));
            // The name and radius are filled before show, so the first drawing uses the geofence's
            // own title and radius rather than the default 500.
            show(new LatLng(geofence.getLatitude(), geofence.getLongitude()), geofence.getAddress());
        }
        // Registered last, after the form is filled. It stays registered until clear is called.
        EventBus.getDefault().register(this);
    }

    public void setPlace(Place place) {
        show(place.getLatLng(), String.valueOf(place.getAddress()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGeofenceEvent(GeofenceEvent event) {
        if ("on_loc_fetch_success".equals(event.getMessage())) {
            // The event's object is cast to Location, so any other type there throws
            // ClassCastException.
            Location location = (Location) event.getObject();
            // With no street address, the coordinates become the address text. For example, 12.5
            // and 77.6 give "12.5, 77.6".
            show(new LatLng(location.getLatitude(), location.getLongitude()),
                    location.getLatitude() + ", " + location.getLongitude());
        } else if ("on_loc_fetch_failure".equals(event.getMessage())) {
            ToastUtils.show(R.string.geofence_location_failed);
        }
    }

    private void show(LatLng centre, String address) {
        this.centre = centre;
        this.address = address;
        place.setText(address);
        // Only show calls draw in this class. Editing the name or radius afterwards changes
        // nothing on the map until the next place is set.
        MapController.draw(map, centre, name.getText().toString(), radius());
    }

    private int radius() {
        try {
            // Parses the trimmed text. Blank or non-numeric input, or a value too large for an int
            // such as "abc" or "99999999999", falls back to 500. A negative number such as "-5"
            // parses and is used as-is.
            return Integer.parseInt(radius.getText().toString().trim());
        } catch (NumberFormatException e) {
            return DEFAULT_RADIUS;
        }
    }

    public void save() {
        if (centre == null) {
            ToastUtils.show(R.string.geofence_no_place);
            return;
        }
        // The saved address is the one recorded in show, not the place text view. The name is
        // trimmed.
        GeofenceRequest request = new GeofenceRequest(name.getText().toString().trim(), address,
                centre.latitude, centre.longitude, radius());
        IxlevioApiService api = ComponentFactory.getInstance().getAppComponent().getApiService();
        // Whether geofence is null picks create or update. Both calls use the same request and
        // response types.
        Call<CreateGeofenceRes> call = geofence == null ? api.createGeofence(request)
                : api.updateGeofence(geofence.getId(), request);
        call.enqueue(new Callback<CreateGeofenceRes>() {
            @Override
            public void onResponse(Call<CreateGeofenceRes> call, Response<CreateGeofenceRes> response) {
                // Retrofit also delivers non-2xx responses to onResponse, so success is checked
                // here. Both a non-2xx response and onFailure show the same failure toast.
                if (response.isSuccessful()) {
                    ToastUtils.show(R.string.geofence_saved);
                    // Saving does not unregister this controller, so its owner still has to call
                    // clear.
                    EventBus.getDefault().post(new MessageEvent("open_view_geofence"));
                } else {
                    ToastUtils.show(R.string.geofence_save_failed);
                }
            }

            @Override
            public void onFailure(Call<CreateGeofenceRes> call, Throwable t) {
                ToastUtils.show(R.string.geofence_save_failed);
            }
        });
    }

    public void clear() {
        // Must be called when the form is discarded. Otherwise EventBus keeps this controller and
        // its views reachable, and it keeps reacting to location events.
        EventBus.getDefault().unregister(this);
    }
}
