/*
 * Holds the add-money layout views that code reaches by field: the constructor receives 27 views
 * but keeps eight, passing the component, root and localFieldCount on to ViewDataBinding.
 * LoadMoneyActivity uses five of them: the balance text, the amount field, Proceed, the loader and
 * the warning text.
 */
package com.ixlevio.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixlevio.common.animation.indicators.LoadingIndicatorView;
import com.ixlevio.common.widget.LocoButton;

/**
 * Keeps the three tag-located views of the add-money layout, whose tags the subclass clears, and the
 * views the add-money screen uses. The views arrive in name order, as the subclass passes them.
 */
public abstract class AddMoneyBindingBase extends ViewDataBinding {
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final RelativeLayout relativeLayout;
    /**
     * Gets the wallet balance string in LoadMoneyActivity's onCreate.
     */
    @NonNull
    public final TextView accountBalanceValueTv;
    /**
     * LoadMoneyActivity parses this field's trimmed text as the amount and shows errors on it; it
     * is a different view from the amount parameter.
     */
    @NonNull
    public final EditText amoutEt;
    /**
     * Disabled while a payment is sent and checked, enabled again when the result arrives.
     */
    @NonNull
    public final LocoButton proceedMoneyButton;
    @NonNull
    public final LoadingIndicatorView progressLoader;
    /**
     * Cleared on each accepted Proceed and set when no payment status came back.
     */
    @NonNull
    public final TextView warningTv;

    /**
     * Several parameters share a type, such as TextView, TextInputEditText and RelativeLayout, so
     * two of them swapped still compiles but binds the wrong views; keep the order callers pass.
     */
    protected AddMoneyBindingBase(final Object bindingComponent, final View root, final int localFieldCount
            , @NonNull final TextView accountBalanceTextTv,
                                  @NonNull final TextView accountBalanceValueTv,
                                  @NonNull final LinearLayout linearLayout,
                                  @NonNull final ConstraintLayout addMoneyCl,
                                  @NonNull final ConstraintLayout addMoneyDividerLayout,
                                  @NonNull final TextView addMoneyHeadingTv,
                                  @NonNull final TextInputEditText amount,
                                  @NonNull final EditText amoutEt,
                                  @NonNull final View button,
                                  @NonNull final TextInputLayout enterAmountLayout,
                                  @NonNull final LinearLayout formLayout,
                                  @NonNull final FrameLayout rootLayout,
                                  @NonNull final AppCompatSpinner mode,
                                  @NonNull final RelativeLayout orRl,
                                  @NonNull final LocoButton proceedMoneyButton,
                                  @NonNull final LoadingIndicatorView progressLoader,
                                  @NonNull final TextInputEditText refrenceNumber,
                                  @NonNull final View separator,
                                  @NonNull final TextView text,
                                  @NonNull final RelativeLayout relativeLayout,
                                  @NonNull final TextInputEditText transactedDate,
                                  @NonNull final View view2,
                                  @NonNull final TextView viewMoreLink,
                                  @NonNull final ImageView walletIv,
                                  @NonNull final AppCompatImageView warningIv,
                                  @NonNull final RelativeLayout warningRl,
                                  @NonNull final TextView warningTv) {
        // localFieldCount tells ViewDataBinding how many observable fields this binding tracks.
        super(bindingComponent, root, localFieldCount);
        this.linearLayout = linearLayout;
        this.rootLayout = rootLayout;
        this.relativeLayout = relativeLayout;
        this.accountBalanceValueTv = accountBalanceValueTv;
        this.amoutEt = amoutEt;
        this.proceedMoneyButton = proceedMoneyButton;
        this.progressLoader = progressLoader;
        this.warningTv = warningTv;
    }
}
