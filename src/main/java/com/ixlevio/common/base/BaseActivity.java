package com.ixlevio.common.base;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's activities. A screen that lays itself out alone says so through requiresBaseSetup; the others
 * get their dependencies injected on create, and Up in the action bar goes back.
 */
public class BaseActivity extends AppCompatActivity {

    public boolean requiresBaseSetup() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (requiresBaseSetup()) {
            injectDependencies();
        }
    }

    public void injectDependencies() {
    }

    /** The layout is shown; parentId names its view that is handed to onContentViewReady. */
    public void setContentLayout(int layoutId, int parentId) {
        setContentView(layoutId);
        onContentViewReady(findViewById(parentId));
    }

    public void onContentViewReady(View view) {
    }

    public void setToolbarTitle(String title, boolean showBack) {
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(showBack);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
