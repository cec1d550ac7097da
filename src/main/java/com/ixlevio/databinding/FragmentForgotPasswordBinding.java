/*
 * Only the root is bound; the constructor clears its tag, records it as root, and leaves a rebind
 * pending until executeBindings runs.
 */
package com.ixlevio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * Binds the fragment_forgot_password layout (see RootOnlyBinding).
 */
public class FragmentForgotPasswordBinding extends RootOnlyBinding {

    public FragmentForgotPasswordBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root);
    }
}
