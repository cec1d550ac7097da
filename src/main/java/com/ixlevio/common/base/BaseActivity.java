package com.ixlevio.common.base;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.freedomcorp.R;

/**
 * The app's activities. A screen that lays itself out alone says so through requiresBaseSetup; the others
 * get their dependencies injected on create, and Up in the action bar goes back.
 */
public class BaseActivity extends AppCompatActivity {

    /** The screen's own action bar, when its layout has one (id toolbar). */
    protected Toolbar toolbar;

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

    /**
     * The layout is shown, with its Toolbar as the action bar when it has one; parentId names its view
     * that is handed to onContentViewReady.
     */
    public void setContentLayout(int layoutId, int parentId) {
        setContentView(layoutId);
        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        onContentViewReady(findViewById(parentId));
    }

    public void onContentViewReady(View view) {
    }

    public void setToolbarTitle(String title, boolean showBack) {
        setToolbarTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(showBack);
    }

    protected void setToolbarTitle(String title) {
        getSupportActionBar().setTitle(title);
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
