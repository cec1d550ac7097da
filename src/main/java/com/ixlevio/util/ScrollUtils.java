package com.ixlevio.util;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollUtils {

    /**
     * Slide the view by its height amount towards down.
     * based on <code>withExtra</code> flag we'll add some extra amount to the height
     */
    public static void slideDown(View view, boolean withExtra) {
        // Extra pixels beyond the view's own height; both slides take 600 ms.
        long extra = withExtra ? 200 : 0;
        // translationY sets an absolute target, so repeated calls on every scroll event do not add
        // up.
        view.animate().translationY(view.getHeight() + extra).setDuration(600);
    }

    /**
     * Slide the view towards up to its original position
     */
    public static void slideUp(View view) {
        view.animate().translationY(0).setDuration(600);
    }

    /**
     * <p>Hide the viewToHide when the scrollableView is scrolled.
     * Show the viewToHide again when scrollableView is scrolled up </p>
     */
    public static void attachHideOnScroll(View viewToHide, RecyclerView scrollableView) {
        attachHideOnScroll(viewToHide, scrollableView, false);
    }

    /**
     * <p>Hide the viewToHide when the scrollableView is scrolled.
     * Show the viewToHide again when scrollableView is scrolled up </p>
     */
    public static void attachHideOnScroll(View viewToHide, RecyclerView scrollableView, boolean withExtra) {
        scrollableView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Positive dy hides the view; zero or negative dy, including a 0 after layout
                // changes, shows it again.
                if (dy > 0) {
                    slideDown(viewToHide, withExtra);
                } else {
                    slideUp(viewToHide);
                }
            }
        });
    }
}
