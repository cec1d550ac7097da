/*
 * Binds a YesWalletController's credit and debit amount text views and its passbook filter layout
 * from the inflated view, after the parent binding has bound its own views. unbind clears the same
 * three fields before the parent's, and a second unbind throws.
 */
package com.ixlevio.wallet.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.freedomcorp.R;
import com.ixlevio.common.widget.SwipeRefreshBaseViewHolder_ViewBinding;

public class YesWalletController_ViewBinding extends SwipeRefreshBaseViewHolder_ViewBinding {
  private YesWalletController target;

  public YesWalletController_ViewBinding(YesWalletController target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, and the
    // quoted field name goes into that error.
    target.creditAmount = Utils.findRequiredViewAsType(source, R.id.credit_amount, "field 'creditAmount'", TextView.class);
    target.debitAmount = Utils.findRequiredViewAsType(source, R.id.debit_amount, "field 'debitAmount'", TextView.class);
    target.passbookFilter = Utils.findRequiredViewAsType(source, R.id.passbook_filter, "field 'passbookFilter'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    YesWalletController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.creditAmount = null;
    target.debitAmount = null;
    target.passbookFilter = null;

    super.unbind();
  }
}
