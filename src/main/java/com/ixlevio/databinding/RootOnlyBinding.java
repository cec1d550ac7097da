/*
 * Gives subclasses the bookkeeping of a binding with nothing to bind: the constructor tags the
 * root with the binding and schedules one pass, and each pass only clears the flag that
 * invalidateAll sets.
 */
package com.ixlevio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of a layout that binds only its tagged root and no expressions.
 */
public abstract class RootOnlyBinding extends ViewDataBinding {

    private long dirtyFlags = -1;

    protected RootOnlyBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // Clears the tag that located the root.
        root.setTag(null);
        // This must come after the clear above, or the clear would erase the root's tag.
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
