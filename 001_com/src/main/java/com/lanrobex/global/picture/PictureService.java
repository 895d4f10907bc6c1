/*
 * Turns stored picture bytes into Android bitmaps. getMyBitmap fetches a picture by index through
 * RenderSlideService and hands it to convertToBitmap. convertToBitmap decodes raster formats with
 * BitmapFactory at half size and WMF through MetaFileConverter. It returns null for other formats,
 * on exceptions or when memory runs out. getImgData reads a stream fully and inflates the data
 * when a marker is found at offset 32; matchBytes does that prefix comparison.
 */
package com.lanrobex.global.picture;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import com.lanrobex.edit.util.Constants;
import com.lanrobex.mfconverter.BitmapFactoryOptions;
import com.lanrobex.mfconverter.MetaFileConverter;
import com.lanrobex.ppt03.convertor.RenderSlideService;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.InflaterInputStream;

public class PictureService {

	// 关于MSO中的图片类型
	public enum PictureType {

		/**
		 * JPG and JPEG share code 5, so the code alone cannot tell them apart; the int constants
		 * below repeat these codes.
		 */
		EMF(2), WMF(3), PICT(4), JPG(5), JPEG(5), PNG(6), DIB(7), ;

		private int value;

		private PictureType(int val) {
			value = val;
		}

		public int getValue() {
			return value;
		}
	}

	public static final int EMF = 2;
	public static final int WMF = 3;
	public static final int PICT = 4;
	public static final int JPG = 5;
	public static final int PNG = 6;
	public static final int DIB = 7;
	public static final int JPEG = 5;

	public PictureService() {
	}

	/**
	 * Returns null when no picture is found, when reading throws IOException (which is only
	 * printed), or when decoding fails.
	 */
	public static Bitmap getMyBitmap(int nPicIdx){
		RenderSlideService rss = new RenderSlideService();
		Bitmap bitmap = null;
		try {
			GlobalPicture pic=rss.readPicture(nPicIdx);
			if(pic!=null){
				bitmap = PictureService.convertToBitmap(pic);
				return bitmap;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Passes the holder's bytes and format code to the overload below.
	 */
	public static Bitmap convertToBitmap(GlobalPicture pic){
		return convertToBitmap(pic.getImgdata(),pic.getSuffix());
	}
	
	public static Bitmap convertToBitmap(byte[] picData, int suffix) {
		Bitmap myBitmap = null;
		try {
			ByteArrayInputStream bais = new ByteArrayInputStream(picData);
			// Codes 5 to 7 (JPG/JPEG, PNG, DIB) go to BitmapFactory; EMF (2) and PICT (4) match
			// neither branch and give null.
			if (suffix >= JPG && suffix <= DIB) {
				BitmapFactory.Options outOpts = new BitmapFactory.Options();
				// A sample size of 2 halves width and height, e.g. a 2000x1000 image decodes as
				// 1000x500, a quarter of the pixels.
				outOpts.inSampleSize = 2;
				myBitmap = BitmapFactory.decodeStream(bais, null, outOpts);
			} else if (suffix == WMF) {
				MetaFileConverter converter = new MetaFileConverter(bais);
				Rect bounds = converter.getBounds();
				// The metafile is rendered at the width and height of its own bounds, using
				// Constants.DPI.
				myBitmap = converter.convert(bounds.width(), bounds.height(),
						new BitmapFactoryOptions(new BitmapFactory.Options(), Constants.DPI));
			}
		} catch (Exception e) {

		} catch (OutOfMemoryError e) {

		}
		// Null here means an unsupported format, a decode exception or an out-of-memory error; the
		// catches above swallow all three.
		return myBitmap;
	}

	public static byte[] getImgData(InputStream in) throws IOException {
		byte[] COMPRESSED1 = new byte[] { (byte) 0xFE, 0x78, (byte) 0xDA };
		byte[] COMPRESSED2 = new byte[] { (byte) 0xFE, 0x78, (byte) 0x9C };
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int read = 0;
		while ((read = in.read(buffer)) > 0)
			bos.write(buffer, 0, read);
		// The whole raw input is now in memory, and it is returned as is when neither marker
		// matches.
		buffer = bos.toByteArray();
		bos.close();

		// a zlib stream follows the marker at offset 32
		if (matchBytes(buffer, COMPRESSED1, 32)
				|| matchBytes(buffer, COMPRESSED2, 32)) {
			// Starts after the 33 bytes up to and including the marker byte; because the third
			// argument is a length, reading is limited by the end of the array.
			InflaterInputStream dis = new InflaterInputStream(
					new ByteArrayInputStream(buffer, 33, buffer.length));
			try {
				bos = new ByteArrayOutputStream();
				// The inflated bytes, collected in a fresh output stream, replace the raw bytes as
				// the return value.
				buffer = new byte[4069];
				while ((read = dis.read(buffer)) > 0)
					bos.write(buffer, 0, read);
			} finally {
				dis.close();
			}

			buffer = bos.toByteArray();
			bos.close();
		}
		return buffer;
	}

	/**
	 * Compares the buffer from a certain offset with another buffer.
	 * 
	 * @param buffer
	 *            buffer to be compared
	 * @param in
	 *            other buffer to compare with
	 * @param offset
	 * @return true if the b[offset:] equals bytes
	 */
	public static boolean matchBytes(byte[] buffer, byte[] in, int offset) {
		boolean result = true;

		// A buffer no longer than offset cannot match, and the loop below then runs zero times.
		if (buffer.length <= offset) {
			result = false;
		}

		int length = 0;
		// When fewer than in.length bytes remain, only those are compared, so a shorter tail that
		// agrees still counts as a match; e.g. a 34-byte buffer at offset 32 compares just two
		// bytes.
		if ((buffer.length - offset) < in.length) {
			length = (buffer.length - offset);
		} else {
			length = in.length;
		}
		for (int i = 0; i < length; i++) {
			if (buffer[i + offset] != in[i]) {
				result = false;
				break;
			}
		}
		// For example, a 40-byte buffer with offset 32 and a 3-byte pattern compares bytes 32 to
		// 34 against the pattern.
		return result;
	}
}
