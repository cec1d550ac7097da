package com.ixlevio.feature.inapp.cards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;

import com.ixlevio.common.base.BaseFragment;

/**
 * A tab of the landing screen: it inflates its layout with setupUI and sets up its controllers on
 * the view; it hears the landing screen's search.
 */
public abstract class CardsBaseFragment extends BaseFragment {

    protected abstract void setupController(View rootView);

    public View setupUI(LayoutInflater inflater, ViewGroup container, int layoutRes) {
        View rootView = inflater.inflate(layoutRes, container, false);
        setupController(rootView);
        return rootView;
    }

    public void initSearch(SearchView searchView) {
    }

    public void onMenuItemActionCollapse() {
    }

    public void onMenuItemActionExpand() {
    }

    public void showSuccessMessage(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
