/*
 * Binds the number entry layout's views to typed fields: the number field, the go button, the
 * progress indicator and the call and email texts. The view tree is mapped once into sixteen
 * slots, with the root ConstraintLayout in slot 0 and slots 1 to 15 taken from the ID table. There
 * are no bound expressions, so a binding pass only clears the dirty flag that invalidateAll sets
 * at the end of construction.
 */
package com.ixlevio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.freedomcorp.R;
import com.google.android.material.textfield.TextInputLayout;
import com.ixlevio.common.animation.indicators.LoadingIndicatorView;
import com.ixlevio.common.widget.LocoButton;

public class EnterNumberBinding extends EnterNumberBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Gives each view ID its slot. For example, R.id.go maps to slot 7, which the constructor
     * casts to LocoButton and passes as the go argument.
     */
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.img_ixlevio_logo, 1);
        viewIds.put(R.id.card, 2);
        viewIds.put(R.id.label_enter_num, 3);
        viewIds.put(R.id.image, 4);
        viewIds.put(R.id.input_layout_number, 5);
        viewIds.put(R.id.et_number, 6);
        viewIds.put(R.id.go, 7);
        viewIds.put(R.id.or_layout, 8);
        viewIds.put(R.id.tv_have_account, 9);
        viewIds.put(R.id.progress_bar, 10);
        viewIds.put(R.id.relativeLayout, 11);
        viewIds.put(R.id.action_call, 12);
        viewIds.put(R.id.action_call_value, 13);
        viewIds.put(R.id.action_email, 14);
        viewIds.put(R.id.action_email_value, 15);
    }

    private long dirtyFlags = -1;
    @NonNull
    private final ConstraintLayout rootLayout;

    public EnterNumberBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 16 is the slot count: the root plus the fifteen ID-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, includes, viewIds));
    }

    private EnterNumberBinding(final DataBindingComponent bindingComponent,
                               final View root, final Object[] bindings) {
        // Argument order must follow the base constructor exactly. Several neighbouring arguments
        // are all TextView, as with slots 12 and 13 for the call label and its value, so a swap
        // would compile and bind the wrong view.
        super(bindingComponent, root, 0
                , (TextView) bindings[12]
                , (TextView) bindings[13]
                , (TextView) bindings[14]
                , (TextView) bindings[15]
                , (CardView) bindings[2]
                , (EditText) bindings[6]
                , (LocoButton) bindings[7]
                , (ImageView) bindings[4]
                , (ImageView) bindings[1]
                , (TextInputLayout) bindings[5]
                , (TextView) bindings[3]
                , (LinearLayout) bindings[8]
                , (LoadingIndicatorView) bindings[10]
                , (RelativeLayout) bindings[11]
                , (TextView) bindings[9]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root is found by its binding tag, which is cleared once mapping is finished.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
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
        return false;
    }

}
