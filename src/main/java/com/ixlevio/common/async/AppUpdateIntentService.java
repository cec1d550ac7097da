package com.ixlevio.common.async;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.ixlevio.core.di.component.ComponentFactory;
import com.ixlevio.landing.updater.AppUpdateUtil;
import com.ixlevio.landing.updater.model.UpdateResponse;
import com.ixlevio.prefs.AppPrefs;

import retrofit2.Response;

/**
 * Asks the server whether a newer version than this one is out and keeps the answer for
 * AppUpdateUtil, which the next launch's update check reads.
 */
public class AppUpdateIntentService extends JobIntentService {

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        try {
            int currentVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            Response<UpdateResponse> response = ComponentFactory.getInstance().getAppComponent().getApiService()
                    .getVersionInfo(currentVersion).execute();
            if (response.isSuccessful() && response.body() != null) {
                AppPrefs.getNonDeleting().putString(AppUpdateUtil.KEY_UPDATE_INFO, new Gson().toJson(response.body()));
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }
}
