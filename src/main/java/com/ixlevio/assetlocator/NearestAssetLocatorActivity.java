/*
 * Shows the nearest-vehicle fragment in its container and forwards each activity result to
 * whichever fragment that container holds.
 */
package com.ixlevio.assetlocator;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.freedomcorp.R;
import com.ixlevio.common.base.BaseFragmentHostActivity;

/**
 * Hosts the nearest-vehicle screen. The place search, which the navigator starts from this
 * activity, answers here; its result goes on to the screen.
 */
public class NearestAssetLocatorActivity extends BaseFragmentHostActivity {

    @Override
    public int getContainerId() {
        return R.id.nearest_asset_locator_container;
    }

    @Override
    public boolean shouldShowBackButton() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearest_asset_locator);
        // On recreation the fragment manager restores the fragment itself, so adding it here again
        // would stack a second copy.
        if (savedInstanceState == null) {
            // The activity's title is passed into the fragment.
            showFragment(NearestAssetLocator.Companion.newInstance(getTitle().toString()), false, "nearest_asset_locator");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Looked up by container rather than by tag, so the result reaches whatever fragment is
        // shown; when the container is empty nothing is called.
        Fragment screen = getSupportFragmentManager().findFragmentById(getContainerId());
        if (screen != null) {
            screen.onActivityResult(requestCode, resultCode, data);
        }
    }
}
