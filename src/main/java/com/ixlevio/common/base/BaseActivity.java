package com.ixlevio.common.base;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.freedomcorp.R;

/**
 * The app's activities. A screen that lays itself out alone says so through requiresBaseSetup.
 */
public class BaseActivity extends AppCompatActivity {

    /** The screen's own action bar, once setContentLayout has laid it out. */
    protected Toolbar toolbar;

    public boolean requiresBaseSetup() {
        return true;
    }

    /**
     * Lays the screen out from the layout, makes its Toolbar (id toolbar) the action bar, and hands the
     * view with rootId to onContentViewCreated.
     */
    public void setContentLayout(int layoutRes, int rootId) {
        setContentView(layoutRes);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        onContentViewCreated(findViewById(rootId));
    }

    protected void onContentViewCreated(View contentView) {
    }

    public void initToolbar(String title, boolean showBack) {
        setToolbarTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(showBack);
    }

    protected void setToolbarTitle(String title) {
        toolbar.setTitle(title);
    }
}
