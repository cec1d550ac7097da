package com.ixlevio.fuel;

import com.google.gson.annotations.SerializedName;
import com.ixlevio.fuel.widget.FuelVehicleItem;

/**
 * A fuel card of the user: its number, balance, linked vehicle (or none), last use and whether it
 * is blocked.
 */
public class CardDetails implements FuelVehicleItem {

    @SerializedName("id")
    private long id;

    @SerializedName("card_number")
    private String cardNumber;

    @SerializedName("balance")
    private Double balance;

    @SerializedName("vehicle_id")
    private Long vehicleId;

    @SerializedName("last_txn_ts")
    private long lastTxnTs;

    @SerializedName("is_blocked")
    private boolean blocked;

    public Long getUniqueId() {
        return id;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public Double getBalance() {
        return balance;
    }

    @Override
    public Long getVehicleId() {
        return vehicleId;
    }

    public long getLastTxnTs() {
        return lastTxnTs;
    }

    public boolean isBlocked() {
        return blocked;
    }
}
