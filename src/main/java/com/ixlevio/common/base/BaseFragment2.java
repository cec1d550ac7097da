package com.ixlevio.common.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;

import com.ixlevio.home.SearchableScreen;

/**
 * A screen's fragment that builds its view from a layout and hands the view to its controllers
 * (setupController). Screens with a search action get its view and its expand and collapse.
 */
public abstract class BaseFragment2 extends BaseFragment implements SearchableScreen {

    public abstract String getScreenName();

    /** Inflates the layout into the container (not attached) and sets its controllers up. */
    public View setupUI(LayoutInflater inflater, ViewGroup container, int layoutRes) {
        View view = inflater.inflate(layoutRes, container, false);
        setupController(view);
        return view;
    }

    protected void setupController(View view) {
    }

    public void initSearch(SearchView searchView) {
    }

    public void onMenuItemActionExpand() {
    }

    public void onMenuItemActionCollapse() {
    }

    /** The screen's title, in the host's bar. */
    public void setTitle(String title) {
        requireActivity().setTitle(title);
    }
}
