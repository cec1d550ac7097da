package com.ixlevio.dashboard.model;

import com.google.gson.annotations.SerializedName;

/**
 * Money added to a wallet: the amount, the reference the payment is checked by, and how it was paid.
 */
public class FuelTransactionDetails {

    @SerializedName("amount")
    private final double amount;

    @SerializedName("reference_number")
    private final String referenceNumber;

    @SerializedName("mode")
    private final String mode;

    public FuelTransactionDetails(double amount, String referenceNumber, String mode) {
        this.amount = amount;
        this.referenceNumber = referenceNumber;
        this.mode = mode;
    }
}
