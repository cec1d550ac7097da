package com.ixlevio.common.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

/**
 * A dialog with a layout of its own: it inflates getLayoutResource(), then binds its views and sets
 * them up once the view exists.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    /** The dialog's theme; 0 is the default. */
    public int getThemeResId() {
        return 0;
    }

    public abstract int getLayoutResource();

    public void bindViews() {
    }

    public void initViews() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResource(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews();
        initViews();
    }
}
