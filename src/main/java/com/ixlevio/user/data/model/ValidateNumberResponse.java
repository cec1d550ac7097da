package com.ixlevio.user.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer to a sign-in number: the id of that phone number, to which the OTP is sent.
 */
public class ValidateNumberResponse {

    @SerializedName("phone_id")
    private long phoneId;

    public long getPhoneId() {
        return phoneId;
    }
}
