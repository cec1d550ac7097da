/*
 * Gson-mapped shape of an in-app notification campaign from a JSON response, with its
 * call-to-action entries nested inside; every field is nullable and defaults to null, so any key
 * missing from the JSON stays null.
 */
package com.ixlevio.landing.dashboard.model

import com.google.gson.annotations.SerializedName

/**
 * The JSON keys come from each SerializedName, not the property names, so "block_time" fills
 * maxTimesScreenVisiblity and "no_of_sessions" fills numberOfSessions; renaming a property leaves
 * the wire format unchanged.
 */
data class InAppNotifResponse(
        @SerializedName("active")
        val active: Boolean? = null,
        @SerializedName("campaign_type")
        val campaignType: String? = null,
        @SerializedName("cta")
        val cta: List<Cta>? = null,
        @SerializedName("description")
        val description: String? = null,
        @SerializedName("id")
        val id: Int? = null,
        @SerializedName("image_path")
        val imagePath: String? = null,
        @SerializedName("block_time")
        val maxTimesScreenVisiblity: Long? = null,
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("trigger_screens")
        val triggerScreens: List<Int>? = null,
        @SerializedName("weightage")
        val weightage: Int? = null,
        @SerializedName("no_of_sessions")
        val numberOfSessions: Int? = null)
{
    /**
     * One element of the "cta" array, read key for key.
     */
    data class Cta(
            @SerializedName("kind")
            val kind: Int? = null,
            @SerializedName("landing")
            val landing: String? = null,
            @SerializedName("text")
            val text: String? = null)
}
