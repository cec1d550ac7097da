package com.ixlevio.user.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * A phone number added to the user: its id, which its OTP is verified against.
 */
public class AddNumberResponse {

    @SerializedName("id")
    private Long id;

    public Long getId() {
        return id;
    }
}
