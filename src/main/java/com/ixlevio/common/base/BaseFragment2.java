package com.ixlevio.common.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

/**
 * A fragment whose screen a controller runs: setupUI inflates the layout and hands it to
 * setupController. The search hooks do nothing unless the screen searches.
 */
public abstract class BaseFragment2 extends Fragment {

    public abstract String getScreenName();

    public void initSearch(SearchView searchView) {
    }

    public void onMenuItemActionExpand() {
    }

    public View setupUI(LayoutInflater inflater, ViewGroup container, int layoutId) {
        View view = inflater.inflate(layoutId, container, false);
        setupController(view);
        return view;
    }

    protected void setupController(View view) {
    }

    /** The screen's title, in the host's bar. */
    public void setTitle(String title) {
        requireActivity().setTitle(title);
    }
}
