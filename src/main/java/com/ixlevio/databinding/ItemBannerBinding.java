/*
 * Holds only its root; creating it clears that root's tag, registers the root and requests a
 * rebind with nothing to bind.
 */
package com.ixlevio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * Binds the item_banner layout (see RootOnlyBinding).
 */
public class ItemBannerBinding extends RootOnlyBinding {

    public ItemBannerBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root);
    }
}
