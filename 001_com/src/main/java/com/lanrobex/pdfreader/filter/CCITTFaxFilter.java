package com.lanrobex.pdfreader.filter;

import com.lanrobex.pdfreader.pdfObjects.DictionaryObject;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Fax-coded images (ITU T.4 and T.6): K < 0 is two-dimensional coding of each row against the one
 * above (Group 4), K = 0 one-dimensional run lengths (Group 3), K > 0 a mix where a tag bit after
 * each end of line says which coding the row uses. Rows are Columns pixels, padded to a byte; a 0
 * bit is black unless BlackIs1.
 */
public class CCITTFaxFilter {
	private static final int[] WHITE_TERMINATING = { 0x35, 8, 0x7, 6, 0x7, 4, 0x8, 4, 0xB, 4, 0xC, 4,
			0xE, 4, 0xF, 4, 0x13, 5, 0x14, 5, 0x7, 5, 0x8, 5, 0x8, 6, 0x3, 6, 0x34, 6, 0x35, 6, 0x2A, 6,
			0x2B, 6, 0x27, 7, 0xC, 7, 0x8, 7, 0x17, 7, 0x3, 7, 0x4, 7, 0x28, 7, 0x2B, 7, 0x13, 7,
			0x24, 7, 0x18, 7, 0x2, 8, 0x3, 8, 0x1A, 8, 0x1B, 8, 0x12, 8, 0x13, 8, 0x14, 8, 0x15, 8,
			0x16, 8, 0x17, 8, 0x28, 8, 0x29, 8, 0x2A, 8, 0x2B, 8, 0x2C, 8, 0x2D, 8, 0x4, 8, 0x5, 8,
			0xA, 8, 0xB, 8, 0x52, 8, 0x53, 8, 0x54, 8, 0x55, 8, 0x24, 8, 0x25, 8, 0x58, 8, 0x59, 8,
			0x5A, 8, 0x5B, 8, 0x4A, 8, 0x4B, 8, 0x32, 8, 0x33, 8, 0x34, 8 };
	private static final int[] WHITE_MAKEUP = { 0x1B, 5, 0x12, 5, 0x17, 6, 0x37, 7, 0x36, 8, 0x37, 8,
			0x64, 8, 0x65, 8, 0x68, 8, 0x67, 8, 0xCC, 9, 0xCD, 9, 0xD2, 9, 0xD3, 9, 0xD4, 9, 0xD5, 9,
			0xD6, 9, 0xD7, 9, 0xD8, 9, 0xD9, 9, 0xDA, 9, 0xDB, 9, 0x98, 9, 0x99, 9, 0x9A, 9, 0x18, 6,
			0x9B, 9 };
	private static final int[] BLACK_TERMINATING = { 0x37, 10, 0x2, 3, 0x3, 2, 0x2, 2, 0x3, 3, 0x3, 4,
			0x2, 4, 0x3, 5, 0x5, 6, 0x4, 6, 0x4, 7, 0x5, 7, 0x7, 7, 0x4, 8, 0x7, 8, 0x18, 9, 0x17, 10,
			0x18, 10, 0x8, 10, 0x67, 11, 0x68, 11, 0x6C, 11, 0x37, 11, 0x28, 11, 0x17, 11, 0x18, 11,
			0xCA, 12, 0xCB, 12, 0xCC, 12, 0xCD, 12, 0x68, 12, 0x69, 12, 0x6A, 12, 0x6B, 12, 0xD2, 12,
			0xD3, 12, 0xD4, 12, 0xD5, 12, 0xD6, 12, 0xD7, 12, 0x6C, 12, 0x6D, 12, 0xDA, 12, 0xDB, 12,
			0x54, 12, 0x55, 12, 0x56, 12, 0x57, 12, 0x64, 12, 0x65, 12, 0x52, 12, 0x53, 12, 0x24, 12,
			0x37, 12, 0x38, 12, 0x27, 12, 0x28, 12, 0x58, 12, 0x59, 12, 0x2B, 12, 0x2C, 12, 0x5A, 12,
			0x66, 12, 0x67, 12 };
	private static final int[] BLACK_MAKEUP = { 0xF, 10, 0xC8, 12, 0xC9, 12, 0x5B, 12, 0x33, 12,
			0x34, 12, 0x35, 12, 0x6C, 13, 0x6D, 13, 0x4A, 13, 0x4B, 13, 0x4C, 13, 0x4D, 13, 0x72, 13,
			0x73, 13, 0x74, 13, 0x75, 13, 0x76, 13, 0x77, 13, 0x52, 13, 0x53, 13, 0x54, 13, 0x55, 13,
			0x5A, 13, 0x5B, 13, 0x64, 13, 0x65, 13 };
	/** Makeup codes from 1792 to 2560, the same for both colours. */
	private static final int[] EXTENDED_MAKEUP = { 0x8, 11, 0xC, 11, 0xD, 11, 0x12, 12, 0x13, 12,
			0x14, 12, 0x15, 12, 0x16, 12, 0x17, 12, 0x1C, 12, 0x1D, 12, 0x1E, 12, 0x1F, 12 };

	/** Run length by (length << 16 | code) of each colour. */
	private static final Map<Integer, Integer> WHITE = new HashMap<Integer, Integer>();
	private static final Map<Integer, Integer> BLACK = new HashMap<Integer, Integer>();

	static {
		add(WHITE, WHITE_TERMINATING, 0, 1);
		add(WHITE, WHITE_MAKEUP, 64, 64);
		add(WHITE, EXTENDED_MAKEUP, 1792, 64);
		add(BLACK, BLACK_TERMINATING, 0, 1);
		add(BLACK, BLACK_MAKEUP, 64, 64);
		add(BLACK, EXTENDED_MAKEUP, 1792, 64);
	}

	private static void add(Map<Integer, Integer> map, int[] codes, int first, int step) {
		for (int i = 0; i < codes.length; i += 2) {
			map.put(codes[i + 1] << 16 | codes[i], first + i / 2 * step);
		}
	}

	private final byte[] data;
	private int bitPos;

	private CCITTFaxFilter(byte[] data) {
		this.data = data;
	}

	public static byte[] decode(DictionaryObject dict, byte[] buf, DictionaryObject params) {
		int k = FlateDecodeFilter.intParam(params, "K", 0);
		int columns = FlateDecodeFilter.intParam(params, "Columns", 1728);
		int rows = FlateDecodeFilter.intParam(params, "Rows", 0);
		if (rows <= 0 && dict != null && dict.containsKey("Height")) {
			rows = dict.getINTValue("Height");
		}
		boolean byteAlign = params != null && params.containsKey("EncodedByteAlign")
				&& "true".equals(params.getSTRINGValue("EncodedByteAlign"));
		boolean blackIs1 = params != null && params.containsKey("BlackIs1")
				&& "true".equals(params.getSTRINGValue("BlackIs1"));
		return new CCITTFaxFilter(buf).decode(k, columns, rows, byteAlign, blackIs1);
	}

	private byte[] decode(int k, int columns, int rows, boolean byteAlign, boolean blackIs1) {
		int rowBytes = (columns + 7) / 8;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// changing elements of the row above and of this row: the columns where the colour changes
		int[] reference = { columns, columns };
		int[] current = new int[columns + 2];
		for (int row = 0; rows <= 0 || row < rows; row++) {
			if (k >= 0) {
				skipEndOfLine(byteAlign);
			}
			if (byteAlign) {
				bitPos = (bitPos + 7) & ~7;
			}
			boolean twoD = k < 0 || k > 0 && readBits(1) == 0;
			if (bitPos >= data.length * 8 || isEndOfBlock()) {
				break;
			}
			int count = twoD ? decode2D(reference, current, columns) : decode1D(current, columns);
			if (count < 0) {
				break;
			}
			byte[] line = new byte[rowBytes];
			boolean black = false;
			int start = 0;
			for (int i = 0; i <= count; i++) {
				int end = i < count ? Math.min(current[i], columns) : columns;
				if (black == blackIs1) {
					// the colour a 1 bit stands for fills this run
					for (int x = start; x < end; x++) {
						line[x >> 3] |= (byte) (0x80 >> (x & 7));
					}
				}
				start = end;
				black = !black;
			}
			out.write(line, 0, rowBytes);
			reference = new int[count + 2];
			System.arraycopy(current, 0, reference, 0, count);
			reference[count] = columns;
			reference[count + 1] = columns;
		}
		return out.toByteArray();
	}

	/** One row of alternating white and black runs; returns the number of changing elements. */
	private int decode1D(int[] changes, int columns) {
		int a0 = 0;
		int count = 0;
		boolean white = true;
		while (a0 < columns) {
			int run = readRun(white);
			if (run < 0) {
				return -1;
			}
			a0 += run;
			changes[count++] = a0;
			white = !white;
		}
		return count;
	}

	/** One row coded against the changing elements of the row above. */
	private int decode2D(int[] reference, int[] changes, int columns) {
		int a0 = -1;
		int count = 0;
		boolean white = true;
		while (a0 < columns) {
			int b1 = firstChangeAfter(reference, a0, white);
			int b2 = nextChange(reference, b1);
			if (readBits(1) == 1) { // V0
				a0 = vertical(changes, count++, b1, columns);
				white = !white;
			} else if (readBits(1) == 1) {
				if (readBits(1) == 1) { // VR1
					a0 = vertical(changes, count++, b1 + 1, columns);
				} else { // VL1
					a0 = vertical(changes, count++, b1 - 1, columns);
				}
				white = !white;
			} else if (readBits(1) == 1) { // horizontal: two runs
				int start = Math.max(a0, 0);
				int run1 = readRun(white);
				int run2 = readRun(!white);
				if (run1 < 0 || run2 < 0) {
					return -1;
				}
				changes[count++] = Math.min(start + run1, columns);
				a0 = Math.min(start + run1 + run2, columns);
				changes[count++] = a0;
			} else if (readBits(1) == 1) { // pass
				a0 = b2;
			} else if (readBits(1) == 1) {
				a0 = vertical(changes, count++, readBits(1) == 1 ? b1 + 2 : b1 - 2, columns);
				white = !white;
			} else if (readBits(1) == 1) {
				a0 = vertical(changes, count++, readBits(1) == 1 ? b1 + 3 : b1 - 3, columns);
				white = !white;
			} else {
				// an end of line or extension where a mode was expected
				return -1;
			}
			if (count >= changes.length - 1) {
				break;
			}
		}
		return count;
	}

	private static int vertical(int[] changes, int index, int a1, int columns) {
		changes[index] = Math.max(0, Math.min(a1, columns));
		return changes[index];
	}

	/** The first changing element of the row above right of a0 whose colour is opposite a0's. */
	private static int firstChangeAfter(int[] reference, int a0, boolean white) {
		// even entries change white to black, odd ones black to white
		for (int i = white ? 0 : 1; i < reference.length; i += 2) {
			if (reference[i] > a0) {
				return reference[i];
			}
		}
		return reference[reference.length - 1];
	}

	private static int nextChange(int[] reference, int b1) {
		for (int i = 0; i < reference.length; i++) {
			if (reference[i] > b1) {
				return reference[i];
			}
		}
		return reference[reference.length - 1];
	}

	/** A run length: makeup codes and then a terminating code. */
	private int readRun(boolean white) {
		Map<Integer, Integer> table = white ? WHITE : BLACK;
		int total = 0;
		while (true) {
			int code = 0;
			int length = 0;
			Integer run = null;
			while (run == null) {
				if (length >= 13 || bitPos >= data.length * 8) {
					return -1;
				}
				code = code << 1 | readBits(1);
				length++;
				run = table.get(length << 16 | code);
			}
			total += run;
			if (run < 64) {
				return total;
			}
		}
	}

	/** Skips fill bits and an end of line (eleven 0 bits, then a 1). */
	private void skipEndOfLine(boolean byteAlign) {
		int save = bitPos;
		int zeros = 0;
		while (bitPos < data.length * 8 && peekBit() == 0) {
			bitPos++;
			zeros++;
		}
		if (zeros >= 11 && bitPos < data.length * 8) {
			bitPos++;
		} else {
			bitPos = save;
		}
	}

	/** Two ends of line in a row end the data (Group 4) or six do (Group 3). */
	private boolean isEndOfBlock() {
		int save = bitPos;
		boolean end = bitPos + 24 <= data.length * 8 && readBits(12) == 1 && readBits(12) == 1;
		bitPos = save;
		return end;
	}

	private int peekBit() {
		return (data[bitPos >> 3] >> (7 - (bitPos & 7))) & 1;
	}

	private int readBits(int n) {
		int value = 0;
		for (int i = 0; i < n; i++) {
			int bit = bitPos < data.length * 8 ? peekBit() : 0;
			bitPos++;
			value = value << 1 | bit;
		}
		return value;
	}
}
