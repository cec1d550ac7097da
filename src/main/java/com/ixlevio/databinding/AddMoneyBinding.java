/*
 * Binds the add-money layout's views to typed fields and runs an empty binding cycle, because the
 * layout has no bound expressions or observable fields. Construction maps the view tree once into
 * a 27-slot array, hands the slots to the base class by position, clears the tags of three views
 * and marks the binding dirty. The framework later calls executeBindings, which only clears the
 * flag, so hasPendingBindings stays true from construction until that first pass.
 */
package com.ixlevio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.freedomcorp.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixlevio.common.animation.indicators.LoadingIndicatorView;
import com.ixlevio.common.widget.LocoButton;

public class AddMoneyBinding extends AddMoneyBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Gives each view ID its slot in the array that mapBindings returns. For example, R.id.amoutEt
     * goes to slot 14, which the constructor casts to EditText. Slots 0, 1 and 2 have no entry
     * here, so they are filled from the views' binding tags instead.
     */
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.button, 3);
        viewIds.put(R.id.progressLoader, 4);
        viewIds.put(R.id.warningRl, 5);
        viewIds.put(R.id.warningIv, 6);
        viewIds.put(R.id.warningTv, 7);
        viewIds.put(R.id.addMoneyCl, 8);
        viewIds.put(R.id.accountBalanceTextTv, 9);
        viewIds.put(R.id.accountBalanceValueTv, 10);
        viewIds.put(R.id.walletIv, 11);
        viewIds.put(R.id.addMoneyHeadingTv, 12);
        viewIds.put(R.id.enterAmountLayout, 13);
        viewIds.put(R.id.amoutEt, 14);
        viewIds.put(R.id.proceedMoneyButton, 15);
        viewIds.put(R.id.addMoneyDividerLayout, 16);
        viewIds.put(R.id.view2, 17);
        viewIds.put(R.id.orRl, 18);
        viewIds.put(R.id.text, 19);
        viewIds.put(R.id.form_layout, 20);
        viewIds.put(R.id.refrence_number, 21);
        viewIds.put(R.id.amount, 22);
        viewIds.put(R.id.transacted_date, 23);
        viewIds.put(R.id.mode, 24);
        viewIds.put(R.id.separator, 25);
        viewIds.put(R.id.view_more_link, 26);
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 1 before any
     * binding pass; 0 means nothing is pending.
     */
    private long dirtyFlags = -1;

    public AddMoneyBinding(@NonNull final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        // 27 is the slot count: 24 ID-mapped views plus the three tag-mapped ones.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, includes, viewIds));
    }

    private AddMoneyBinding(final androidx.databinding.DataBindingComponent bindingComponent,
                            final View root, final Object[] bindings) {
        // Casts are positional and must match the layout's view types; a view of another type at a
        // slot throws ClassCastException here, during construction.
        super(bindingComponent, root, 0
                , (TextView) bindings[9]
                , (TextView) bindings[10]
                , (LinearLayout) bindings[2]
                , (ConstraintLayout) bindings[8]
                , (ConstraintLayout) bindings[16]
                , (TextView) bindings[12]
                , (TextInputEditText) bindings[22]
                , (EditText) bindings[14]
                , (View) bindings[3]
                , (TextInputLayout) bindings[13]
                , (LinearLayout) bindings[20]
                , (FrameLayout) bindings[0]
                , (AppCompatSpinner) bindings[24]
                , (RelativeLayout) bindings[18]
                , (LocoButton) bindings[15]
                , (LoadingIndicatorView) bindings[4]
                , (TextInputEditText) bindings[21]
                , (View) bindings[25]
                , (TextView) bindings[19]
                , (RelativeLayout) bindings[1]
                , (TextInputEditText) bindings[23]
                , (View) bindings[17]
                , (TextView) bindings[26]
                , (ImageView) bindings[11]
                , (AppCompatImageView) bindings[6]
                , (RelativeLayout) bindings[5]
                , (TextView) bindings[7]
        );
        // Clears the binding tags left on the views now that mapping is done.
        this.linearLayout.setTag(null);
        this.rootLayout.setTag(null);
        this.relativeLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so a pass only resets the flag, under the same lock the other methods
        // use.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (the base gets a count of 0), so no change ever triggers a
        // rebind.
        return false;
    }
}
