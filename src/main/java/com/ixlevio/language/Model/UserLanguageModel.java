package com.ixlevio.language.Model;

import com.google.gson.annotations.SerializedName;

/**
 * The language a user picked, by its code ("en", "hi").
 */
public class UserLanguageModel {

    @SerializedName("username")
    private final String username;
    @SerializedName("language")
    private final String language;

    public UserLanguageModel(String username, String language) {
        this.username = username;
        this.language = language;
    }
}
