/*
 * Connects a TopStoryController's two fields to views found by id in source, and clears them on
 * unbind. rvStories must be a RecyclerView or the lookup throws. topStoryRoot is fetched as a
 * plain View and only has to exist.
 */
package com.ixlevio.landing.dashboard.controller.topstories;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.freedomcorp.R;

public class TopStoryController_ViewBinding implements Unbinder {
  private TopStoryController controller;

  public TopStoryController_ViewBinding(TopStoryController controller, View source) {
    this.controller = controller;

    controller.rvStories = Utils.findRequiredViewAsType(source, R.id.rv_stories, "field 'rvStories'", RecyclerView.class);
    controller.topStoryRoot = Utils.findRequiredView(source, R.id.top_story_root, "field 'topStoryRoot'");
  }

  @Override
  public void unbind() {
    TopStoryController controller = this.controller;
    // The controller reference is cleared first, so a repeated unbind throws rather than nulling
    // fields again.
    if (controller == null) throw new IllegalStateException("Bindings already cleared.");
    this.controller = null;

    controller.rvStories = null;
    controller.topStoryRoot = null;
  }
}
