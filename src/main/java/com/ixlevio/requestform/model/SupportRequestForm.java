package com.ixlevio.requestform.model;

import com.google.gson.annotations.SerializedName;

/**
 * A support request: what went wrong, where, the number to call back and the vehicle concerned.
 */
public class SupportRequestForm {

    @SerializedName("what")
    private final String what;
    @SerializedName("where")
    private final String where;
    @SerializedName("phone_number")
    private final String phoneNumber;
    @SerializedName("vehicle_number")
    private final String vehicleNumber;

    public SupportRequestForm(String what, String where, String phoneNumber, String vehicleNumber) {
        this.what = what;
        this.where = where;
        this.phoneNumber = phoneNumber;
        this.vehicleNumber = vehicleNumber;
    }
}
