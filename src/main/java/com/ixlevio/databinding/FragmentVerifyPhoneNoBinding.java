/*
 * Keeps only the root view; RootOnlyBinding clears its tag at construction and marks a rebind
 * pending until executeBindings resets it.
 */
package com.ixlevio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * Binds the fragment_verify_phone_no layout (see RootOnlyBinding).
 */
public class FragmentVerifyPhoneNoBinding extends RootOnlyBinding {

    public FragmentVerifyPhoneNoBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root);
    }
}
