/*
 * Gson model for the support phone number and email, read from the keys phone_number and email_id.
 * Either is null if its key is absent.
 */
package com.ixlevio.landing.landingdashboard.model;

import com.google.gson.annotations.SerializedName;

/**
 * The support contact the app shows the user.
 */
public class ContactInfo {

    @SerializedName("phone_number")
    private String phoneNumber;

    @SerializedName("email_id")
    private String emailId;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getEmailId() {
        return emailId;
    }
}
