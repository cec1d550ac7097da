// TEMPORARY, until issue 7 writes the Documents tab (see vehicle1/pending/PerformanceFragment.java); issue 7 replaces this file. Shows nothing.
package com.ixlevio.document.fragment.dashboard;

import androidx.fragment.app.Fragment;

public class DocumentsFragment extends Fragment {

    public static Fragment newInstance(Long vehicleId) {
        return new DocumentsFragment();
    }
}
