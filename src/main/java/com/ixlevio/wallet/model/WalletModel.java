package com.ixlevio.wallet.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of a wallet's transactions with the credit and debit totals of all that the filters keep.
 */
public class WalletModel {

    @SerializedName("total_credits")
    private Double totalCredits;

    @SerializedName("total_debits")
    private Double totalDebits;

    @SerializedName("transactions")
    private List<NewPassbookData> transactions;

    public Double getTotalCredits() {
        return totalCredits;
    }

    public Double getTotalDebits() {
        return totalDebits;
    }

    public List<NewPassbookData> getTransactions() {
        return transactions;
    }
}
