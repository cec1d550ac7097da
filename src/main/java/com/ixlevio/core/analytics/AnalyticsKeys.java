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

        public static String popupShownEvent() {
            return "Rating_Popup_Shown";
        }

        public static String submittedEvent() {
            return "Rating_Submitted";
        }

        public static String starTapEvent() {
            return "Rating_Star_Tap";
        }

        public static String feedbackEvent() {
            return "Rating_Feedback";
        }

        public static String feedbackOpenedEvent() {
            return "Rating_Feedback_Opened";
        }

        public static String dismissedEvent() {
            return "Rating_Dismissed";
        }

        public static String promptShownEvent() {
            return "Rating_Store_Prompt_Shown";
        }

        public static String skippedEvent() {
            return "Rating_Skipped";
        }

        public static String laterEvent() {
            return "Rating_Later";
        }

        public static String starredEvent() {
            return "Rating_Starred";
        }

        public static String ratedEvent() {
            return "Rating_Rated";
        }

        public static String sharedEvent() {
            return "Rating_Shared";
        }

        public static String screenKey() {
            return "screen";
        }

        public static String ratingKey() {
            return "rating";
        }

        public static String feedbackKey() {
            return "feedback";
        }
    }
}
