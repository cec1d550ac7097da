/*
 * Binds a small layout holding the add-money button, a text view and a divider. The four slots
 * from mapBindings hold the root in slot 0 and the three ID-mapped views in slots 1 to 3. There
 * are no expressions, so a binding pass only clears the dirty flag that the constructor sets
 * through invalidateAll.
 */
package com.ixlevio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.freedomcorp.R;

public class AddMoneyButtonBinding extends AddMoneyButtonBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.mabTv, 1);
        viewIds.put(R.id.right_divider, 2);
        viewIds.put(R.id.addMoneyButton, 3);
    }

    private long dirtyFlags = -1;
    @NonNull
    private final ConstraintLayout rootLayout;

    public AddMoneyButtonBinding(@NonNull final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIds));
    }

    private AddMoneyButtonBinding(final androidx.databinding.DataBindingComponent bindingComponent,
                                  final View root, final Object[] bindings) {
        // The base class stores only the button; the text view and divider are passed but kept by
        // neither class.
        super(bindingComponent, root, 0
                , (com.ixlevio.common.widget.LocoButton) bindings[3]
                , (TextView) bindings[1]
                , (View) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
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
