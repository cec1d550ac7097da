package com.ixlevio.common.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.fragment.app.DialogFragment;

/**
 * A dialog with a layout of its own: it inflates getLayoutResource(), then binds its views, sets them
 * up and sets up its window once the view exists, and hears when it is dismissed.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    @StyleRes
    public abstract int getThemeResId();

    @LayoutRes
    public abstract int getLayoutResource();

    public void bindViews() {
    }

    public void initViews() {
    }

    protected void configureWindow() {
    }

    protected void onSheetDismissed() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResource(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews();
        initViews();
        configureWindow();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        onSheetDismissed();
    }
}
