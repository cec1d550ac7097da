package com.ixlevio.common.manager.data;

import com.ixlevio.landing.dashboard.model.wallet.Wallet;

import java.util.HashMap;

/**
 * The user's wallets by type ("0" fuel, "1" prepaid, "2" yes), as the dashboard last loaded them.
 */
public class WalletDataManager {

    private static final WalletDataManager INSTANCE = new WalletDataManager();

    private final HashMap<String, Wallet> wallets = new HashMap<>();

    public static WalletDataManager getInstance() {
        return INSTANCE;
    }

    /** The wallet of that type, or null when none is loaded. */
    public synchronized Wallet getItemFromId(String walletType) {
        return wallets.get(walletType);
    }

    public synchronized void setItem(Wallet wallet) {
        wallets.put(String.valueOf(wallet.getType()), wallet);
    }
}
