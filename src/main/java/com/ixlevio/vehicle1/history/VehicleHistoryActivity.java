/*
 * Hosts HistoryFragment in the activity's fragment container, with the history title and a back
 * button.
 */
package com.ixlevio.vehicle1.history;

import android.os.Bundle;

import com.freedomcorp.R;
import com.ixlevio.common.base.BaseFragmentHostActivity;

/**
 * The history screen of the vehicle whose id the intent carries under "vehicle_id".
 */
public class VehicleHistoryActivity extends BaseFragmentHostActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        setTitle(R.string.history_menu_title);
        // Only on first creation; after a recreation the FragmentManager restores the fragment, so
        // adding it again would make a second one.
        if (savedInstanceState == null) {
            // -1 is passed when the intent has no vehicle_id.
            showFragment(HistoryFragment.newInstance(getIntent().getLongExtra("vehicle_id", -1L)), false, "history");
        }
    }

    @Override
    public int getContainerId() {
        return R.id.fragment_container;
    }

    @Override
    public boolean shouldShowBackButton() {
        return true;
    }
}
