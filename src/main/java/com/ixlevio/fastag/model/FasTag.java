/*
 * A Gson model of a FASTag, filled from the JSON names given on its fields. Primitive fields fall
 * back to 0 or false when the JSON leaves them out. The last transaction amount is a boxed Double,
 * so it stays null instead. getId and getUniqueId both return the same id string.
 */
package com.ixlevio.fastag.model;

import com.google.gson.annotations.SerializedName;
import com.ixlevio.core.manager.BaseDataManager;

/**
 * A FASTag of the user: its id, the vehicle it is assigned to, its serial number, its application
 * status (0 not applied, 11 active) and its last toll payment.
 */
public class FasTag implements BaseDataManager.Item {

    @SerializedName("id")
    private String id;

    /**
     * A long, so a FASTag the JSON gives no assignment keeps 0.
     */
    @SerializedName("assigned_to")
    private long assignedTo;

    @SerializedName("status")
    private int status;

    @SerializedName("serial_number")
    private String serialNumber;

    /**
     * Boxed, so it is null when the JSON has no amount; callers must check before unboxing.
     */
    @SerializedName("last_txn_amount")
    private Double lastTxnAmount;

    /**
     * Stays 0 when the JSON has no timestamp.
     */
    @SerializedName("last_txn_ts")
    private long lastTxnTs;

    @SerializedName("last_txn_toll_name")
    private String lastTxnTollName;

    @SerializedName("user_blocked")
    private boolean userBlocked;

    @SerializedName("admin_blocked")
    private boolean adminBlocked;

    /**
     * Implements the Item key, which is the raw id string.
     */
    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getAssignedTo() {
        return assignedTo;
    }

    public void setAssignedTo(long assignedTo) {
        this.assignedTo = assignedTo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    /**
     * Returns the same field as getId.
     */
    public String getUniqueId() {
        return id;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public Double getLastTxnAmount() {
        return lastTxnAmount;
    }

    public long getLastTxnTs() {
        return lastTxnTs;
    }

    public String getLastTxnTollName() {
        return lastTxnTollName;
    }

    public boolean isUserBlocked() {
        return userBlocked;
    }

    public boolean isAdminBlocked() {
        return adminBlocked;
    }
}
