/*
 * No child views or expressions: building it clears the root's tag, registers the root and
 * requests a rebind that only resets the flags.
 */
package com.ixlevio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * Binds the fragment_enter_otp layout (see RootOnlyBinding).
 */
public class FragmentEnterOtpBinding extends RootOnlyBinding {

    public FragmentEnterOtpBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root);
    }
}
