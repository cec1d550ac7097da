/*
 * Assigns and clears the four view fields of FastagImageAdapterViewHolder; the holder's
 * constructor reaches this class through ButterKnife.bind. Each lookup finds a view by id and
 * casts it, and throws if the id is absent from the row layout.
 */
package com.ixlevio.fuel;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.freedomcorp.R;

public class FastagImageAdapterViewHolder_ViewBinding implements Unbinder {
  private FastagImageAdapterViewHolder target;

  @UiThread
  public FastagImageAdapterViewHolder_ViewBinding(FastagImageAdapterViewHolder target,
      View source) {
    this.target = target;

    // showImage fills this image view and hides the views bound from image_type and file_name_tv.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.document_display_image, "field 'imageView'", ImageView.class);
    target.cancel_button = Utils.findRequiredViewAsType(source, R.id.cancel_button, "field 'cancel_button'", LinearLayout.class);
    target.imageTypeLl = Utils.findRequiredViewAsType(source, R.id.image_type, "field 'imageTypeLl'", LinearLayout.class);
    target.fileNameTv = Utils.findRequiredViewAsType(source, R.id.file_name_tv, "field 'fileNameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FastagImageAdapterViewHolder target = this.target;
    // Only the first unbind succeeds; any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.cancel_button = null;
    target.imageTypeLl = null;
    target.fileNameTv = null;
  }
}
