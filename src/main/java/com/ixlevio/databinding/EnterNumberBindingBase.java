/*
 * Holds the number entry layout's views that callers reach through the binding, on top of
 * ViewDataBinding. The constructor takes all fifteen mapped views in a fixed order. It passes only
 * the binding component, the root and the observed field count to ViewDataBinding, and stores six
 * of the views in public final fields.
 */
package com.ixlevio.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.ixlevio.common.widget.LocoButton;

public abstract class EnterNumberBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView actionCallValue;
    @NonNull
    public final TextView actionEmailValue;
    @NonNull
    public final EditText etNumber;
    @NonNull
    public final LocoButton go;
    /**
     * This is the LoadingIndicatorView from slot 10 of the subclass's mapping.
     */
    @NonNull
    public final com.ixlevio.common.animation.indicators.LoadingIndicatorView progressBar;
    @NonNull
    public final TextView tvHaveAccount;

    /**
     * Parameters are matched by position and type only, so the subclass call must list the views
     * in this order. The nine views that get no field here, such as card and orLayout, cannot be
     * reached from this class after construction.
     */
    protected EnterNumberBindingBase(final Object bindingComponent, final View root, final int localFieldCount
            , @NonNull final TextView actionCall,
                                     @NonNull final TextView actionCallValue,
                                     @NonNull final TextView actionEmail,
                                     @NonNull final TextView actionEmailValue,
                                     @NonNull final CardView card,
                                     @NonNull final EditText etNumber,
                                     @NonNull final LocoButton go,
                                     @NonNull final ImageView image,
                                     @NonNull final ImageView imgIxlevioLogo,
                                     @NonNull final com.google.android.material.textfield.TextInputLayout inputLayoutNumber,
                                     @NonNull final TextView labelEnterNum,
                                     @NonNull final LinearLayout orLayout,
                                     @NonNull final com.ixlevio.common.animation.indicators.LoadingIndicatorView progressBar,
                                     @NonNull final RelativeLayout relativeLayout,
                                     @NonNull final TextView tvHaveAccount
    ) {
        // localFieldCount sizes the base class's observer slots; the subclass passes 0.
        super(bindingComponent, root, localFieldCount);
        this.actionCallValue = actionCallValue;
        this.actionEmailValue = actionEmailValue;
        this.etNumber = etNumber;
        this.go = go;
        this.progressBar = progressBar;
        this.tvHaveAccount = tvHaveAccount;
    }
}
