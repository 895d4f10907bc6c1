/*
 * Inflates a zlib stream chunk by chunk into a growing buffer, then passes the bytes to predict,
 * which LZWDecodeFilter also calls. intParam reads a number from DecodeParms or falls back to a
 * default, and the CCITT and LZW filters use it too.
 */
package com.lanrobex.pdfreader.filter;

import com.lanrobex.pdfreader.pdfObjects.DictionaryObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * Inflates zlib data, then undoes the predictor that DecodeParms names: 2 (TIFF, each sample less
 * the one to its left) or 10 to 15 (PNG, each row with its own filter type byte first).
 */
public class FlateDecodeFilter {

	public static byte[] decode(DictionaryObject dict, byte[] buf, DictionaryObject params)
			throws IOException {
		Inflater inflater = new Inflater();
		inflater.setInput(buf);
		// Three times the input size is only a starting capacity; the stream grows as needed.
		ByteArrayOutputStream out = new ByteArrayOutputStream(buf.length * 3);
		byte[] chunk = new byte[4096];
		try {
			while (!inflater.finished()) {
				int n = inflater.inflate(chunk);
				// Zero bytes inflated while more input or a preset dictionary is wanted means no
				// progress can be made, so the loop stops rather than spinning.
				if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
					// a stream cut short keeps what was inflated
					break;
				}
				out.write(chunk, 0, n);
			}
		} catch (DataFormatException e) {
			// Corrupt data after some output keeps the bytes inflated so far; only a failure
			// before any output becomes an IOException.
			if (out.size() == 0) {
				throw new IOException(e);
			}
		} finally {
			inflater.end();
		}
		return predict(out.toByteArray(), params);
	}

	static byte[] predict(byte[] data, DictionaryObject params) {
		int predictor = intParam(params, "Predictor", 1);
		if (predictor < 2) {
			return data;
		}
		int colors = intParam(params, "Colors", 1);
		int bpc = intParam(params, "BitsPerComponent", 8);
		int columns = intParam(params, "Columns", 1);
		// Bytes per whole pixel, at least 1: 3 colors at 8 bits give 3, and 1 color at 1 bit gives
		// 1.
		int bpp = Math.max(1, colors * bpc / 8);
		// Bits rounded up to whole bytes, e.g. 1 color, 1 bit, 10 columns: (10 + 7) / 8 = 2.
		int rowLength = (colors * bpc * columns + 7) / 8;
		ByteArrayOutputStream out = new ByteArrayOutputStream(data.length);
		if (predictor == 2) {
			// TIFF rows are undone in place in data; a trailing partial row is dropped.
			for (int row = 0; row + rowLength <= data.length; row += rowLength) {
				for (int i = bpp; i < rowLength; i++) {
					data[row + i] += data[row + i - bpp];
				}
				out.write(data, row, rowLength);
			}
			return out.toByteArray();
		}
		byte[] prior = new byte[rowLength];
		byte[] current = new byte[rowLength];
		// Each PNG row is a type byte followed by rowLength bytes; prior starts as zeros, so the
		// first row's up neighbours read 0.
		for (int pos = 0; pos + rowLength + 1 <= data.length; pos += rowLength + 1) {
			int type = data[pos];
			System.arraycopy(data, pos + 1, current, 0, rowLength);
			for (int i = 0; i < rowLength; i++) {
				int left = i >= bpp ? current[i - bpp] & 0xFF : 0;
				int up = prior[i] & 0xFF;
				int upLeft = i >= bpp ? prior[i - bpp] & 0xFF : 0;
				int add;
				switch (type) {
				case 1:
					add = left;
					break;
				case 2:
					add = up;
					break;
				case 3:
					add = (left + up) / 2;
					break;
				case 4:
					add = paeth(left, up, upLeft);
					break;
				default:
					add = 0;
				}
				current[i] = (byte) (current[i] + add);
			}
			out.write(current, 0, rowLength);
			// Swapping the buffers lets prior hold the decoded row for the next pass without
			// copying.
			byte[] t = prior;
			prior = current;
			current = t;
		}
		return out.toByteArray();
	}

	private static int paeth(int a, int b, int c) {
		int p = a + b - c;
		int pa = Math.abs(p - a), pb = Math.abs(p - b), pc = Math.abs(p - c);
		// The neighbour closest to left + up - upLeft wins, with ties going to a, then b: a=10,
		// b=20, c=15 gives p=15 and distances 5, 5, 0, so c.
		return pa <= pb && pa <= pc ? a : pb <= pc ? b : c;
	}

	static int intParam(DictionaryObject params, String key, int otherwise) {
		return params != null && params.containsKey(key) ? params.getINTValue(key) : otherwise;
	}
}
