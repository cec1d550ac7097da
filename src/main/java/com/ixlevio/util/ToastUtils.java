/*
 * Shows a short toast through the application context, so any code can call it without an
 * activity. The text can be given directly or as a string resource id.
 */
package com.ixlevio.util;

import android.widget.Toast;

import com.ixlevio.common.application.LocoApplication;

/**
 * Short toasts from anywhere in the app.
 */
public class ToastUtils {

    public static void show(String message) {
        Toast.makeText(LocoApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
    }

    public static void show(int messageRes) {
        show(LocoApplication.getInstance().getString(messageRes));
    }

    public static void showToast(String message) {
        show(message);
    }
}
