package com.ixlevio.cards.model;

import android.view.View;

import com.google.gson.annotations.SerializedName;

/**
 * The number a card's messages go to from now on. The view the change was asked from stays on the
 * phone (transient: not sent).
 */
public class MobileNumberChangeRequest {

    @SerializedName("msisdn")
    private final String msisdn;

    private final transient View view;

    public MobileNumberChangeRequest(String msisdn, View view) {
        this.msisdn = msisdn;
        this.view = view;
    }
}
