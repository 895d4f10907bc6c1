/*
 * Reads an image's width, height and MIME type without decoding its pixels, and caches the result
 * per source object. Cache keys compare by identity, so two distinct source objects are cached
 * separately even if they describe the same image. The bitmap cache is only touched by clearCache,
 * which recycles its bitmaps, drops the info cache and asks the runtime to collect garbage.
 */
package com.lanrobex.office.wio;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lanrobex.office.wio.docmodel.ImageSource;

import java.io.IOException;
import java.io.InputStream;
import java.util.IdentityHashMap;
import java.util.Map;

public class ImageDecoder {
	private Map<ImageSource, ImageInfo> infoCache = new IdentityHashMap<ImageSource, ImageInfo>();
	private Map<ImageSource, Bitmap> bitmapCache = new IdentityHashMap<ImageSource, Bitmap>();

	private static final String MIME_WMF = "image/x-wmf";
	private static final String MIME_EMF = "image/x-emf";
	private static final String MIME_PICT = "image/pict";

	public static class ImageInfo {
		public final int width, height;
		public final String mimeType;

		public ImageInfo(int width, int height, String mimeType) {
			this.width = width;
			this.height = height;
			this.mimeType = mimeType;
		}
	}

	public ImageInfo getImageInfo(ImageSource source) throws IOException {
		ImageInfo info;
		synchronized (infoCache) {
			info = infoCache.get(source);
		}

		if (info == null) {
			InputStream in;
			try {
				in = source.getInputStream();
			} catch (Exception e) {
				return null;
			}

			if (in != null) {
				BitmapFactory.Options info_options = new BitmapFactory.Options();
				// With inJustDecodeBounds set, decodeStream fills outWidth, outHeight and
				// outMimeType without building a bitmap; outWidth starts at -1 so a skipped decode
				// is detectable.
				info_options.inJustDecodeBounds = true;
				info_options.outWidth = -1;

				int fails = 0;
				boolean retry = true;

				// on out of memory, clear the caches and try again
				while (retry && fails < 5) {
					try {
						decodeImage(in, info_options, source.getMimeType());
						retry = false;
					} catch (OutOfMemoryError e) {
						clearCache();
						++fails;
						// the failed attempt consumed part of the stream, so open it again
						in.close();
						try {
							in = source.getInputStream();
						} catch (Exception ex) {
							return null;
						}
						if (in == null) {
							return null;
						}
					} catch (RuntimeException e) {
						in.close();
						throw e;
					}

				}

				info = new ImageInfo(info_options.outWidth,
						info_options.outHeight, info_options.outMimeType);

				// Only complete bounds are cached, so a source that did not decode is tried again
				// on the next call.
				if (info.width != -1 && info.height != -1) {
					synchronized (infoCache) {
						infoCache.put(source, info);
					}
				}


				in.close();

				if (info == null || info.width == -1 || info.height == -1) {
					info = null;
				}
			}
		}
		return info;
	}

	private Bitmap decodeImage(InputStream inputStream,
			BitmapFactory.Options options, String suggestedMimeType) {
		Bitmap result = null;

		// Without a MIME type nothing is decoded, so outWidth stays -1 and getImageInfo returns
		// null; PICT takes the same path.
		if (suggestedMimeType == null) {
			return result;
		}

		// Windows Metafile (Placeable, Standard, Aldus metafiles) || Enhanced
		// Metafile
		if (suggestedMimeType.equals(MIME_WMF)
				|| suggestedMimeType.equals(MIME_EMF)) {
			throw new UnsupportedOperationException("not implemented yet");
		} else if (suggestedMimeType.equals(MIME_PICT)) {
			// PICT images are not decoded
		} else {
			result = BitmapFactory.decodeStream(inputStream, null, options);
		}

		return result;
	}

	public void clearCache() {
		synchronized (bitmapCache) {
			for (Bitmap bitmap : bitmapCache.values()) {
				if (bitmap != null) {
					bitmap.recycle();
				}
			}

			bitmapCache.clear();
		}

		synchronized (infoCache) {
			infoCache.clear();
		}

		System.gc();
		System.runFinalization();
		System.gc();
	}
}
