/*
 * Holds the signed-in user's username, name, email and entity type. Gson fills these fields from
 * the JSON keys named in the SerializedName annotations, and they are read only through getters.
 */
package com.ixlevio.user.login.model;

import com.google.gson.annotations.SerializedName;

/**
 * The user signed in by a verified OTP.
 */
public class SignInOtpResponse {

    @SerializedName("username")
    private String username;
    @SerializedName("name")
    private String name;
    @SerializedName("email")
    private String email;
    /**
     * The JSON key is snake_case while the field is camelCase.
     */
    @SerializedName("entity_type")
    private String entityType;

    public String getUsername() {
        return username;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getEntityType() {
        return entityType;
    }
}
