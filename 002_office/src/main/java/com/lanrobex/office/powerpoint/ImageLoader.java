/*
 * Supplies bitmaps for drawing and reads image sizes and resolutions. Pattern thumbnails are
 * rendered once per pattern and size, then held in a 20 MB cache. Pictures are decoded at the
 * requested size, WMF and EMF through MetaFileConverter and raster formats by a subsampled decode
 * plus a final scale. They are then held in a second cache sized from the native heap. Both caches
 * count in kilobytes, and clearCaches empties them.
 */
package com.lanrobex.office.powerpoint;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Debug;

import com.lanrobex.mfconverter.BitmapFactoryOptions;
import com.lanrobex.mfconverter.MetaFileConverter;

import junit.framework.Assert;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageLoader
{
	/**
	 * Capacity is in kilobytes because BitmapLruCache sizes entries in KB, so 20 * 1024 is 20 MB.
	 */
	private BitmapLruCache bitmapCache = new BitmapLruCache(20 * 1024);

	private BitmapLruCache scaledCache;

	public ImageLoader()
	{
		// The heap size in bytes is shifted right by 10 to get KB and by 2 more to take a quarter;
		// a 64 MB heap gives 16384.
		int size = (int) (Debug.getNativeHeapSize() >> 10 >> 2);
		scaledCache = new BitmapLruCache(size);
	}

	public void clearCaches()
	{
		bitmapCache.evictAll();
		scaledCache.evictAll();
	}

	public Bitmap loadThumbnail(PresetPattern pattern, int width, int height)
	{
		// The key includes the size, so each requested size is rendered and cached separately.
		EnumKey cacheKey = EnumKey.of(pattern, width, height);
		Bitmap bitmap = (Bitmap) bitmapCache.get(cacheKey);

		if (bitmap == null)
		{
			bitmap = ShapeBitmaps.render(pattern, width, height);
			bitmapCache.put(cacheKey, bitmap);
		}
		return bitmap;
	}

	public Bitmap loadScaledBitmap(TextMetrics2 tm, StreamSource stream, PrefixedId id, int width, int height)
	{
		Bitmap result = null;

		// Non-positive sizes return null before any cache lookup or decode.
		if ((width < 1) || (height < 1))
		{
			return null;
		}

		ColorStop2 key = ColorStop2.create(id, width, height);
		result = (Bitmap) scaledCache.get(key);

		if ((result == null) && (width > 0) && (height > 0))
		{
			try
			{
				// WMF falls through to EMF, and only file-backed streams are converted; any other
				// stream leaves result null and nothing is cached.
				switch (stream.getFormat())
				{
				case WMF:

				case EMF:
					if (FileImage.class.isInstance(stream) == false) break;
					result = decodeFileStream(tm, ((FileImage) stream).getFile().getAbsolutePath(), width, height);
					if (result != null)
					{
						scaledCache.put(key, result);
					}
					break;
				case JPG:

				case PNG:

				case BMP:

				case GIF:

				// Raster and unknown formats are decoded with subsampling, then scaled to the
				// exact size, because sampling only approximates the request.
				case UNKNOW:
					if (FileImage.class.isInstance(stream))
					{
						result = decodeSampledFile(((FileImage) stream).getFile().getAbsolutePath(), width, height);
					}

					if (result != null)
					{
						result = Bitmap.createScaledBitmap(result, width, height, false);

						scaledCache.put(key, result);
					}
					break;
				}
			}
			catch (OutOfMemoryError e)
			{
				// Running out of memory during a decode yields null instead of crashing, and
				// nothing is cached.
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * The first pass reads only the bounds. The sample size then grows from 2 while both
	 * dimensions still exceed the request, and is stepped back by one. A 4000x3000 image requested
	 * at 500x400 stops at 8 and decodes with 7, giving about 571x428, which is no smaller than
	 * requested. A 300x200 image ends at 1, which is full size.
	 */
	private Bitmap decodeSampledFile(String fileName, int reqWidth, int reqHeight)
	{
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// 获取到这个图片的原始分辨率
		BitmapFactory.decodeFile(fileName, options);
		Bitmap bitmap = null;
        // Zero bounds, as from a file that cannot be decoded, return null.
        if (options.outHeight > 0 && options.outWidth > 0)
		{
        	options.inJustDecodeBounds = false;
			// 设置缩放比例
			options.inSampleSize = 2;
			while (options.outWidth / options.inSampleSize > reqWidth && options.outHeight / options.inSampleSize > reqHeight)
			{
				options.inSampleSize++;
			}
			options.inSampleSize--;

			bitmap = BitmapFactory.decodeFile(fileName, options);
		}
		return bitmap;
	}

	/**
	 * Fills only the out-size fields, without decoding pixels; the result is null when a metafile
	 * cannot be read.
	 */
	public BitmapFactory.Options readBounds(StreamSource stream)
	{
		BitmapFactory.Options options = null;

		switch (stream.getFormat())
		{
		case WMF:

		case EMF:
			// Both the try and the catch end in break, so a metafile never falls into the raster
			// branch.
			try
			{
				options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;

				InputStream mfStream = stream.openStream();
				try
				{
					MetaFileConverter mf = new MetaFileConverter(mfStream);
					Rect boundsRect = mf.getBounds();

					// The metafile's bounds rectangle becomes the reported width and height.
					options.outWidth = boundsRect.right - boundsRect.left;
					options.outHeight = boundsRect.bottom - boundsRect.top;
				}
				finally
				{
					mfStream.close();
				}
				break;
			}
			catch (IOException e)
			{
				options = null;
				break;
			}

		default:
		{
			options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			options.inDensity = 96;
			// The raster branch expects a file-backed stream and reads the bounds straight from
			// the file.
			BitmapFactory.decodeFile(((FileImage) stream).getFile().getAbsolutePath(), options);
			break;
		}
		}
		return options;
	}

	/**
	 * Returns horizontal and vertical DPI. A JPEG with a JFIF header gives its stored densities, a
	 * JPEG without one gives 72, and every other format, or any read failure, gives 96.
	 */
	public int[] readResolution(StreamSource stream)
	{
		switch (stream.getFormat())
		{
		case JPG:
			InputStream imageStream = null;
			try
			{
				imageStream = stream.openStream();
				// skip 6 bytes from the start
				imageStream.skip(6);

				// if the next four bytes are not JFIF, return 72 as defaults
				if (!(imageStream.read() == 'J' && imageStream.read() == 'F' && imageStream.read() == 'I' && imageStream.read() == 'F'))
				{
					return new int[]{72,72};
				}
				
				// skip the zero terminator, the 2 version bytes and the units byte
				imageStream.skip(4);
				
				// Each density is a big-endian 16-bit number, so bytes 0x01 0x2C give 300. A read
				// past the end returns -1, which makes the value negative.
				int dpix = (imageStream.read() << 8) | imageStream.read();
				int dpiy = (imageStream.read() << 8) | imageStream.read();
				
				// A non-positive density throws an AssertionError, and the catch below turns that
				// into 96.
				Assert.assertTrue(dpix > 0);
				Assert.assertTrue(dpiy > 0);
				return new int[]{dpix,dpiy};
			}
			catch (Exception | AssertionError e)
			{
				return new int[]{96,96};
			}
			finally
			{
				if (imageStream != null)
				{
					try
					{
						imageStream.close();
					}
					catch (IOException ignored)
					{
					}
				}
			}

		default:
			return new int[]{96,96};
		}
	}

	/**
	 * Converts a metafile at the given size using the text descent from tm; any exception is
	 * logged and null is returned, and the file is closed in every case.
	 */
	private Bitmap decodeFileStream(TextMetrics2 tm, String fileName, int width, int height)
	{
		Bitmap bitmap = null;
		InputStream stream = null;
		try
		{
			stream = new FileInputStream(new File(fileName));
			BitmapFactory.Options options = new BitmapFactory.Options();
			MetaFileConverter image = new MetaFileConverter(stream);
			bitmap = image.convert(width, height, new BitmapFactoryOptions(options, tm.getDescent()));
		}
		catch (Exception e)
		{
			AppLog.error(null, e);
		}
		finally
		{
			if (stream != null)
			{
				try
				{
					stream.close();
				}
				catch (IOException ignored)
				{
				}
			}
		}

		return bitmap;
	}
}
