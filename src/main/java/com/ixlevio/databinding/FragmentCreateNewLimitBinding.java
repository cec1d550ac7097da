/*
 * Gives access only to the root; RootOnlyBinding clears that root's tag at construction and keeps
 * a rebind pending until the first executeBindings.
 */
package com.ixlevio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * Binds the fragment_create_new_limit layout (see RootOnlyBinding).
 */
public class FragmentCreateNewLimitBinding extends RootOnlyBinding {

    public FragmentCreateNewLimitBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root);
    }
}
