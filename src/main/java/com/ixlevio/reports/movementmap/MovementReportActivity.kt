/*
 * Hosts the movements report. It sets the host layout and title, and on first creation shows
 * MovementReportFragment for the "vehicle_id" extra (0 if absent), tagged "movements".
 */
package com.ixlevio.reports.movementmap

import android.os.Bundle
import com.freedomcorp.R
import com.ixlevio.common.base.BaseFragmentHostActivity

/**
 * The movements report of the vehicle whose id the intent carries under "vehicle_id".
 */
class MovementReportActivity : BaseFragmentHostActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_host)
        setTitle(R.string.movements_report)
        // The fragment is shown only on a fresh start. On recreation the fragment manager restores
        // the existing fragment, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            showFragment(MovementReportFragment.newInstance(intent.getLongExtra("vehicle_id", 0)), false, "movements")
        }
    }

    override fun getContainerId() = R.id.fragment_container

    override fun shouldShowBackButton() = true
}
