/*
 * Caches decoded bitmaps by file path behind soft references, so the garbage collector may reclaim
 * them under memory pressure and loadBitmap decodes the file again on the next request.
 */
package com.lanrobex.office.explorer.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public class BitmapCache {
	private Context context;
	private HashMap<String, SoftReference<Bitmap>> bitmaps;

	public BitmapCache(Context context) {
		this.context = context;
		bitmaps = new HashMap<String, SoftReference<Bitmap>>();
	}

	public Bitmap loadBitmap(String path) {
		Bitmap bitmap = null;
		if (bitmaps.containsKey(path)) {
			bitmap = bitmaps.get(path).get();
		}
		// decode again when not cached or when the soft reference was cleared
		if (bitmap == null) {
			bitmap = BitmapFactory.decodeFile(path);
			// If decoding fails the stored reference holds null, so the next call tries the file
			// again.
			bitmaps.put(path, new SoftReference<Bitmap>(bitmap));
		}
		return bitmap;
	}
}
