/*
 * Exposes only the root view; the constructor hands both arguments to RootOnlyBinding, which
 * clears the root's tag and requests a rebind.
 */
package com.ixlevio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * Binds the fragment_change_password layout (see RootOnlyBinding).
 */
public class FragmentChangePasswordBinding extends RootOnlyBinding {

    public FragmentChangePasswordBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root);
    }
}
