/*
 * Looks up no_data_view once in the constructor and keeps it; the constructor throws the checked
 * LayoutNotAddedToXmlException when the layout lacks it, so callers must handle that. setMessages
 * may be called again to change the texts, and show and hide only toggle visibility, with GONE
 * freeing the space.
 */
package com.ixlevio.nodata;

import android.view.View;
import android.widget.TextView;

import com.freedomcorp.R;

/**
 * A list screen's empty state: a title, a subtitle and a hint in the layout's no_data_view, hidden
 * until shown.
 */
public class NoDataView {

    private final View layout;

    public NoDataView(View view, String title, String subtitle, String message) throws LayoutNotAddedToXmlException {
        layout = view.findViewById(R.id.no_data_view);
        if (layout == null) {
            throw new LayoutNotAddedToXmlException();
        }
        setMessages(title, subtitle, message);
    }

    /**
     * Expects no_data_title, no_data_subtitle and no_data_message TextViews inside no_data_view; a
     * missing one throws NullPointerException.
     */
    public void setMessages(String title, String subtitle, String message) {
        ((TextView) layout.findViewById(R.id.no_data_title)).setText(title);
        ((TextView) layout.findViewById(R.id.no_data_subtitle)).setText(subtitle);
        ((TextView) layout.findViewById(R.id.no_data_message)).setText(message);
    }

    public void show() {
        layout.setVisibility(View.VISIBLE);
    }

    public void hide() {
        layout.setVisibility(View.GONE);
    }
}
