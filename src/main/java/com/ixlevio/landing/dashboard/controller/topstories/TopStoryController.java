/*
 * Holds the stories RecyclerView and its root view, which TopStoryController_ViewBinding assigns
 * and clears.
 */
package com.ixlevio.landing.dashboard.controller.topstories;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class TopStoryController {
    RecyclerView rvStories;
    View topStoryRoot;
}
