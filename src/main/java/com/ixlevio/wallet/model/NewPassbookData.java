package com.ixlevio.wallet.model;

import com.google.gson.annotations.SerializedName;

/**
 * One wallet transaction: what it was, credit or debit, its amount in rupees and its time in seconds.
 */
public class NewPassbookData {

    @SerializedName("title")
    private String title;

    @SerializedName("txn_type")
    private String txnType;

    @SerializedName("amount")
    private double amount;

    @SerializedName("time")
    private long time;

    public String getTitle() {
        return title;
    }

    public boolean isCredit() {
        return "credit".equals(txnType);
    }

    public double getAmount() {
        return amount;
    }

    public long getTime() {
        return time;
    }
}
