package com.ixlevio.fuel;

import android.graphics.Bitmap;

/**
 * A picked image, such as a document's photo.
 */
public class ImageItem {

    private final Bitmap bitmap;

    public ImageItem(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
