/*
 * Scales a bitmap to the given size. On API 8 and up it center-crops to fill the size and keeps
 * the aspect ratio. Below that it stretches the image with filtering.
 */
package com.lanrobex.office.word.ui2;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Build;

public class ThumbnailUtil {

    public static Bitmap createThumbnail(Bitmap image, int width, int height) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            return ThumbnailUtils.extractThumbnail(image, width, height);
        } else {
            return Bitmap.createScaledBitmap(image, width, height, true);
        }
    }

}
