/*
 * A process-wide static map from a caller-chosen key to a Bitmap. A lookup of an unknown key
 * returns null, adding under an existing key replaces the earlier bitmap, and entries stay until
 * clear() is called.
 */
package com.lanrobex.edit.ppt07.util;

import android.graphics.Bitmap;

import java.util.HashMap;

public class BitmapCache {
	// 此类缓存图片内容，避免多次读取每张图片
	private static HashMap<String, Bitmap> bitmapCache = new HashMap<String, Bitmap>();

	public static Bitmap getCahedBitmap(String fileName) {
		return bitmapCache.get(fileName);
	}

	public static void addCachedBitmap(String key, Bitmap bitmap) {
		bitmapCache.put(key, bitmap);
	}

	public static void clear() {
		bitmapCache.clear();
	}
}
