/*
 * Returns the fixed names of analytics screens, events and event properties, each from its own
 * static method. The outer methods name the wallet passbook screens and the passbook filter
 * actions. The nested AnalyticsEvents class holds the rest, from launch and onboarding through
 * trips, vehicles, rating prompts and geofences to the vehicle detail screen. Lowercase values,
 * from the Key methods and timeSpent, read as property names for an AnalyticsBundle. The
 * capitalised, underscore-joined values read as event or screen names for Analytics.logEvent.
 */
package com.ixlevio.core.analytics;

public class AnalyticsKeys {

    /**
     * The three passbook screen names share one pattern: a wallet kind followed by
     * _Wallet_Passbook.
     */
    public static String fuelWalletScreen() {
        return "Fuel_Wallet_Passbook";
    }

    public static String prepaidWalletScreen() {
        return "Prepaid_Wallet_Passbook";
    }

    public static String yesWalletScreen() {
        return "Yes_Wallet_Passbook";
    }

    /**
     * This is an event name, unlike yesWalletScreen; the two values differ only in the _Duration
     * suffix.
     */
    public static String yesWalletPassbookEvent() {
        return "Yes_Wallet_Passbook_Duration";
    }

    public static String walletButtonClick() {
        return "Wallet_Add_Money_Click";
    }

    /**
     * The three passbook filter actions share the Passbook_Filter_ prefix, so a log search on that
     * prefix finds click, reset and cancel together.
     */
    public static String passbookFilterClick() {
        return "Passbook_Filter_Click";
    }

    public static String resetFilterClick() {
        return "Passbook_Filter_Reset";
    }

    public static String cancelFilterClick() {
        return "Passbook_Filter_Cancel";
    }

    /**
     * Each value is a string literal, so every call returns the same interned String. Compare with
     * equals anyway, because text read back from a bundle or intent is a different object.
     */
    public static class AnalyticsEvents {

        public static String getSplashEvent() {
            return "Splash_Duration";
        }

        /**
         * Changing this value renames the property in every event that uses it, since callers read
         * it at each call.
         */
        public static String getDurationKey() {
            return "duration_ms";
        }

        public static String getAppInitialisationEvent() {
            return "App_Initialisation";
        }

        public static String nalScreenDurationEvent() {
            return "NAL_Screen_Duration";
        }

        /**
         * The four onboarding names share the Onboarding_ prefix, so grouping logs by that prefix
         * gathers them.
         */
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

        /**
         * From here down to vehicleEvent, events and keys are mixed and sorted by method name in
         * character-code order, where capitals come first (filterKey before filteredEvent).
         * Keeping that order makes duplicates easy to spot.
         */
        public static String actionKey() {
            return "action";
        }

        /**
         * Pairs such as countEvent and countKey spell one word twice, capitalised as an event and
         * lowercase as a key, so only case tells the two values apart.
         */
        public static String countEvent() {
            return "Count";
        }

        public static String countKey() {
            return "count";
        }

        public static String detailEvent() {
            return "Detail";
        }

        public static String driverDetailEvent() {
            return "Driver_Detail";
        }

        public static String driverDetailKey() {
            return "driver_detail";
        }

        public static String driverEvent() {
            return "Driver";
        }

        public static String exportEvent() {
            return "Export";
        }

        public static String filterKey() {
            return "filter";
        }

        public static String filteredEvent() {
            return "Filtered";
        }

        public static String loadEvent() {
            return "Load";
        }

        public static String loadMoneyClickEvent() {
            return "Load_Money_Click";
        }

        public static String nameKey() {
            return "name";
        }

        public static String openEvent() {
            return "Open";
        }

        public static String refreshEvent() {
            return "Refresh";
        }

        public static String screenViewEvent() {
            return "Screen_View";
        }

        public static String searchEvent() {
            return "Search";
        }

        public static String shareEvent() {
            return "Share";
        }

        public static String sourceKey() {
            return "source";
        }

        public static String statusKey() {
            return "status";
        }

        public static String tagKey() {
            return "tag";
        }

        public static String taggedEvent() {
            return "Tagged";
        }

        public static String titleKey() {
            return "title";
        }

        public static String titledEvent() {
            return "Titled";
        }

        public static String tripCountEvent() {
            return "Trip_Count";
        }

        public static String tripEvent() {
            return "Trip";
        }

        public static String tripKey() {
            return "trip";
        }

        public static String valueKey() {
            return "value";
        }

        public static String vehicleCountEvent() {
            return "Vehicle_Count";
        }

        public static String vehicleEvent() {
            return "Vehicle";
        }

        /**
         * Every rating prompt event starts with Rating_. The Rating_Sent that
         * AnalyticsHelper.AnalyticsTracker.sendSubmitted passes as a literal is a separate name
         * from submittedEvent's value.
         */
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

        /**
         * sendSubmitted's bundle carries none of these keys, so its log line ends in an empty {}.
         */
        public static String screenKey() {
            return "screen";
        }

        public static String ratingKey() {
            return "rating";
        }

        public static String feedbackKey() {
            return "feedback";
        }

        public static String getScreenTimeEvent() {
            return "Screen_Time";
        }

        /**
         * Passed to logEvent(screenName, eventName) in that order, these two would log as "Slide
         * on Bottom_Sheet".
         */
        public static String slideCategory() {
            return "Bottom_Sheet";
        }

        public static String slideAction() {
            return "Slide";
        }

        /** Also the key of a geofence screen's title in UserPropertyActivity's intent. */
        public static String geofenceTitleKey() {
            return "geofence_title";
        }

        /**
         * A log filter on the _Geofence suffix catches the add and edit names, but Geofence_List
         * needs its own match.
         */
        public static String addGeofence() {
            return "Add_Geofence";
        }

        public static String editGeofence() {
            return "Edit_Geofence";
        }

        public static String geofenceList() {
            return "Geofence_List";
        }

        /**
         * Lowercase like the Key methods though not named as one; this value and getDurationKey's
         * both end in _ms.
         */
        public static String timeSpent() {
            return "time_spent_ms";
        }

        public static String getWhatsappRequestEvent() {
            return "Whatsapp_Request";
        }

        public static String getCallUsEvent() {
            return "Call_Us";
        }

        /**
         * One Filter_ name for each of four card kinds, so a log search on Filter_ finds all four.
         */
        public static String getPrepaidFilterEvent() {
            return "Filter_Prepaid";
        }

        public static String getFuelFilterEvent() {
            return "Filter_Fuel";
        }

        public static String getFastagFilterEvent() {
            return "Filter_Fastag";
        }

        public static String getExpenseCardFilterEvent() {
            return "Filter_Expense_Card";
        }
        // The vehicle detail screen and its Live View tab.
        public static String liveViewEvent() { return "Live_View"; }
        /**
         * Each of the five detail tabs has a bare event here, Live_View above included, and a
         * Vehicle_..._Tab name below. Keep the two lists in step when adding a tab.
         */
        public static String performanceEvent() { return "Performance"; }
        public static String reminderEvent() { return "Reminder"; }
        public static String reportsEvent() { return "Reports"; }
        public static String documentsEvent() { return "Documents"; }
        public static String reportsScreenName() { return "Vehicle_Reports"; }
        /**
         * Unlike titleKey, this key carries a report_ prefix, so a report's title and a generic
         * title land under different properties.
         */
        public static String reportsTitleKey() { return "report_title"; }
        /**
         * Past-tense Clicked, unlike the Click suffix of walletButtonClick and
         * passbookFilterClick; match the exact text when searching logs.
         */
        public static String getVehicleSearchClicked() { return "Vehicle_Search_Clicked"; }
        public static String getVehicleLiveViewTab() { return "Vehicle_Live_View_Tab"; }
        public static String getVehicleReportsTab() { return "Vehicle_Reports_Tab"; }
        public static String getVehiclePerformanceTab() { return "Vehicle_Performance_Tab"; }
        public static String getVehicleReminderTab() { return "Vehicle_Reminder_Tab"; }
        public static String getVehicleDocumentsTab() { return "Vehicle_Documents_Tab"; }
        public static String getMapMaximizeEvent() { return "Map_Maximize"; }
        public static String getShowFuelPumpsEvent() { return "Show_Fuel_Pumps"; }
        public static String getLiveViewShortcutEvent() { return "Live_View_Shortcut"; }
        public static String getViewHistoryEvent() { return "View_History"; }
        /**
         * Every overflow menu action carries the Overflow_ prefix, which no other value in this
         * class uses. For example, history() yields Overflow_History while getViewHistoryEvent
         * yields View_History.
         */
        public static String navigate() { return "Overflow_Navigate"; }
        public static String eta() { return "Overflow_ETA"; }
        public static String history() { return "Overflow_History"; }
        public static String assignDuty() { return "Overflow_Assign_Duty"; }
        public static String endDuty() { return "Overflow_End_Duty"; }
        public static String shareLocation() { return "Overflow_Share_Location"; }
        public static String findNearest() { return "Overflow_Find_Nearest"; }
        public static String settings() { return "Overflow_Settings"; }
    }
}
