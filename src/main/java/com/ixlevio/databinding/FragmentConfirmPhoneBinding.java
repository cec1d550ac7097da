/*
 * Holds no child views; on construction the root's tag is cleared, the root is recorded, and a
 * rebind is requested though nothing gets bound.
 */
package com.ixlevio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * Binds the fragment_confirm_phone layout (see RootOnlyBinding).
 */
public class FragmentConfirmPhoneBinding extends RootOnlyBinding {

    public FragmentConfirmPhoneBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root);
    }
}
