package com.ixlevio.vehicle1;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.freedomcorp.R;

/**
 * The page a vehicle whose subscription has expired gets in place of its tracking tabs.
 */
public class ExpiredFragment extends Fragment {

    public static Fragment newInstance() {
        return new ExpiredFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_expired, container, false);
    }
}
