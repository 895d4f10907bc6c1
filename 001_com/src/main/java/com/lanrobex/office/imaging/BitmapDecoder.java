/*
 * Decodes image bytes into an Android Bitmap. BMP, JFIF-style JPEG and PNG data, as well as
 * anything shorter than 36 bytes, are handed to BitmapFactory unchanged. Any other input is
 * treated as a bare device-independent bitmap, and a 14-byte "BM" file header is prepended first.
 * If building that header fails, the original bytes are decoded as they are.
 */
package com.lanrobex.office.imaging;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.apache.poi.util.LittleEndian;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;

public class BitmapDecoder {

	public static Bitmap decode(byte[] data) {
		return BitmapFactory.decodeStream(asStream(data));
	}

	private static InputStream asStream(byte[] data) {
		return wrapStream(data, 0, data.length);
	}

	private static InputStream wrapStream(byte[] data, int offset, int length) {
		if (length > 2 && data[offset] == 'B' && data[offset + 1] == 'M') {
			return new ByteArrayInputStream(data, offset, length);
		} else if (length > 10 && data[offset + 6] == 'J'
				&& data[offset + 7] == 'F' && data[offset + 8] == 'I'
				&& data[offset + 9] == 'F' && data[offset + 10] == 0) {
			return new ByteArrayInputStream(data, offset, length);
		} else if (length > 10 && (data[offset] & 0xff) == 0x89
				&& data[offset + 1] == 'P' && data[offset + 2] == 'N'
				&& data[offset + 3] == 'G' && data[offset + 4] == 0xd
				&& data[offset + 5] == 0xa && data[offset + 6] == 0x1a
				&& data[offset + 7] == 0xa) {
			return new ByteArrayInputStream(data, offset, length);
		} else if (length < 36) {
			return new ByteArrayInputStream(data, offset, length);
		}

		// Bare DIB data: prepend a "BM" file header so it can be decoded
		try {
			// For example, a 40-byte info header with 256 colours puts the colour table at 54 and
			// the pixels at 54+1024=1078; a colour count of 0 puts the pixels at 54.
			int bitmapInfoHeaderSize = LittleEndian.getInt(data, offset);
			int colorCount = LittleEndian.getInt(data, offset + 32);
			int startOfColorTable = 14 + bitmapInfoHeaderSize;
			int startOfRawData = startOfColorTable + colorCount * 4;
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(bos);
			dos.write('B');
			dos.write('M');
			// DataOutputStream writes big-endian, so the bytes are reversed to store the file size
			// as BMP's little-endian field. The following zero fills the two reserved words.
			dos.writeInt(Integer.reverseBytes(length + 14));
			dos.writeInt(0);
			dos.writeInt(Integer.reverseBytes(startOfRawData));
			dos.write(data, offset, length);
			bos.close();
			return new ByteArrayInputStream(bos.toByteArray());
		} catch (Exception e) {
			e.printStackTrace();
		}

		return new ByteArrayInputStream(data, offset, length);
	}
}
