/*
 * Gson model that wraps the banners list. getBanners returns null when the JSON has no banners
 * key.
 */
package com.ixlevio.landing.landingdashboard.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DashboardBannersResponse {

    @SerializedName("banners")
    private List<BannerResponse> banners;

    public List<BannerResponse> getBanners() {
        return banners;
    }
}
