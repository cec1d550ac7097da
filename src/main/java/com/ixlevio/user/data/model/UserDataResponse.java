package com.ixlevio.user.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user's profile, as the server gives it and takes it back edited.
 */
public class UserDataResponse {

    private String username;
    private String name;
    private String email;

    @SerializedName("phone_number")
    private String phoneNumber;

    public String getUsername() {
        return username;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
