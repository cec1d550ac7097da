/*
 * Fills the five view fields of a HistoryFragment from a root view and clears them on unbind. Each
 * lookup uses ButterKnife's required lookup, which throws when an id is absent or has another
 * type. The same card id serves both the fragment and the controller's bottom sheet.
 */
package com.ixlevio.vehicle1.history;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.freedomcorp.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class HistoryFragment_ViewBinding implements Unbinder {
    private HistoryFragment fragment;

    public HistoryFragment_ViewBinding(HistoryFragment fragment, View view) {
        this.fragment = fragment;

        fragment.progressBar = Utils.findRequiredViewAsType(view, R.id.progress_bar,
                "field 'progressBar'", ProgressBar.class);
        fragment.bottomsheetCard = Utils.findRequiredViewAsType(view, R.id.bottom_sheet_cardview
                , "field 'bottomsheetCard'", CardView.class);
        fragment.recenterMapFloatingButton = Utils.findRequiredViewAsType(view, R.id.recenter_fab,
                "field 'recenterMapFloatingButton'", FloatingActionButton.class);
        fragment.buttonMapImageView = Utils.findRequiredViewAsType(view, R.id.button_map_view,
                "field 'buttonMapImageView'", ImageView.class);
        fragment.completeSeekBarRelativeLayout = Utils.findRequiredViewAsType(view, R.id.complete_seekbar_relativeLayout,
                "field 'completeSeekBarRelativeLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        HistoryFragment target = this.fragment;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is dropped before the fields are cleared. After unbind, all five view
        // fields of the fragment are null.
        this.fragment = null;

        target.progressBar = null;
        target.bottomsheetCard = null;
        target.recenterMapFloatingButton = null;
        target.buttonMapImageView = null;
        target.completeSeekBarRelativeLayout = null;

    }
}
