/*
 * Finds the splash image and the internet bar container in the source view and stores them on the
 * activity. On unbind it clears both. The image lookup also checks the view's type, and a second
 * unbind throws.
 */
package com.ixlevio.splash;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.freedomcorp.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.splashImage = Utils.findRequiredViewAsType(source, R.id.splash_image, "field 'splashImage'", ImageView.class);
    target.internetBar = Utils.findRequiredView(source, R.id.internet_bar_parent, "field 'internetBar'");
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.splashImage = null;
    target.internetBar = null;
  }
}
