package com.google.android.libraries.places.compat.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.compat.Place;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the Places SDK compat library's search screen (declared in the app's manifest): a text field over
 * the places whose name or address holds the typed text, searched among the places a test sets with setPlaces (no
 * network). Tapping one finishes with RESULT_OK and the place (PlaceAutocomplete.getPlace); back finishes with
 * RESULT_CANCELED.
 */
public class PlaceAutocompleteActivity extends Activity {

    private static final List<Place> places = new ArrayList<>();

    /** The places the screen searches, for tests. */
    public static void setPlaces(Place... searchable) {
        places.clear();
        places.addAll(Arrays.asList(searchable));
    }

    private final List<Place> shown = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        EditText query = new EditText(this);
        query.setHint(android.R.string.search_go);
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        layout.addView(query);
        layout.addView(list);
        setContentView(layout);
        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                search(text.toString());
            }
        });
        list.setOnItemClickListener((parent, view, position, id) -> pick(shown.get(position)));
        setResult(RESULT_CANCELED, new Intent().putExtra(PlaceAutocomplete.EXTRA_STATUS, Status.RESULT_CANCELED));
        search("");
    }

    private void search(String text) {
        // The real search screen shows predictions from the Places service. Here the trimmed text
        // is lower-cased and matched as a plain substring of "name, address" for each place given
        // to setPlaces. An empty or all-space query therefore lists every place, and the order is
        // the order setPlaces received them.
        String wanted = text.trim().toLowerCase(Locale.ROOT);
        shown.clear();
        adapter.clear();
        for (Place place : places) {
            String label = place.getName() + ", " + place.getAddress();
            if (label.toLowerCase(Locale.ROOT).contains(wanted)) {
                shown.add(place);
                adapter.add(label);
            }
        }
    }

    private void pick(Place place) {
        setResult(RESULT_OK, new Intent()
                .putExtra(PlaceAutocomplete.EXTRA_NAME, place.getName())
                .putExtra(PlaceAutocomplete.EXTRA_ADDRESS, place.getAddress())
                .putExtra(PlaceAutocomplete.EXTRA_LATITUDE, place.getLatLng().latitude)
                .putExtra(PlaceAutocomplete.EXTRA_LONGITUDE, place.getLatLng().longitude)
                .putExtra(PlaceAutocomplete.EXTRA_STATUS, Status.RESULT_SUCCESS));
        finish();
    }
}
