/*
 * Finds the app's AssetManager for a context. An Activity yields it from its LocoApplication, and
 * an appcompat ContextThemeWrapper is unwrapped and searched again through its base context. Any
 * other context, including a chain that unwraps to neither kind, gives null.
 */
package com.ixlevio.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;

import androidx.appcompat.view.ContextThemeWrapper;

import com.ixlevio.common.application.LocoApplication;

public class AssetUtils {
    public static AssetManager getAssets(Context context) {

        AssetManager assetManager = null;
        if (context instanceof Activity) {
            assetManager = ((LocoApplication) ((Activity) context).getApplication()).getAssetManager();
        } else if (context instanceof ContextThemeWrapper) {
            assetManager = getAssets(((ContextWrapper) context).getBaseContext());
        }

        return assetManager;
    }
}
