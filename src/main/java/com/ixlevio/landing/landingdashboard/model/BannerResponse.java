package com.ixlevio.landing.landingdashboard.model;

/**
 * One banner of the dashboard; the dashboard reads nothing from it yet.
 */
public class BannerResponse {
}
