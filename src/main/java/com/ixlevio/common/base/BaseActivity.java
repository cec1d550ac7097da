package com.ixlevio.common.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's activities. A screen that lays itself out alone says so through requiresBaseSetup.
 */
public class BaseActivity extends AppCompatActivity {

    public boolean requiresBaseSetup() {
        return true;
    }
}
