/*
 * Loads document images on a dedicated background thread and hands out drawables from a two-level
 * cache. Callers use requestDrawable, which returns a cached drawable or the placeholder and
 * queues an ImageRequest. run takes requests oldest first, measures the image, picks a sample size
 * and decodes it, then stores it in the LRU memory cache and reports the decoded size to the
 * listener. Bitmaps evicted from the LRU cache move to a weak cache that is checked on lookup and
 * given up first when decoding runs out of memory. A per-index failure count, shared by the thread
 * and the synchronous loadBitmap path, stops retries after repeated failures.
 */
package com.lanrobex.office.word.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Debug;
import android.support.v4.util.LruCache;

import com.google.common.base.Preconditions;
import com.lanrobex.build.AppLog;
import com.lanrobex.mfconverter.MetaFileConverter;
import com.lanrobex.mfconverter.ScaleOptions;
import com.lanrobex.office.wio.convert.ShapeUtils;
import com.lanrobex.office.wio.docmodel.ImageSource;
import com.lanrobex.office.word.content.LayoutContext;
import com.lanrobex.office.word.resource.ResourceProvider;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.WeakHashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.PriorityBlockingQueue;

/**
 * Thread that loads image drawables in background and calls listener callback when some async
 * image has been loaded.
 */
public class ImageLoader extends Thread {

	@Override
	public void interrupt() {

		super.interrupt();
	}

	/**
	 * Callback interface for use with ImageLoader.
	 */
	public interface ImageLoadListener {
		/**
		 * Called when an image asynchronously loaded via {@link ImageLoader#requestDrawable} has arrived.
		 *
		 * @param index This is the same index as we passed to requestDrawable.
		 * @param width  Image intrinsic width.
		 * @param height Image intrinsic height.
		 */
		void onImageLoaded(int index, int width, int height);
	}

	/** Number of failures until we give up trying to load an image. */
	private static final int MAX_FAILURES = 5;

	/**
	 * Vertical screen dpi, handed to the metafile converter through CancellableDecodeOptions.
	 */
	private final float yDpi;

	private final float densityDpi;

	/**
	 * Failed decode attempts per image index. run adds one per IOException and removes the entry
	 * on success, while loadBitmap jumps straight to MAX_FAILURES; both skip an index once it
	 * reaches that limit.
	 */
	private final ConcurrentMap<Integer, Integer> failureCounts;
	private final Drawable errorDrawable;
	/**
	 * Drawable to return immediately if image is not loaded yet.
	 */
	private final Drawable placeholderDrawable;
	/**
	 * Intrinsic size of the placeholder, used by readImageSize as the starting size when the
	 * caller's rectangle is empty.
	 */
	private final Rect placeholderBounds;
	private final ImageLoadListener listener;
	
	/**
	 * Strong LRU cache of decoded images keyed by image index, with sizes measured in kilobytes by
	 * BitmapCache.
	 */
	private final LruCache<Integer, BitmapDrawable> memoryCache;


	// tricky, but we're gonna key the cache by the image index
	private final WeakHashMap<Integer, BitmapDrawable> softCache;
	private final Drawable brokenDrawable;
	/**
	 * Pending loads ordered by ImageRequest timestamp, so the oldest request is taken first;
	 * equality by index lets requestDrawable replace a pending request for the same image.
	 */
	private final BlockingQueue<ImageRequest> requestQueue;

	public ImageLoader(Context context, ImageLoadListener listener) {
		super("Image Loader.");
		setPriority(Thread.NORM_PRIORITY);
		yDpi = context.getResources().getDisplayMetrics().ydpi;
		densityDpi = context.getResources().getDisplayMetrics().densityDpi;
		this.listener = listener;
		this.placeholderDrawable = ResourceProvider.getDrawable2(context, 6);
		this.placeholderBounds = new Rect(0, 0, placeholderDrawable.getIntrinsicWidth(), placeholderDrawable.getIntrinsicHeight());

		this.errorDrawable = ResourceProvider.getDrawable2(context, 4);
		this.brokenDrawable = ResourceProvider.getDrawable2(context, 5);
		
		final long max = Debug.getNativeHeapSize();
		AppLog.debug("MaxMemory : " + max);
		// The budget is a quarter of the native heap size in kilobytes: a 67108864-byte heap gives
		// 65536 KB, and shifting right by two leaves 16384 KB.
		final int maxKB = (int) ((max >> 10)>> 2);
		memoryCache = new BitmapCache(maxKB);
		softCache = new WeakHashMap<Integer, BitmapDrawable>();
		requestQueue = new PriorityBlockingQueue<>();
		failureCounts = new ConcurrentHashMap<Integer, Integer>();
		
	}
	
	/**
	 * Looks in the strong cache first, then the weak cache; returns null if neither holds the
	 * index.
	 */
	private synchronized BitmapDrawable getCachedDrawable(int indx) {
		BitmapDrawable bmd = memoryCache.get(indx);
		return bmd != null ? bmd : softCache.get(indx);
	}


	/**
	 * Drops pending requests, cached images and failure counts. The weak cache must be cleared
	 * after evictAll, because evicting from the LRU cache moves every entry into the weak cache.
	 */
	public synchronized void clear() {
		requestQueue.clear();
		memoryCache.evictAll();
		softCache.clear();
		failureCounts.clear();
	}

	@Override
	public void run() {
		try {
			while (true) {
				// waits until a request arrives.
				final ImageRequest request = requestQueue.take();
				
				// Wakes one caller blocked in requestDrawable on this monitor; notify needs the
				// lock, hence the synchronized block.
				synchronized (this) {
					// notifies that the queue size has down.
					this.notify();
				}
				
				final int index = request.index;
				// Another request for the same index, or loadBitmap, may have filled the cache
				// since this one was queued, so the decode is skipped.
				synchronized (this) {
					// Check that image hasn't arrived in cache by this time. 
					if (getCachedDrawable(index) != null) {
						continue;
					}
				}
				// skips if it's failed previously many times.
				if (failureCounts.containsKey(index)
					&& failureCounts.get(index) >= MAX_FAILURES) {
					continue;
				}



				// Turns a pending interrupt into InterruptedException so the outer catch ends the
				// thread; these checks sit between the slow steps.
				checkInterrupted();

				// Works out optimal sample size by calculating the source and final dimensions.
				final ImageSource source = request.source;
				final Rect bounds = request.bounds;

				// Figure out real intrinsic size of image.
				Rect actualSize = new Rect();
				// readImageSize first sets the empty actualSize to the placeholder size, then to
				// the real size when it can read one.
				if (!readImageSize(source, actualSize)) {
					// can't open image - use bounds as best attempt to return something.
					if (bounds == null || bounds.isEmpty()) {
						continue;   // oh well, no chance at all.
                }
					actualSize = new Rect(bounds);
				}

				checkInterrupted();

				Bitmap bmp = null;
				try {
					BitmapFactory.Options opts = new BitmapFactory.Options();
					int actualWidth, actualHeight, targetWidth, targetHeight;
					actualWidth = actualSize.width();
					actualHeight = actualSize.height();
					targetWidth = bounds.width();
					targetHeight = bounds.height();
					opts.inSampleSize = 1;
					// The sample size is the smaller of the two rounded ratios, so the image is
					// not shrunk below the target in the less reduced direction: 1600x1200 into
					// 400x400 gives ratios 4 and 3, so inSampleSize is 3. Images no larger than
					// the target keep 1.
					if (actualWidth > targetWidth || actualHeight > targetHeight) {
						int sampleWidth = Math.round((float) actualWidth / (float) targetWidth);
						int sampleHeight = Math.round((float) actualHeight / (float) targetHeight);
						opts.inSampleSize = sampleHeight < sampleWidth ? sampleHeight : sampleWidth;
					}

					checkInterrupted();

					// Up to five decode attempts. On OutOfMemoryError the weak cache is recycled
					// and emptied first; only when it is already empty is the sample size raised
					// by one for a smaller bitmap. If every attempt fails, bmp stays null and
					// nothing is cached.
					for (int i = 0; i < 5; i++) {
						try {
							bmp = decodeBitmap(source, actualSize, opts);
							Thread.yield();
							break;
						} catch (OutOfMemoryError e) {
							boolean cleaned = false;
							synchronized (this) {
								if (!softCache.isEmpty()) {
									// Clears cache
									Collection<BitmapDrawable> softDrawables = softCache.values();
									for (BitmapDrawable drawable : softDrawables) {
										// Recycling releases the pixel memory now instead of
										// waiting for the weak entries to be collected.
										drawable.getBitmap().recycle();
									}
									softCache.clear();
									cleaned = true;
								}
							}
							if (!cleaned) {
								opts.inSampleSize++;
							}
							checkInterrupted();
						}
					}

				} catch (IOException e) {
					// counts the failed attempt.
					failureCounts.putIfAbsent(index, 0);
					// Counts this attempt; at MAX_FAILURES the index is skipped by both run and
					// loadBitmap until clear runs.
					int before = failureCounts.get(index);
					int now = before + 1;
					failureCounts.put(index, now);
				}

				checkInterrupted();

				// Notifies the listener of success.
				if (bmp != null) {
					failureCounts.remove(index);
					memoryCache.put(index, new BitmapDrawable(bmp));
					if (listener != null) {
						// Reports the decoded, possibly subsampled size, not the size of the
						// source image.
						listener.onImageLoaded(index, bmp.getWidth(), bmp.getHeight());
					}
				}
			}
		} catch (InterruptedException ie) {
			return;
		}
	}

	/**
	 * isInterrupted leaves the flag set; the throw lets the run loop exit from any step.
	 */
	private void checkInterrupted() throws InterruptedException {
		if (Thread.currentThread().isInterrupted()) {
			throw new InterruptedException();
		}
	}

	/**
	 * Represents an image request.
	 */
	private static class ImageRequest implements Comparable {
		/**
		 * Ordering for the priority queue: by timestamp only, earliest first.
		 */
		@Override
		public int compareTo(Object o) {
			return compareByTimestamp((ImageRequest)o);
		}

		final int index;
		final ImageSource source;
		final Rect bounds;
		final long timestamp;

		ImageRequest(final int index, final ImageSource source, final Rect bounds, final long timestamp) {
			this.index = index;
			this.source = source;
			this.bounds = bounds;
			this.timestamp = timestamp;
		}

		/**
		 * Hash and equality use the index alone, so two requests for one image at different bounds
		 * count as the same request.
		 */
		@Override
		public int hashCode() {
			return index;
		}

		@Override
		public boolean equals(Object o) {
			return this == o || (o instanceof ImageRequest && index == ((ImageRequest) o).index);
		}

		public int compareByTimestamp(ImageRequest o) {
			return timestamp == o.timestamp ? 0 : (timestamp < o.timestamp ? -1 : 1);
		}
	}

	public Drawable getErrorDrawable() {
		return errorDrawable;
	}

	public Drawable getBrokenDrawable(){
		return brokenDrawable;
	}

	/**
	 * Returns the cached drawable at once when present; otherwise returns the placeholder and
	 * queues a load, and the listener is called when the image arrives. Nothing is queued when the
	 * layout context has no source for the index.
	 */
	public synchronized Drawable requestDrawable(int index, final Rect bounds, LayoutContext context) {

		Drawable d = getCachedDrawable(index);
		if (d != null) {
			// already in the cache.
			return d;
		}

		// Requests a new bitmap
		final ImageSource source = context.getImageSource(index);
		// Make a new copy of the bounds
		if (source != null) {
			ImageRequest req = new ImageRequest(index, source, new Rect(bounds), System.nanoTime());
			// A pending request for the same index is replaced, so the new one carries the latest
			// bounds and a later timestamp: index 7 queued at 100 and asked for again at 250 now
			// sorts after a request queued at 200.
			if(requestQueue.contains(req))
			{
				requestQueue.remove(req);
			}
			
			try {
				if (requestQueue.remainingCapacity() <= 0) {
					// queue is full so waits until the size changes.
					this.wait();
                }
				requestQueue.put(req);
			} catch (InterruptedException e) {
				// Restore the interrupted status
				Thread.currentThread().interrupt();
			}
		}

		
		return placeholderDrawable;
	}

	/**
	 * Reads image size without actually decoding image.
	 */
	public boolean readImageSize(ImageSource source, Rect actualSize) {
		return readImageSize(source, actualSize, placeholderBounds);
	}
	
	/**
	 * Reads image size without actually decoding image.
	 */
	public static boolean readImageSize(ImageSource source, Rect actualSize, Rect dstRect) {	
		// An empty actualSize is first filled with dstRect, or zeroed when dstRect is null, so
		// after a false return the caller still holds that fallback size.
		if (actualSize.isEmpty()) {
			actualSize.set(dstRect == null ? (new Rect()) : dstRect);
		}
		if (source != null) {
			String name = source.getName();
			// PICT images and sources without a type name are not measured here and report false.
			if(name == null || name.equals("image/x-pict")) {
				return false;
			}
			// first of all, try to read the size without actually loading the bitmap.
			// load an intrinsic size.
			InputStream is;
			try {
				is = source.openStream();
				if(is == null) {
					return false;
				}
			} catch (IOException e) {
				return false;
			}
			final Options options = new Options();
			options.inJustDecodeBounds = true;
			// Windows metafiles are measured by MetaFileConverter bounds; a converter error is
			// swallowed and the positive-size check below decides the result.
			if(name.equals("image/x-emf") || name.equals("image/x-wmf") ) {
				try {
					MetaFileConverter converter = new MetaFileConverter(is);
					Rect rect = converter.getBounds();
					options.outWidth = rect.width();
					options.outHeight = rect.height();
				} catch(Exception e) {
					
				} finally {
					if(is != null) {
						try {
							is.close();
						} catch(Exception e) {
							
						}
					}
				}
			} else {
				// With inJustDecodeBounds set only the header is read, filling outWidth and
				// outHeight.
				BitmapFactory.decodeStream(is, null, options);	
				try {
					is.close();
				} catch(Exception e) {
					
				}
			}
			int w = options.outWidth;
			int h = options.outHeight;
			// Success needs both dimensions positive; a 0x300 result keeps the fallback size and
			// returns false.
			if(w > 0 && h > 0) {
				actualSize.set(0, 0, w, h);
				return true;
			}	
		}
		return false;
	}

	/**
	 * Decodes by type name: EMF, WMF and PICT go through MetaFileConverter, DIB data gets a bitmap
	 * header before BitmapFactory, and everything else goes straight to BitmapFactory with the
	 * caller's options. Each call opens its own stream and closes it in finally.
	 */
	private Bitmap decodeBitmap(final ImageSource source, Rect actualSize, final Options options) throws IOException, OutOfMemoryError {
		InputStream is = null;
		try {
			final Bitmap bitmap;
			String name = source.getName();
			is = source.openStream();
			if(name != null && (name.equals("image/x-emf") || name.equals("image/x-wmf") || name.equals("image/x-pict"))) {
				MetaFileConverter converter = new MetaFileConverter(is);
				Rect rect = converter.getBounds();
				// The metafile's own bounds win over the passed size; the passed size is used only
				// when the converter reports empty bounds, and if both are empty the image fails.
				if(!rect.isEmpty()) {
					actualSize = rect;
				}
				if(actualSize.isEmpty()) {
					throw new IOException("no size information");
				}
				// calculates the final size of the bitmap.
				int reqWidth = actualSize.width();
				int reqHeight = actualSize.height();
				// The sample size divides the output size directly: a 2000x1000 metafile with
				// inSampleSize 3 is rendered at 666x333.
				if(options.inSampleSize > 1) {
					reqWidth /= options.inSampleSize;
					reqHeight /= options.inSampleSize;
				}
				bitmap = converter.convert(reqWidth, reqHeight, new CancellableDecodeOptions(options));
			} else if("image/dib".equals(name)) {
				byte[] data = ShapeUtils.addBitmapHeader(is);
				bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
			} else {
				bitmap = BitmapFactory.decodeStream(is, (Rect) null, options);
			}
			// A null result becomes IOException so callers count it as a failure.
			if (bitmap == null) {
				throw new IOException("bitmap null");
			}
			return bitmap;
		} catch(OutOfMemoryError outOfMemory) {
			// Out of memory is rethrown unchanged so run can free memory and retry; any other
			// exception becomes an IOException with the original as its cause.
			throw outOfMemory;
		} catch(Exception e) {
			IOException ioException = new IOException("unexpected exception");
			ioException.initCause(e);
			throw ioException;
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException closeError) {
				}
			}
		}
	}


	/**
	 * Similar to RequestDrawable, but returns the bitmap synchronously.
	 */
	public Bitmap loadBitmap(int index, final ImageSource source, final Rect actualSize, final Options options) throws IOException, OutOfMemoryError {
		// Returns the cached bitmap if there is one; otherwise decodes on the calling thread,
		// unless the index has reached MAX_FAILURES, and caches the result. Returns null for an
		// uncached index at the limit.
		Bitmap bmp = null;
		final BitmapDrawable drawable = getCachedDrawable(index);
		if(drawable != null) {
			bmp = drawable.getBitmap();
		}
		final Integer failureCount = failureCounts.get(index);
		if (bmp == null && (failureCount == null || failureCount < MAX_FAILURES)) {
			try {
				bmp = decodeBitmap(source, actualSize, options);
				if(bmp != null) {
					memoryCache.put(index, new BitmapDrawable(bmp));
				}
			} finally {
				// Any failure, a thrown exception included, marks the index as exhausted at once,
				// so neither this method nor the background thread tries it again.
				if (bmp == null) {
					failureCounts.put(index, MAX_FAILURES);
				}
			}
		}
		return bmp;
	}

	// not good way to detect image size
	public Options getBoundsOptions(ImageSource source) {
		
		// Reads only the image header: raster types use BitmapFactory bounds decoding with
		// inDensity 96, DIB data gets a header first, and metafiles report converter bounds as
		// outWidth and outHeight. Other types and I/O errors give null.
		InputStream is = null;
		String name = source.getName();
		// A missing type name becomes image/unknown and takes the raster path; lowercasing makes
		// matching ignore case.
		String mimeType = (name == null ? "image/unknown" : name).toLowerCase();

		try {
			is = source.openStream();
			if (mimeType.compareTo("image/jpeg") == 0
					|| mimeType.compareTo("image/png") == 0
					|| mimeType.compareTo("image/gif") == 0
					|| mimeType.compareTo("image/bmp") == 0
					|| mimeType.compareTo("image/x-ms-bmp") == 0
					|| mimeType.compareTo("image/unknown") == 0) {
				Options options = new Options();
				options.inJustDecodeBounds = true;
				options.inDensity = 96;
				BitmapFactory.decodeStream(is, null, options);
				return options;
			} else if (mimeType.compareTo("image/dib") == 0) {
				Options options = new Options();
				options.inJustDecodeBounds = true;
				options.inDensity = 96;
				byte[] data = ShapeUtils.addBitmapHeader(is);
				BitmapFactory.decodeByteArray(data, 0, data.length, options);
				return options;
			} else if (mimeType.compareTo("image/x-emf") == 0
					|| mimeType.compareTo("image/x-wmf") == 0
					|| mimeType.compareTo("image/x-pict") == 0) {
				Options options = new Options();
				options.inJustDecodeBounds = true;
				MetaFileConverter converter = new MetaFileConverter(is);
				Rect actualSize = converter.getBounds();
				options.outWidth = actualSize.right - actualSize.left;
				options.outHeight = actualSize.bottom - actualSize.top;
				return options;
			} else {
				return null;
			}
		} catch (IOException e) {
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException closeError) {
				}
			}
		}

		return null;
	}

	/**
	 * Returns horizontal and vertical density as a two-element array. Only JPEG is inspected;
	 * every other type gets 96 by 96.
	 */
	public int[] getImageDpi(ImageSource source) {
		String name = source.getName();
		String mimeType = (name == null ? "image/unknown" : name).toLowerCase();
		if (mimeType.compareTo("image/jpeg") == 0) {
			// jpeg file, decode the headers of the image to read CPI
			InputStream in = null;
			try {
				in = source.openStream();
				/* Skip to the JFIF Header */
				in.skip(6);
				int c1 = in.read();
				int c2 = in.read();
				int c3 = in.read();
				int c4 = in.read();
				// check for JFIF
				if (c1 != 'J' || c2 != 'F' || c3 != 'I' || c4 != 'F') {
					in.close();
					return new int[] { 72, 72 };
				}

				/* Skip to the density fields */
				in.skip(4);
				int xCpi = in.read() << 8 | in.read();
				int yCpi = in.read() << 8 | in.read();
				in.close();
				// A zero or negative density, for example from read returning -1 at end of stream,
				// throws IllegalStateException, which the catch turns into 72 by 72.
				Preconditions.checkState(xCpi > 0);
				Preconditions.checkState(yCpi > 0);
				return new int[] { xCpi, yCpi };
			} catch (Exception e) {
				if (in != null) {
					try {
						in.close();
					} catch (IOException closeError) {
					}
				}
				return new int[] { 72, 72 };
			}
		} else {
			// return default values
			return new int[] { 96, 96 };
		}
	}

	/**
	 * LRU cache whose capacity and entry sizes are both in kilobytes, and which hands evicted
	 * drawables to the loader's weak cache.
	 */
	private class BitmapCache extends LruCache<Integer, BitmapDrawable> {
		public BitmapCache(int maxSize) {
			super(maxSize);
			
		}

		@Override
		protected void entryRemoved(boolean evicted, Integer key,
				BitmapDrawable oldValue, BitmapDrawable newValue) {
			onEntryEvicted(evicted, key, oldValue, newValue);
		}
		
		@Override
		protected int sizeOf(Integer key, 
				BitmapDrawable value) {
			return sizeOfBitmap(key, value);
		}

		protected int sizeOfBitmap(Integer key,
				BitmapDrawable value) {
			Bitmap bmp = value.getBitmap();
			// Bytes per row times rows, truncated to kilobytes: a 1000x1000 ARGB_8888 bitmap has
			// 4000-byte rows, so 4000000 / 1024 gives 3906.
			int size = bmp.getRowBytes() * bmp.getHeight();
			size /= 1024;
			return size;
		}

		
		// we'll conserve our evicted bitmaps in a weak reference cache.
		protected void onEntryEvicted(
				boolean evicted, Integer key,
				BitmapDrawable oldValue, BitmapDrawable newValue) {

			super.entryRemoved(evicted, key, oldValue, newValue);
			
			// Only true evictions go to the weak cache; replacements and explicit removals are
			// dropped. The loader lock guards the plain WeakHashMap.
			if (evicted) {
				synchronized (ImageLoader.this) {
					// A fresh Integer key is referenced nowhere else, so the weak entry can vanish
					// at any garbage collection.
					softCache.put(new Integer(key), oldValue);
				}
			}
		}
	}

	/**
	 * Bridges BitmapFactory.Options cancellation to the metafile converter and gives ScaleOptions
	 * the screen's vertical dpi.
	 */
	private class CancellableDecodeOptions extends ScaleOptions {

		Options options;
		
		CancellableDecodeOptions(Options options) {
			super(yDpi);
			this.options = options;
		}
		
		@Override
		public boolean isCancelled() {
			// mCancel is the flag that BitmapFactory.Options.requestCancelDecode sets.
			return options.mCancel;
		}
		
	}

}
