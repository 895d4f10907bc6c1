/*
 * Turns PDF image data, from a named XObject or an inline image, into an Android Bitmap wrapped in
 * an Image. Both public factories go through drawBitmap. drawBitmap reads the size, bit depth and
 * colour space from the image dictionary and hands the bytes to one decoder per colour space.
 * Decoders for depths other than 8 first unpack the data with getExtractedData, and several also
 * use scaleSample. Any decode failure, including running out of memory, is logged and replaced by
 * a placeholder bitmap, so callers always get a non-null Image.
 */
package com.lanrobex.pdfreader.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.util.Log;

import com.lanrobex.pdfreader.filter.PDFFilter;
import com.lanrobex.pdfreader.pdfObjects.DictionaryObject;
import com.lanrobex.pdfreader.pdfObjects.IndirectObject;
import com.lanrobex.pdfreader.pdfObjects.PDFObject;
import com.lanrobex.pdfreader.util.ObjectUtil;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.HashMap;

/**
 * Immutable holder for a decoded bitmap, its pixel size and a matrix that maps the bitmap into a
 * unit square.
 */
public class Image {
	private final Bitmap bi;
	private final int width, height;
	private final Matrix mat;

	/**
	 * Returns the Image stored in ImagePool under refName if there is one. Otherwise it decodes
	 * the object that ImagePool holds under that name. Synchronized on the class, so only one
	 * image decode runs at a time.
	 */
	public static synchronized Image getXObjectImage(String refName,
			HashMap<String, PDFObject> resources) throws IOException {
		if (ImagePool.imageCached(refName)) {
			return ImagePool.getCachedImage(refName);
		}

		Image result = null;

		// The pooled object must be an IndirectObject carrying a stream, because its decoded
		// stream is read through a cast below.
		PDFObject obj = ImagePool.getImageObj(refName);
		DictionaryObject imageDict = ObjectUtil.getDictionary(obj);

		String subType = imageDict.getSTRINGValue("Subtype");
		if (!"Image".equals(subType))
			throw new IllegalArgumentException("Not an image xobject.");

		byte[] imageData = ((IndirectObject) obj).getDecodedStream();

		try {
			result = drawBitmap(imageDict, imageData);
		} catch (Exception e) {
			Log.e("", "", e);
		} catch (OutOfMemoryError e) {
			Log.e("", "", e);
		}
		// Any exception or OutOfMemoryError leaves result null, and a 1x1 ALPHA_8 bitmap stands in
		// so the caller still gets a drawable Image.
		if (result == null) {
			Bitmap bi = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
			result = new Image(bi, 1, 1);
		}
		return result;
	}

	/**
	 * Inline image bytes arrive still encoded, so the filters named in the dictionary are applied
	 * first. Failures fall back to the same 1x1 placeholder as XObjects.
	 */
	public static synchronized Image getInlineImage(DictionaryObject imageDict,
			byte[] imageData) throws IOException {
		// image compression filter
		imageData = PDFFilter.filterStream(imageDict, imageData);

		Image result = null;
		try {
			result = drawBitmap(imageDict, imageData);
		} catch (Exception e) {
			Log.e("", "", e);
		} catch (OutOfMemoryError e) {
			Log.e("", "", e);
		}
		if (result == null) {
			Bitmap bi = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
			result = new Image(bi, 1, 1);
		}
		return result;
	}

	/**
	 * Picks a decoder by colour space and always returns an Image of the declared Width and
	 * Height. A missing or unhandled colour space gives a blank bitmap of that size.
	 */
	private static Image drawBitmap(DictionaryObject imgDict, byte[] imageData) {
		Bitmap bi = null;

		Image result;
		int width = imgDict.getINTValue("Width");
		int height = imgDict.getINTValue("Height");
		// Default depth of 8 when neither the full key nor the inline-image abbreviation BPC is
		// present.
		int bpc = 8;
		if (imgDict.containsKey("BitsPerComponent")) {
			bpc = imgDict.getINTValue("BitsPerComponent");
		} else if (imgDict.containsKey("BPC")) {
			bpc = imgDict.getINTValue("BPC");
		}
		ColorSpace cs = null;
		// Inline images use the abbreviated key CS, so the full name is tried first and CS second.
		if (imgDict.containsKey("ColorSpace") || imgDict.containsKey("CS")) {
			PDFObject csObj = imgDict.getValueByName("ColorSpace");
			if (csObj == null)
				csObj = imgDict.getValueByName("CS");
			cs = ColorSpace.getColorSpace(csObj);
		}
		if (imageData == null || imageData.length == 0) {
			Log.e("", "image no data");
			bi = drawBlankBitmap(width, height);
			result = new Image(bi, width, height);
			return result;
		}

		// The device colour spaces are compared by reference against the ColorSpace constants. The
		// parsed colour space must be one of those same objects to match here.
		if (cs == ColorSpace.RGB) {
			Log.e("rgb length, w, h", imageData.length + "," + width + ","
					+ height);
			bi = drawBitmapFromDRGB(imageData, width, height, bpc);

		} else if (cs == ColorSpace.GRAY) {
			Log.e("GRAY length, w, h", imageData.length + "," + width + ","
					+ height);
			bi = drawBitmapFromDGray(imageData, width, height, bpc);
		} else if (cs == ColorSpace.CMYK) {
			Log.e("CMYK length, w, h", imageData.length + "," + width + ","
					+ height);
			bi = drawBitmapFromDCMYK(imageData, width, height, bpc);
		} else if (cs instanceof IndexedColorSpace) {
			Log.e("Indexed length, w, h", imageData.length + "," + width + ","
					+ height);
			bi = drawBitmapFromIndexedCS(width, height, bpc, imageData,
					(IndexedColorSpace) cs);
		} else if (cs instanceof ICCBasedColorSpace) {
			Log.e("ICCBased length, w, h", imageData.length + "," + width + ","
					+ height);

			bi = drawBitmapFromICCBasedCS(cs, imageData, width, height, bpc);
		} else if (cs instanceof CalRGBColorSpace) {
			Log.e("CalRGB length, w, h", imageData.length + "," + width + ","
					+ height);

			bi = drawBitmapFromCalRGB(cs, imageData, width, height, bpc);
		} else if (cs instanceof DeviceNColorSpace) {
			Log.e("DeviceN length, w, h", imageData.length + "," + width + ","
					+ height);

			bi = drawBitmapFromDeviceN(cs, imageData, width, height, bpc);
		}

		// Reached when cs is null, matches no branch, or a decoder returned null.
		if (bi == null) {
			bi = drawBlankBitmap(width, height);
		}

		result = new Image(bi, width, height);
		return result;
	}

	/**
	 * Converts DeviceN samples one pixel at a time into an ARGB_4444 bitmap, collecting a row in
	 * line before writing it.
	 */
	private static Bitmap drawBitmapFromDeviceN(ColorSpace cs,
			byte[] imageData, int width, int height, int bpc) {
		DeviceNColorSpace ncs = (DeviceNColorSpace) cs;

		Bitmap bi = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_4444);

		int n = 0;
		int[] line = new int[width];
		int components = ncs.getComponents();
		float[] inputs = new float[components];
		// Each row holds width * components samples, so that is the row width passed for
		// unpacking. For example, width 10 with 4 components gives 40 samples per row.
		int[] samples = bpc == 8 ? null : getExtractedData(imageData, bpc,
				width * components, height);
		for (int h = 0; h < height; h++) {
			for (int w = 0; w < width; w++) {
				for (int loop = 0; loop < components; loop++) {
					// Eight-bit samples are used raw. Narrower samples are scaled to 0-255 first,
					// so getColor sees the same range in both cases.
					inputs[loop] = bpc == 8 ? imageData[n + loop] & 255
							: scaleSample(samples[n + loop], bpc);
				}
				n += components;

				int color = ncs.getColor(inputs, 255);
				line[w] = color;
			}
			bi.setPixels(line, 0, width, 0, h, width, 1);
		}
		return bi;
	}

	/**
	 * Reads three samples per pixel and lets the CalRGB colour space produce the colour. Samples
	 * from getExtractedData are passed without scaleSample.
	 */
	private static Bitmap drawBitmapFromCalRGB(ColorSpace cs,
			byte[] imageData, int width, int height, int bpc) {
		Bitmap bi = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
		CalRGBColorSpace calRGB = (CalRGBColorSpace) cs;
		int[] line;
		int n = 0;
		int red;
		int green;
		int blue;
		if (bpc == 8) {
			bi = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
			line = new int[width];
			for (int h = 0; h < height; h++) {
				for (int w = 0; w < width; w++) {
					red = imageData[n] & 255;
					green = imageData[n + 1] & 255;
					blue = imageData[n + 2] & 255;
					n += 3;
					float[] params = { red, green, blue };
					int color = calRGB.getColor(params, 1);
					line[w] = color;
				}
				bi.setPixels(line, 0, width, 0, h, width, 1);
			}
		} else {
			int[] extreactedData = getExtractedData(imageData, bpc, width,
					height);
			bi = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
			line = new int[width];
			for (int h = 0; h < height; h++) {
				for (int w = 0; w < width; w++) {
					red = extreactedData[n];
					green = extreactedData[n + 1];
					blue = extreactedData[n + 2];
					n += 3;
					float[] params = { red, green, blue };
					int color = calRGB.getColor(params, 1);
					line[w] = color;
				}
				bi.setPixels(line, 0, width, 0, h, width, 1);
			}
		}
		return bi;
	}

	/**
	 * Reads icc.getComponents() samples per pixel and asks the ICC colour space for the colour.
	 * The running index n is shared across rows.
	 */
	private static Bitmap drawBitmapFromICCBasedCS(ColorSpace cs,
			byte[] imageData, int width, int height, int bpc) {
		Bitmap bi = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
		ICCBasedColorSpace icc = (ICCBasedColorSpace) cs;
		int[] line;
		int n = 0;
		int components = icc.getComponents();
		if (bpc == 8) {
			int length = imageData.length;
			line = new int[width];
			for (int h = 0; h < height; h++) {
				for (int w = 0; w < width; w++) {
					// When the data runs out, the row loop stops early. The rest of line keeps
					// whatever the previous row left there, or zeros on the first row.
					if (n < length) {
						float[] params = new float[components];
						for (int c = 0; c < components; c++, n++) {
							if (n >= length)
								break;
							params[c] = imageData[n] & 255;

						}
						int color = icc.getColor(params, 1);
						line[w] = color;
					} else {
						break;
					}

				}
				bi.setPixels(line, 0, width, 0, h, width, 1);
			}
		} else {
			int[] extractedData = getExtractedData(imageData, bpc,
					width * components, height);
			int length = extractedData.length;
			line = new int[width];
			for (int h = 0; h < height; h++) {
				for (int w = 0; w < width; w++) {
					if (n < length) {
						float[] params = new float[components];
						for (int c = 0; c < components; c++) {
							if (n >= length)
								break;
							params[c] = extractedData[n++];

						}
						int color = icc.getColor(params, 1);
						line[w] = color;
					} else {
						break;
					}

				}
				bi.setPixels(line, 0, width, 0, h, width, 1);
			}
		}

		return bi;
	}

	// Unpacks samples narrower than a byte into one int per sample.
	private static int[] getExtractedData(byte[] imageData, int bpc, int width,
			int height) {
		// For bpc 16 this division gives 0, but that branch returns before innerLoop is used.
		int innerLoop = 8 / bpc;
		int length = imageData.length;
		// Sixteen-bit samples are reduced to their high byte, for example bytes 0x12 0x34 become
		// 0x12, so later code can treat them like 8-bit values.
		if (bpc == 16) {
			int[] highBytes = new int[length / 2];
			for (int n = 0; n < highBytes.length; n++) {
				highBytes[n] = imageData[2 * n] & 255;
			}
			return highBytes;
		}
		int[] extractedData = new int[length * innerLoop];
		if (innerLoop == 1) {
			for (int n = 0; n < length; n++) {
				extractedData[n] = imageData[n] & 255;
			}
			return extractedData;
		}
		// Mask for one sample, for example 3 for bpc 2 and 15 for bpc 4.
		int fractor = (int) Math.pow(2, bpc) - 1;
		int pos = 0;
		// Each row starts on a fresh byte: pos advances per byte while w counts samples, so
		// padding bits at a row's end are skipped. With bpc 2, byte 0b11011000 yields 3, 1, 2, 0,
		// using shifts 6, 4, 2 and 0. The mask also removes the sign bits that the shift of a
		// signed byte brings in.
		for (int h = 0, n = 0; h < height; h++) {
			for (int w = 0; w < width; pos++) {
				byte pixel = imageData[pos];
				for (int i = 0; i < innerLoop && w < width; i++, w++)

					extractedData[n++] = ((pixel >> ((innerLoop - i - 1) * bpc)) & (fractor & 255));
			}
		}
		return extractedData;
	}

	// Brings a sample narrower than a byte up to the 0-255 range.
	private static int scaleSample(int value, int bpc) {
		// With bpc 4, 15 becomes 255 and 5 becomes 85. With bpc 1, 1 becomes 255.
		return bpc >= 8 ? value : value * 255 / ((1 << bpc) - 1);
	}

	/**
	 * Draws DeviceCMYK images four samples per pixel, or lets BitmapFactory decode the bytes when
	 * they are too short to be raw samples.
	 */
	private static Bitmap drawBitmapFromDCMYK(byte[] imageData, int width,
			int height, int bpc) {

		Bitmap bi;
		ColorSpace csColorSpace = ColorSpace.CMYK;
		// Expected raw size is rows of width*4 samples, each rounded up to whole bytes. For width
		// 10, bpc 8 and height 5 that is 40 * 5 = 200 bytes. Fewer bytes are taken to be a
		// compressed image file such as JPEG.
		if ((((width * 4 * bpc + 7) / 8) * height) > imageData.length) {
			bi = BitmapFactory
					.decodeByteArray(imageData, 0, imageData.length);

		} else {
			bi = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
			int[] line = new int[width];
			int n = 0;
			if (bpc == 8) {
				for (int h = 0; h < height; h++) {
					int len = imageData.length;
					// Stops filling a row once the samples run out. Later rows then write the last
					// line contents again.
					for (int w = 0; (w < width) && (n < len); w++) {
						float[] params = new float[4];
						params[0] = imageData[n++] & 255;
						params[1] = imageData[n++] & 255;
						params[2] = imageData[n++] & 255;
						params[3] = imageData[n++] & 255;
						int color = csColorSpace.getColor(params, 1);
						line[w] = color;
					}
					bi.setPixels(line, 0, width, 0, h, width, 1);
				}
			} else {
				int[] extreactedData = getExtractedData(imageData, bpc,
						width * 4, height);
				int len = extreactedData.length;
				for (int h = 0; h < height; h++) {
					for (int w = 0; (w < width) && (n < len); w++) {
						float[] params = new float[4];
						params[0] = extreactedData[n++];
						params[1] = extreactedData[n++];
						params[2] = extreactedData[n++];
						params[3] = extreactedData[n++];
						int color = csColorSpace.getColor(params, 1);
						line[w] = color;
					}
					bi.setPixels(line, 0, width, 0, h, width, 1);
				}
			}
		}

		return bi;
	}

	/**
	 * Draws a grey image as an opaque grey pixel per sample, in an RGB_565 bitmap.
	 */
	private static Bitmap drawBitmapFromDGray(byte[] imageData, int width,
			int height, int bpc) {
		Bitmap bi = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
		int[] line = new int[width];
		int n = 0;
		if (bpc == 8) {
			for (int h = 0; h < height; h++) {
				for (int w = 0; w < width; w++) {
					int v = imageData[n] & 255;
					n++;
					int color = android.graphics.Color.rgb(v, v, v);
					line[w] = color;

				}
				bi.setPixels(line, 0, width, 0, h, width, 1);
			}
		} else {
			int[] extreactedData = getExtractedData(imageData, bpc, width,
					height);
			for (int h = 0; h < height; h++) {
				for (int w = 0; w < width; w++) {
					int v = scaleSample(extreactedData[n], bpc);
					n++;
					// Copies v into the red, green and blue bytes and sets alpha to 0xFF. For
					// example, v 0x80 gives 0xFF808080.
					int color = ((v << 8 | v) << 8 | v)
							| 0xFF000000;
					line[w] = color;
				}
				bi.setPixels(line, 0, width, 0, h, width, 1);
			}
		}
		return bi;
	}

	/**
	 * The matrix values are row-major [1/w, 0, 0; 0, -1/h, 1; 0, 0, 1], so (x, y) maps to (x/w, 1
	 * - y/h). For a 200x100 image, (0, 0) goes to (0, 1) and (200, 100) goes to (1, 0). The bitmap
	 * fills the unit square with its top row at y = 1.
	 */
	private Image(Bitmap bi, int width, int height) {
		this.bi = bi;
		this.width = width;
		this.height = height;

		mat = new Matrix();
		float[] mv = new float[9];
		mv[0] = 1.0f / width;
		mv[1] = 0.f;
		mv[2] = 0.f;
		mv[3] = 0.f;
		mv[4] = -1.0f / height;
		mv[5] = 1.0f;
		mv[6] = 0.f;
		mv[7] = 0.f;
		mv[8] = 1.f;
		mat.setValues(mv);
	}

	public Matrix getMatrix() {
		return mat;
	}

	public Bitmap getBi() {
		return bi;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	/**
	 * Decodes DeviceRGB data, trying several interpretations of the bytes in turn.
	 */
	private static Bitmap drawBitmapFromDRGB(byte[] imageData, int width,
			int height, int bpc) {
		Bitmap bi;
		// try other format first
		bi = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
		// BitmapFactory returns null for bytes it does not recognise as an image file, which is
		// the usual case for raw samples.
		if (bi == null) {
			Log.e("bi==null", "try other ways");
			// Exactly two bytes per pixel is taken as raw RGB_565 pixels and copied straight into
			// the bitmap.
			if (imageData.length == width * 2 * height) {
				Log.e("try 565", "copyPixelsFromBuffer");
				bi = Bitmap.createBitmap(width, height,
						Bitmap.Config.RGB_565);
				bi.copyPixelsFromBuffer(ByteBuffer.wrap(imageData));
			} else {
				// Otherwise eight-bit data is read as three bytes per pixel and packed into opaque
				// ARGB.
				if (bpc == 8) {
					Log.e("try rgb", "create RGB image");
					bi = Bitmap.createBitmap(width, height,
							Bitmap.Config.ARGB_8888);
					int[] line = new int[width];
					int n = 0, red, green, blue;
					for (int h = 0; h < height; h++) {
						for (int w = 0; w < width; w++) {
							red = imageData[n] & 255;
							green = imageData[n + 1] & 255;
							blue = imageData[n + 2] & 255;
							n += 3;
							line[w] = ((red << 8 | green) << 8 | blue)
									| 0xFF000000;
						}
						bi.setPixels(line, 0, width, 0, h, width, 1);
					}
				} else {
					// Narrower or 16-bit data is unpacked with rows of width*3 samples, and each
					// sample is scaled to 0-255.
					int[] extreactedData = getExtractedData(imageData, bpc,
							width * 3, height);
					Log.e("try rgb, bpc == " + bpc, "create RGB image");
					bi = Bitmap.createBitmap(width, height,
							Bitmap.Config.ARGB_8888);
					int[] line = new int[width];
					int n = 0, red, green, blue;
					for (int h = 0; h < height; h++) {
						for (int w = 0; w < width; w++) {
							red = scaleSample(extreactedData[n], bpc);
							green = scaleSample(extreactedData[n + 1], bpc);
							blue = scaleSample(extreactedData[n + 2], bpc);
							n += 3;
							line[w] = ((red << 8 | green) << 8 | blue)
									| 0xFF000000;
						}
						bi.setPixels(line, 0, width, 0, h, width, 1);
					}
				}
			}

		}
		return bi;
	}

	/**
	 * Each sample is a palette index that ics turns into a colour. Indexes past the palette come
	 * back as -1, which is opaque white.
	 */
	private static Bitmap drawBitmapFromIndexedCS(int width, int height,
			int bpc, byte[] imageData, IndexedColorSpace ics) {
		Bitmap bitmap = Bitmap
				.createBitmap(width, height, Bitmap.Config.RGB_565);
		int[] line = new int[width];
		float[] comps = new float[1];
		int n = 0;
		if (bpc == 8) {
			for (int h = 0; h < height; h++) {
				for (int w = 0; w < width; w++) {
					comps[0] = (imageData[n++] & 255);
					int color = ics.getColor(comps, 1);
					line[w] = color;
				}
				bitmap.setPixels(line, 0, width, 0, h, width, 1);
			}
		} else {
			int[] extreactedData = getExtractedData(imageData, bpc, width,
					height);
			for (int h = 0; h < height; h++) {
				for (int w = 0; w < width; w++) {
					comps[0] = (extreactedData[n++]);
					int color = ics.getColor(comps, 1);
					line[w] = color;
				}
				bitmap.setPixels(line, 0, width, 0, h, width, 1);
			}
		}
		return bitmap;
	}

	/**
	 * ALPHA_8 keeps only an alpha channel and the new bitmap starts fully transparent, so it draws
	 * nothing visible.
	 */
	private static Bitmap drawBlankBitmap(int width, int height) {
		Log.e("IMAGE", "draw blank bitmap");
		return Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);
	}

	/**
	 * Formats an array as "[0] v0 [1] v1 " and so on, for logging.
	 */
	private static String getArrayStream(int[] data) {
		int len = data.length;
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < len; i++) {
			buffer.append("[" + i + "] " + data[i] + " ");
		}
		return buffer.toString();
	}

}
