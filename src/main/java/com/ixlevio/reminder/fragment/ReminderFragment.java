// TEMPORARY, until issue 7 writes the Reminder tab (see vehicle1/pending/PerformanceFragment.java); issue 7 replaces this file. Shows nothing.
package com.ixlevio.reminder.fragment;

import androidx.fragment.app.Fragment;

public class ReminderFragment extends Fragment {

    public static Fragment newInstance(Long vehicleId) {
        return new ReminderFragment();
    }
}
