package com.ixlevio.core.analytics;

import android.util.Log;

import com.ixlevio.api.IxlevioApiService;
import com.ixlevio.common.ErrorLogger;
import com.ixlevio.common.model.RatingPostReqModel;
import com.ixlevio.common.model.RatingPostResModel;
import com.ixlevio.network.api.ApiCallback;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Sends the user's rating of the app to the server; its tracker logs the rating prompt's events.
 * Screen visits go to the device log.
 */
public class AnalyticsHelper {

    private final IxlevioApiService apiService;

    public AnalyticsHelper(IxlevioApiService apiService) {
        this.apiService = apiService;
    }

    public void sendRating(RatingPostReqModel rating) {
        apiService.postRating(rating).enqueue(new ApiCallback<RatingPostResModel>() {
            @Override
            public void handleSuccess(Call<RatingPostResModel> call, Response<RatingPostResModel> response) {
            }

            @Override
            public void handleFailure(Call<RatingPostResModel> call, Throwable t) {
                ErrorLogger.log(t);
            }
        });
    }

    public static class AnalyticsTracker {

        /** The screen the rating prompt opened over. */
        public static String getScreenName() {
            return AnalyticsManager.getLastScreenName();
        }

        public static void reset() {
            AnalyticsManager.setLastScreenName("");
        }

        public static void sendSubmitted() {
            Analytics.Tracker.track("Rating_Sent", new AnalyticsBundle());
        }
    }

    public static void trackScreen(String screen) {
        Log.i("Analytics", "screen visit " + screen);
    }

    /** The screen reported as the one the user leaves to. */
    public static void setExitScreen(String screenName) {
        AnalyticsManager.setLastScreenName(screenName);
    }
}
