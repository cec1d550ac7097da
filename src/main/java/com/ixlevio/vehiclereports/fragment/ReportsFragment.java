// TEMPORARY, until issue 7 writes the Reports tab (see vehicle1/pending/PerformanceFragment.java); issue 7 replaces this file. Shows nothing.
package com.ixlevio.vehiclereports.fragment;

import androidx.fragment.app.Fragment;

public class ReportsFragment extends Fragment {

    public static Fragment newInstance(Long vehicleId) {
        return new ReportsFragment();
    }

    public String reportTitle() {
        return null;
    }
}
