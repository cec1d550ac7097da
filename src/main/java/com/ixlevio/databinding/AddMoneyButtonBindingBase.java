package com.ixlevio.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AddMoneyButtonBindingBase extends ViewDataBinding {

    @NonNull
    public final com.ixlevio.common.widget.LocoButton addMoneyButton;

    /**
     * Keeps the button. Only the binding component, the root and the observable field count go to
     * ViewDataBinding.
     */
    protected AddMoneyButtonBindingBase(final Object bindingComponent, final View root, final int localFieldCount
            , @NonNull final com.ixlevio.common.widget.LocoButton addMoneyButton,
                                        @NonNull final TextView mabTv,
                                        @NonNull final View rightDivider) {
        super(bindingComponent, root, localFieldCount);
        this.addMoneyButton = addMoneyButton;
    }
}
