/*
 * Hosts one report fragment, chosen from the launch intent. onCreate sets the content layout, and
 * onContentViewReady then binds views and builds a FragmentRegistry with fuel and temperature
 * report entries. Each entry creates its fragment lazily, with a long id read from the intent
 * extra of the same name. The registry resolves the intent to one entry, whose title becomes the
 * toolbar title and whose fragment is shown in the frame layout.
 */
package com.ixlevio.vehicle1.performance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.freedomcorp.R;
import com.ixlevio.common.base.BaseActivity;
import com.ixlevio.common.fragment.FragmentRegistry;
import com.ixlevio.reports.asset.ui.AssetReportLauncher;

public class SubPerformanceActivity extends BaseActivity {
    /**
     * Built in setupReports, so it is set only after the content view is ready.
     */
    private FragmentRegistry reportManager;

    private void bindViews(View view) {
        ButterKnife.bind(this, view);
    }

    private void setupReports(final Intent intent) {
        reportManager = new FragmentRegistry(
                getSupportFragmentManager(),
                "engine_report"
        );

        reportManager
        .register(
            "fuel_report",
            R.string.title_fuel_report,
            () -> AssetReportLauncher.createFragment(intent.getLongExtra("fuel_report", 0),"fuel_report")
        );
        reportManager
        .register(
            "temperature_report",
            R.string.title_temperature_report,
            () -> AssetReportLauncher.createFragment(intent.getLongExtra("temperature_report", 0),"temperature_report")
        );



        FragmentRegistry.FragmentEntry entry = reportManager.resolve(intent);

        // The title comes from the resolved entry, so it matches the report that is shown.
        setToolbarTitle(getString(entry.getTitleResId()), true);
        entry.show(R.id.subreport_frame_layout, false);
    }

    @Override
    public void onContentViewReady(View view) {
        bindViews(view);
        setupReports(getIntent());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_sub_performance, R.id.parent_coordinator_layout);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
