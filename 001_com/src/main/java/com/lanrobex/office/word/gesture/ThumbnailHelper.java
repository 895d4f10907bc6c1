/*
 * Produces a width by height bitmap from bm, using ThumbnailUtils.extractThumbnail on API level 8
 * and up and a filtered Bitmap.createScaledBitmap below that.
 */
package com.lanrobex.office.word.gesture;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Build;

public class ThumbnailHelper {
	public static Bitmap scaleBitmap(Bitmap bm, int width, int height) {
		if (android.os.Build.VERSION.SDK_INT >= 8) {
			return ThumbnailUtils.extractThumbnail(bm, width, height);
		} else {
			return Bitmap.createScaledBitmap(bm, width, height, true);
		}
	}
}
