/*
 * Keeps no view fields; construction clears the root's tag, registers the root and marks a rebind
 * pending, and no expressions are bound.
 */
package com.ixlevio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * Binds the dialog_image_picker layout (see RootOnlyBinding).
 */
public class DialogImagePickerBinding extends RootOnlyBinding {

    public DialogImagePickerBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root);
    }
}
