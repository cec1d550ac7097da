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
    }
}
