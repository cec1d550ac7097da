/*
 * Holds a route's total-amount label and lists of text views, edit texts and buttons, which its
 * view binding fills. A refresh only shows the refreshing indicator.
 */
package com.ixlevio.route.viewholder;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixlevio.common.widget.SwipeRefreshBaseViewHolder;

import java.util.List;

public class RouteDetailViewHolder extends SwipeRefreshBaseViewHolder {

    @Override
    public void onRefresh() {
        showRefreshing();
    }

    TextView totalAmount;
    List<TextView> textViews;
    List<EditText> editTextList;
    List<Button> buttonList;

    protected RouteDetailViewHolder() {
        super(null);
    }
}
