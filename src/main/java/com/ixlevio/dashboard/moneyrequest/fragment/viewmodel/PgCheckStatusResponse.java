/*
 * Carries one payment's status between screens as a Parcelable: all four fields are written to and
 * read from a Parcel in a fixed order, and getters give the wallet type, amount and status.
 */
package com.ixlevio.dashboard.moneyrequest.fragment.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * An add-money payment as the server's payment check gives it: its wallet, amount and status
 * ("unpaid" until the gateway reports it paid). It travels to the passbook in its arguments.
 */
public class PgCheckStatusResponse implements Parcelable {

    @SerializedName("payment_id")
    private String paymentId;

    @SerializedName("wallet_type")
    private int walletType;

    @SerializedName("amount")
    private double amount;

    @SerializedName("status")
    private String status;

    /**
     * Fields must be read in the order writeToParcel writes them: string, int, double, string; any
     * mismatch misreads every later field.
     */
    protected PgCheckStatusResponse(Parcel in) {
        paymentId = in.readString();
        walletType = in.readInt();
        amount = in.readDouble();
        status = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<PgCheckStatusResponse> CREATOR = new Creator<PgCheckStatusResponse>() {
        @Override
        public PgCheckStatusResponse createFromParcel(Parcel in) {
            return new PgCheckStatusResponse(in);
        }

        @Override
        public PgCheckStatusResponse[] newArray(int size) {
            return new PgCheckStatusResponse[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(paymentId);
        dest.writeInt(walletType);
        dest.writeDouble(amount);
        dest.writeString(status);
    }

    @Override
    public int describeContents() {
        // 0, as none of the written fields is a file descriptor.
        return 0;
    }

    public int getWalletType() {
        return walletType;
    }

    public double getAmount() {
        return amount;
    }

    public String getStatus() {
        return status;
    }
}
