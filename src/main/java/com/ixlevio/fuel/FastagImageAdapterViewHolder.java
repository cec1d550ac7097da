/*
 * Holds one image preview row and shows a bitmap as a reduced thumbnail, hiding the file name and
 * type views.
 */
package com.ixlevio.fuel;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public class FastagImageAdapterViewHolder extends RecyclerView.ViewHolder {

  ImageView imageView;
  LinearLayout cancel_button;
  LinearLayout imageTypeLl;
  TextView fileNameTv;

  public FastagImageAdapterViewHolder(View v) {
    super(v);

    // ButterKnife.bind fills the view fields through FastagImageAdapterViewHolder_ViewBinding.
    ButterKnife.bind(this, v);
  }

  public void showImage(ImageItem imageItem, int position) {

    Bitmap bitmap = imageItem.getBitmap();

    // Each side is divided by four with integer division, so an 800x600 bitmap gives a 200x150
    // thumbnail.
    Bitmap thumbnail = ThumbnailUtils
        .extractThumbnail(imageItem.getBitmap(), (bitmap.getWidth() / 4),
            (bitmap.getHeight() / 4));
    imageView.setImageBitmap(thumbnail);

    fileNameTv.setVisibility(View.GONE);
    imageTypeLl.setVisibility(View.GONE);
  }
}
