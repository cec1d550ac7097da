/*
 * Gives callers the four views of the inflated sign-in OTP layout as typed fields. The public
 * constructor has ViewDataBinding.mapBindings walk the root into a five-slot array, guided by the
 * id table, and the private constructor casts each slot to its view type. A binding pass evaluates
 * nothing and only clears the pending flag that invalidateAll sets.
 */
package com.ixlevio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.freedomcorp.R;
import com.ixlevio.common.animation.indicators.LoadingIndicatorView;
import com.ixlevio.common.widget.LocoButton;

/**
 * Binds the sign-in OTP layout: where the OTP went, the OTP field, the verify button and the busy
 * indicator. It has no variables, so binding only tracks whether a rebind is pending.
 */
public class FragmentEnterOtpSigninBinding extends ViewDataBinding {

    /**
     * Null means the layout has no included layouts, so mapBindings fills no include slots.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Ids map to slots 1 to 4. Slot 0, the root, is found by its tag.
     */
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Each slot number here must match the bindings index the private constructor casts, or a
        // field would get the wrong view.
        viewIds.put(R.id.tv_otp_sent_to, 1);
        viewIds.put(R.id.et_otp, 2);
        viewIds.put(R.id.verify, 3);
        viewIds.put(R.id.progress_bar, 4);
    }

    @NonNull
    public final TextView tvOtpSentTo;
    @NonNull
    public final EditText etOtp;
    @NonNull
    public final LocoButton verify;
    @NonNull
    public final LoadingIndicatorView progressBar;
    /**
     * Any non-zero value means a pass is pending; the constructor's invalidateAll sets it to 1.
     */
    private long dirtyFlags = -1;

    public FragmentEnterOtpSigninBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 5 is the slot count: the root plus the four mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIds));
    }

    private FragmentEnterOtpSigninBinding(final DataBindingComponent bindingComponent,
                                          final View root, final Object[] bindings) {
        // The 0 means no observable local fields, which is why onFieldChange returns false.
        super(bindingComponent, root, 0);
        this.tvOtpSentTo = (TextView) bindings[1];
        this.etOtp = (EditText) bindings[2];
        this.verify = (LocoButton) bindings[3];
        this.progressBar = (LoadingIndicatorView) bindings[4];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Schedules the first pass, so hasPendingBindings is true until executeBindings runs.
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
