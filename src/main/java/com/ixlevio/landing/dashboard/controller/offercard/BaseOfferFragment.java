/*
 * Holds the call-us and banner card views that BaseOfferFragment_ViewBinding assigns from a layout
 * and later clears.
 */
package com.ixlevio.landing.dashboard.controller.offercard;

import androidx.cardview.widget.CardView;

import com.ixlevio.common.base.BaseFragment;

public abstract class BaseOfferFragment extends BaseFragment {
    CardView callUs;
    CardView banner;
}
