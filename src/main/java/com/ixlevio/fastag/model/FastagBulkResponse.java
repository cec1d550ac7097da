package com.ixlevio.fastag.model;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;

/**
 * The answer to a bulk FASTag application: the new FASTag id for each vehicle number applied for.
 */
public class FastagBulkResponse {

    public static class Message {

        @SerializedName("success")
        private LinkedHashMap<String, String> success = new LinkedHashMap<>();

        public LinkedHashMap<String, String> getSuccess() {
            return success;
        }
    }

    @SerializedName("message")
    private Message message;

    public Message getMessage() {
        return message;
    }
}
