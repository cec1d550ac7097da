// TEMPORARY, until issue 7 stages the real vehicle1/performance/PerformanceFragment.java (with its
// repository, adapter and cards): VehicleViewModel and VehicleDetailActivity name the Performance tab's
// class, so the vehicle detail can't compile without one. This one shows nothing. Issue 7 deletes this
// file and its line in build/stage/issue-06.txt, and points the imports of VehicleViewModel and
// VehicleDetailActivity back at com.ixlevio.vehicle1.performance.PerformanceFragment.
package com.ixlevio.vehicle1.pending;

import androidx.fragment.app.Fragment;

public class PerformanceFragment extends Fragment {

    public static Fragment newInstance(long vehicleId) {
        return new PerformanceFragment();
    }

    public void reloadData() {
    }

    public void dismissInAppIfFinished() {
    }
}
