package com.ixlevio.landing.landingdashboard.model;

public class DashboardBannersResponse {
}
