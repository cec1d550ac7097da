package com.ixlevio.landing.dashboard.model.wallet;

import com.google.gson.annotations.SerializedName;

/**
 * One of the user's wallets: its type (0 fuel, 1 prepaid, 2 yes) and its balance in rupees.
 */
public class Wallet {

    @SerializedName("type")
    private int type;

    @SerializedName("balance")
    private double balance;

    public int getType() {
        return type;
    }

    public double getBalance() {
        return balance;
    }
}
