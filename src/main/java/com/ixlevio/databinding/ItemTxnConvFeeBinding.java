/*
 * No views besides the root are kept; construction clears the root's tag, records the root and
 * leaves a rebind pending.
 */
package com.ixlevio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * Binds the item_txn_conv_fee layout (see RootOnlyBinding).
 */
public class ItemTxnConvFeeBinding extends RootOnlyBinding {

    public ItemTxnConvFeeBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root);
    }
}
