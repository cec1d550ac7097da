package com.ixlevio.wallet;

import android.os.Bundle;

import com.ixlevio.common.base.BaseFragmentHostActivity;
import com.ixlevio.wallet.fragment.WalletPassbookFragment;

/**
 * A wallet's passbook screen: the wallet type in "type", and in "PG_RESPONSE_OBJ" the status of a
 * payment just checked, when there is one.
 */
public class WalletActivity extends BaseFragmentHostActivity {

    @Override
    public int getContainerId() {
        return android.R.id.content;
    }

    @Override
    public boolean shouldShowBackButton() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            showFragment(WalletPassbookFragment.Companion.newInstance(getIntent().getIntExtra("type", 2),
                    getIntent().getParcelableExtra("PG_RESPONSE_OBJ")), false, "wallet_passbook");
        }
    }
}
