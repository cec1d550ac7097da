/*
 * Needs only the layout's root: constructing it clears the root's tag, records the root, and
 * leaves a rebind pending until executeBindings runs.
 */
package com.ixlevio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * Binds the dailog_transaction_status layout (see RootOnlyBinding).
 */
public class DailogTransactionStatusBinding extends RootOnlyBinding {

    public DailogTransactionStatusBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root);
    }
}
