package com.ixlevio.util;

import android.widget.Toast;

import com.ixlevio.common.application.LocoApplication;

public class ToastUtils {

    public static void show(String message) {
        Toast.makeText(LocoApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
    }

    public static void show(int messageRes) {
        Toast.makeText(LocoApplication.getInstance(), messageRes, Toast.LENGTH_SHORT).show();
    }
}
