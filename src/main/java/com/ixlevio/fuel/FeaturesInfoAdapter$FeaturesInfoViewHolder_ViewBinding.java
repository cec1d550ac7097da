/*
 * Binds the three views of FeaturesInfoAdapter.FeaturesInfoViewHolder, reached through
 * ButterKnife.bind in that holder's constructor, and clears them again in unbind.
 */
package com.ixlevio.fuel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.freedomcorp.R;

public class FeaturesInfoAdapter$FeaturesInfoViewHolder_ViewBinding implements Unbinder {
  private FeaturesInfoAdapter.FeaturesInfoViewHolder target;

  @UiThread
  public FeaturesInfoAdapter$FeaturesInfoViewHolder_ViewBinding(FeaturesInfoAdapter.FeaturesInfoViewHolder target,
      View source) {
    this.target = target;

    // Each required view is looked up by id and cast. A missing id or a wrong widget type throws
    // while the holder is being created.
    target.featureName = Utils.findRequiredViewAsType(source, R.id.tv_feature, "field 'featureName'", TextView.class);
    target.imgIxlevioAvailable = Utils.findRequiredViewAsType(source, R.id.img_ixlevio_available, "field 'imgIxlevioAvailable'", ImageView.class);
    target.imgOthersAvailable = Utils.findRequiredViewAsType(source, R.id.img_others_available, "field 'imgOthersAvailable'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeaturesInfoAdapter.FeaturesInfoViewHolder target = this.target;
    // The target is cleared first, so a repeated unbind throws rather than nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.featureName = null;
    target.imgIxlevioAvailable = null;
    target.imgOthersAvailable = null;
  }
}
