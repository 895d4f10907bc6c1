/*
 * LRU cache of bitmaps whose capacity and entry sizes are both counted in kilobytes of pixel data.
 */
package com.lanrobex.office.powerpoint;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

class BitmapLruCache extends LruCache
{
	protected int sizeOf(Object key, Object bitmap)
	{
		return computeSize(key, (Bitmap) bitmap);
	}

	public BitmapLruCache(int maxSize)
	{
		super(maxSize);
	}

	protected int computeSize(Object key, Bitmap bitmap)
	{
		// Row bytes times height is the pixel buffer size in bytes; for example, 400 rows of 1600
		// bytes give 625 kilobytes.
		return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
	}
}
