/*
 * Binds nothing but the root: construction clears the root's tag, registers the root and requests
 * a rebind that sets no values.
 */
package com.ixlevio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * Binds the fragment_limit_active layout (see RootOnlyBinding).
 */
public class FragmentLimitActiveBinding extends RootOnlyBinding {

    public FragmentLimitActiveBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root);
    }
}
