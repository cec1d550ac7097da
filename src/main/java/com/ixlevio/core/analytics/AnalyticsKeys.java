package com.ixlevio.core.analytics;

public class AnalyticsKeys {

    public static class AnalyticsEvents {

        public static String getSplashEvent() {
            return "Splash_Duration";
        }

        public static String getDurationKey() {
            return "duration_ms";
        }

        public static String getAppInitialisationEvent() {
            return "App_Initialisation";
        }

        public static String gpsScreen() {
            return "Onboarding_GPS";
        }

        public static String fastagsScreen() {
            return "Onboarding_FASTags";
        }

        public static String insuranceScreen() {
            return "Onboarding_Insurance";
        }

        public static String savingsScreen() {
            return "Onboarding_Savings";
        }

        public static String getScreenTimeEvent() {
            return "Screen_Time";
        }

        public static String slideCategory() {
            return "Bottom_Sheet";
        }

        public static String slideAction() {
            return "Slide";
        }
    }
}
