package com.ixlevio.feature.inapp.cards;

import android.widget.Toast;

import com.ixlevio.common.base.BaseFragment2;

/**
 * A tab of the landing screen: it inflates its layout with setupUI and sets up its controllers on
 * the view; it hears the landing screen's search.
 */
public abstract class CardsBaseFragment extends BaseFragment2 {

    public void showSuccessMessage(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
