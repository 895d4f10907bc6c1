/*
 * Decodes a device-independent bitmap from a BinInputStream into an array of opaque ARGB ints,
 * stored row by row with the top row first. The constructor optionally reads a file header, then
 * readBitmap parses the info header and optional colour masks, reads the palette and skips ahead
 * with readHeaderOffset. It then hands off to one row decoder chosen by bit count and compression.
 * The decoders share size, palette and pixel, and report each finished row to the optional
 * listener. An unsupported bit depth or compression leaves the bitmap unloaded.
 */
package com.brirolio.emf.gdi.core;

import java.io.IOException;

/**
 * GDIBitmap is bitmap's raw object which the library uses.
 */
public class GDIBitmap {
	public GDIBitmap(BinInputStream bi) throws IOException {
		this(bi, null);
	}

	public GDIBitmap(BinInputStream bi, GDI2BitmapLoadListener listener) throws IOException {
		this(bi, listener, false);
	}

	/**
	 * With withHeader set, the file header must be read before the info header; if readHeader
	 * fails, readBitmap is never called and loaded stays false. An IOException from readBitmap
	 * propagates to the caller.
	 */
	public GDIBitmap(BinInputStream in, GDI2BitmapLoadListener listener, boolean withHeader)
		 throws IOException
	{
		this.in = in;
		this.loadListener = listener;
		this.withHeader = withHeader;

		headerOffset = 0;

		loaded = false;
		if (withHeader) {
			if (readHeader()) loaded = readBitmap();
		} else {
			loaded = readBitmap();
		}
	}

	public boolean dependOnColor() { return dependOnColor;}

	public int getHeight() { return size.height;}
	
	/**
	 * Returns the internal array itself, so changes by the caller alter this bitmap's pixels.
	 */
	public int[] getPixel() { return loaded ? pixel : null;}

	/**
	 * For colour-dependent images, builds a new array where pixels equal to palette[0] become
	 * color0 and all others color1. For example, a pixel holding palette[1] becomes color1. Other
	 * images return the stored array unchanged.
	 */
	protected int[] getPixel(int color0, int color1) {
		if (loaded) {
			if (dependOnColor()) {
				int[] newPixel = new int[pixel.length];
				for (int i = 0; i < pixel.length; i++) {
					if (pixel[i] != palette[0]) {
						newPixel[i] = color1;
					} else {
						newPixel[i] = color0;
					}
				}
				return newPixel;
			} else {
				return pixel;
			}
		} else {
			return null;
		}
	}

	public Dimension getSize() { return new Dimension(size);}

	public int getWidth() { return size.width;}

	public boolean isLoaded() { return loaded;}

	protected boolean read16Bit(int r, int g, int b) throws IOException {
		// The masks are moved to the upper half, then the shift which
		// brings each component down to 8 bits is searched.
		pixel = new int[size.width * size.height];
		// Each pixel takes 2 bytes, so only odd widths need 2 bytes to end the row on a 4-byte
		// boundary; width 3 gives 6 bytes plus 2.
		int padding = (size.width % 2) * 2;
		r <<= 16;
		g <<= 16;
		b <<= 16;

		// With the default red mask 0x7C00, r is 0x7C000000 and the loop stops at shift 23, giving
		// 0xF8, so the 5 bits fill the top of the byte. Green stops at 18 and blue at 13 in the
		// same way.
		int redShift = 0;
		while ((r >>> redShift & ~0xFF) != 0) { ++redShift;}
		int greenShift = 0;
		while ((g >>> greenShift & ~0xFF) != 0) { ++greenShift;}
		int blueShift = 0;
		while ((b >>> blueShift & ~0xFF) != 0) { ++blueShift;}

		// Rows are stored bottom-up, so decoding starts at the last row of the array.
		for(int yy = size.height - 1; yy >= 0; --yy) {
			for (int xx = 0; xx < size.width; ++xx) {
				// The word is moved to the upper half to line up with the masks shifted above.
				int d = (in.readWord() << 16) & 0xFFFF0000;
				int red = (d & r) >>> redShift;
				int green = (d & g) >>> greenShift;
				int blue = (d & b) >>> blueShift;
				pixel[yy * size.width + xx]
				 = 0xFF000000 | ((red << 16) & 0xFF0000)
				 			  | ((green << 8) & 0xFF00) | (blue & 0xFF);
			}

			// read padding
			for (int i = 0; i < padding; ++i) { in.readByte();}

			if (loadListener != null) {
				loadListener.hasLoadedLine(yy);
			}
		}
		return true;
	}

	protected boolean read1Bit() throws IOException {
		pixel = new int[size.width * size.height];
		// Bytes per row are width divided by 8, rounded up; width 10 gives 2 bytes and padding 2.
		int raster = ((size.width - 1) >> 3) + 1;
		int padding = (4 - (raster % 4)) % 4;

		for(int yy = size.height - 1; yy >= 0; --yy)
		{
			// Starting at 8 forces a byte read for the first pixel; bits are taken from the most
			// significant bit down.
			int bi = 8;
			int d = 0;
			for(int xx = 0; xx < size.width; ++xx) {
				if (bi == 8) {
					bi = 0;
					d = in.readByte();
				}

				if ((d & (0x80 >> bi)) != 0) {
					pixel[yy * size.width + xx] = paletteColor(1);
				} else {
					pixel[yy * size.width + xx] = paletteColor(0);
				}

				++bi;
			}

			// read padding
			for (int i = 0 ;i < padding; ++i) { in.readByte();}

			if (loadListener != null) {
				loadListener.hasLoadedLine(yy);
			}
		}
		return true;
	}

	protected boolean read24Bit() throws IOException {
		pixel = new int[size.width * size.height];
		// Width 5 gives 15 bytes per row, so 1 padding byte.
		int padding = (4 - (size.width * 3 % 4)) % 4;
		for(int yy = size.height - 1; yy >= 0; --yy) {
			for(int xx = 0; xx < size.width; ++xx) {
				// Components are stored in blue, green, red order.
				int blue = in.readByte();
				int green = in.readByte();
				int red = in.readByte();
				pixel[yy * size.width + xx]
				 = 0xFF000000 | ((red << 16) & 0xFF0000)
				 	 		  | ((green << 8) & 0xFF00) | (blue & 0xFF);
			}

			// read padding
			for (int i = 0; i < padding; ++i) { in.readByte();}

			if (loadListener != null) {
				loadListener.hasLoadedLine(yy);
			}
		}
		return true;
	}

	protected boolean read32Bit() throws IOException {
		pixel = new int[size.width * size.height];
		// With 4 bytes per pixel, rows are already 4-byte aligned, so no padding is skipped; the
		// fourth byte is discarded and alpha is set opaque.
		for(int yy = size.height - 1; yy >= 0; --yy) {
			for(int xx = 0; xx < size.width; ++xx) {
				int blue = in.readByte();
				int green = in.readByte();
				int red = in.readByte();
				in.readByte();  // reserved
				pixel[yy * size.width + xx]
				 = 0xFF000000 | ((red << 16) & 0xFF0000)
				 			  | ((green << 8) & 0xFF00) | (blue & 0xFF);
			}

			if (loadListener != null) {
				loadListener.hasLoadedLine(yy);
			}
		}
		return true;
	}

	protected boolean read4Bit() throws IOException {
		pixel = new int[size.width * size.height];
		// Bytes per row are width divided by 2, rounded up; width 5 gives 3 bytes and padding 1.
		int raster = (size.width - 1) / 2 + 1;
		int padding = (4 - (raster % 4)) % 4;

		for(int yy = size.height - 1; yy >= 0; --yy) {
			for(int xx = 0; xx < size.width / 2; ++xx) {
				int d = in.readByte();
				pixel[yy * size.width + xx * 2] = paletteColor((d & 0xF0) >>> 4);
				pixel[yy * size.width + xx * 2 + 1] = paletteColor(d & 0xF);
			}

			// With odd widths, the last pixel is in the high nibble of one extra byte.
			if (size.width % 2 != 0) {
				int d = in.readByte();
				pixel[(yy + 1) * size.width - 1] = paletteColor((d & 0xF0) >>> 4);
				// Lower bit will be ignored.
			}

			// read padding
			for (int i = 0; i < padding; ++i) { in.readByte();}

			if (loadListener != null) {
				loadListener.hasLoadedLine(yy);
			}
		}
		return true;
	}

	protected boolean read8Bit() throws IOException {
		pixel = new int[size.width * size.height];
		// One byte per pixel, so width 5 needs 3 padding bytes.
		int padding = (4 - (size.width % 4)) % 4;
		for(int yy = size.height - 1; yy >= 0; --yy) {
			for(int xx = 0; xx < size.width; ++xx) {
				pixel[yy * size.width + xx] = paletteColor(in.readByte());
			}

			// read padding
			for (int i = 0; i < padding; ++i) { in.readByte();}

			if (loadListener != null) {
				loadListener.hasLoadedLine(yy);
			}
		}
		return true;
	}

	protected boolean readBitmap() throws IOException {
		pixel = null;

		int biSize = in.readInt();  // 4byte Header Size
		int biWidth = in.readInt();  // 4byte Width
		int biHeight = in.readInt();  // 4byte Height
		in.readWord();  // 2byte Plane   (unused)
		int biBitCount = in.readWord();  // 2byte BitCount
		// Only the low word of the compression field is used in the checks below.
		int biCompression = in.readShortInt();  // Compression (low word)
		in.readWord();  // Compression (high word, unused)
		in.readInt();  // 4byte ImageSize (unused)
		in.readInt();  // 4byte XPixelsPerMeter
		in.readInt();  // 4byte YPixelsPerMeter
		int biColorUsed = in.readInt();  // 4byte ColorUsed
		in.readInt();  // 4byte ClrImportantCount (unused)

		// default masks for 16bit format
		int maskR = 0x7C00;
		int maskG = 0x03E0;
		int maskB = 0x001F;

		// Masks are read when the header is large enough to hold them or compression is 3. Taking
		// 12 from biSize stops the skip loop from skipping those bytes again. For example, biSize
		// 56 reads the masks and then skips 4 bytes.
		if ((biSize >= 52) || (biCompression == 3)) {
			// color masks follow the header
			maskR = in.readInt();  // 4byte Mask R
			maskG = in.readInt();  // 4byte Mask G
			maskB = in.readInt();  // 4byte Mask B
			biSize -= 12;  // 12byte of masks
		}

		for (int i = 0; i < biSize - 40; ++i) {
			// skip the rest of the header
			in.readByte();
		}

		if (loadListener != null) {
			loadListener.hasLoadedHeader();
		}

		// Negative sizes are rejected, and so are sizes whose product does not fit in an int, so
		// the pixel array length stays valid.
		if (biWidth < 0 || biHeight < 0 || biColorUsed < 0
				|| (long) biWidth * biHeight > Integer.MAX_VALUE) {
			return false;
		}

		size = new Dimension(biWidth, biHeight);

		boolean result = false;
		// Any bit count not listed leaves result false. The palette is read before
		// readHeaderOffset, so any skip begins after the palette.
		switch (biBitCount) {
		case 1 :
			// Only the 1-bit format marks the image as colour-dependent, which enables the
			// two-colour mapping in getPixel(int, int).
			dependOnColor = true;
			if (biColorUsed == 0) biColorUsed = 2;
			readPalette(biColorUsed);
			readHeaderOffset();
			result = read1Bit();
			break;
		case 4 :
			dependOnColor = false;
			if (biColorUsed == 0) biColorUsed = 16;
			readPalette(biColorUsed);
			readHeaderOffset();
			switch (biCompression) {
			case 0 :
				result = read4Bit();
				break;
			case 2 :
				result = readRLE4();
				break;
			default :
				break;
			}
			break;
		case 8 :
			dependOnColor = false;
			if (biColorUsed == 0) biColorUsed = 256;
			readPalette(biColorUsed);
			readHeaderOffset();
			switch (biCompression) {
			case 0 :
				result = read8Bit();
				break;
			case 1 :
				result = readRLE8();
				break;
			default :
				break;
			}
			break;
		case 16 :
			dependOnColor = false;
			readHeaderOffset();
			result = read16Bit(maskR, maskG, maskB);
			break;
		case 24 :
			dependOnColor = false;
			readHeaderOffset();
			result = read24Bit();
			break;
		case 32 :
			dependOnColor = false;
			readHeaderOffset();
			result = read32Bit();
			break;
		}
		return result;
	}

	protected boolean readHeader() {
		boolean result = false;
		try {
			// in.length is reset to 0 before the header is read; readHeaderOffset later uses it.
			in.length = 0;
			in.readWord();  //BM
			in.readInt();  //file size
			in.readInt();  //reserved
			// The fifth field of the file header is kept as headerOffset. An IOException here
			// returns false instead of propagating.
			headerOffset = in.readInt();
			result = true;

		} catch (IOException e) {
			result = false;
		}
		return result;
	}

	protected boolean readHeaderOffset() throws IOException {
		if (withHeader) {
			// Skips headerOffset plus in.length bytes one at a time; without a file header nothing
			// is skipped.
			int skip = headerOffset + in.length;
			for (int i = 0; i < skip; ++i) {
				in.readByte();
			}
			return true;
		} else {
			// no file header to skip
			return true;
		}
	}

	protected boolean readPalette(int num) throws IOException {
		palette = new int[num];
		for (int i = 0; i < num; ++i) {
			// Each entry is 4 bytes, and the top byte is set so that every palette colour is
			// opaque.
			palette[i] = in.readInt() | 0xFF000000;
		}
		return true;
	}

	/**
	 * Reads run-length codes until the end-of-bitmap escape. End-of-line moves to the row above,
	 * delta moves the position, and counts of 3 or more copy literal nibbles.
	 */
	protected boolean readRLE4() throws IOException {
		pixel = new int[size.width * size.height];
		boolean finish = false;
		int xx = 0;
		int yy = size.height - 1;
		int pointer = yy * size.width;
		while (!finish) {
			int data = in.readByte();
			int param = 0;
			if (data == 0) {  // escape
				param = in.readByte();
				switch (param) {
				case 0 :  // End of line
					if (loadListener != null) {
						loadListener.hasLoadedLine(yy);
					}
					xx = 0;
					--yy;
					pointer = yy * size.width;
					break;
				case 1 :  // End of bitmap
					finish = true;
					break;
				case 2 :  // Delta
					xx += in.readByte();
					yy -= in.readByte();
					pointer = yy * size.width + xx;
					break;
				default :  // Absolute
					for (int i = 0; i < param / 2; ++i) {
						data = in.readByte();
						// Pixels past the row width are dropped, and the row position stops
						// advancing.
						if (xx < size.width) {
							putPixel(pointer++, paletteColor((data & 0xF0) >> 4));
							++xx;
						}
						if (xx < size.width) {
							putPixel(pointer++, paletteColor(data & 0x0F));
							++xx;
						}
					}
					if (param % 2 != 0) {
						data = in.readByte();
						if (xx < size.width) {
							putPixel(pointer++, paletteColor((data & 0xF0) >> 4));
							++xx;
						}
					}
					// Literal data is padded to an even byte count; for param 5, 3 bytes are read,
					// so one more byte is skipped.
					if (((param + 1) / 2) % 2 != 0) {
						in.readByte();  // WORD alignment
					}
				}
			} else {
				// Encoded mode
				int colors = in.readByte();
				int p0 = paletteColor((colors & 0xF0) >> 4);
				int p1 = paletteColor(colors & 0x0F);
				for (int i = 0; i < data / 2; ++i) {
					if (xx < size.width) {
						putPixel(pointer++, p0);
						++xx;
					}
					if (xx < size.width) {
						putPixel(pointer++, p1);
						++xx;
					}
				}
				if (data % 2 != 0) {
					if (xx < size.width) {
						putPixel(pointer++, p0);
						++xx;
					}
				}
				// no WORD  alignment
			}
		}

		return true;
	}

	/**
	 * Same escape handling as readRLE4, with one byte per pixel. Positions are checked only by
	 * putPixel, which throws if a delta or run goes outside the array.
	 */
	protected boolean readRLE8() throws IOException {
		pixel = new int[size.width * size.height];
		boolean finish = false;
		int xx = 0;
		int yy = size.height - 1;
		int pointer = yy * size.width;
		while (!finish) {
			int data = in.readByte();
			int param = 0;
			if (data == 0) {  // escape
				param = in.readByte();
				switch (param) {
				case 0 :  // End of line
					if (loadListener != null) {
						loadListener.hasLoadedLine(yy);
					}
					xx = 0;
					--yy;
					pointer = yy * size.width;
					break;
				case 1 :  // End of bitmap
					finish = true;
					break;
				case 2 :  // Delta
					xx += in.readByte();
					yy -= in.readByte();
					pointer = yy * size.width + xx;
					break;
				default :  // Absolute
					for (int i = 0; i < param; ++i) {
						putPixel(pointer++, paletteColor(in.readByte()));
					}
					xx += param;
					// For an odd literal count, such as 3 bytes, one pad byte keeps the data
					// word-aligned.
					if (param % 2 != 0) {
						in.readByte();  // WORD alignment
					}
				}
			} else {
				// Encoded mode
				int color = paletteColor(in.readByte());
				for (int i = 0; i < data; ++i) {
					putPixel(pointer++, color);
				}
				xx += data;
				// no WORD alignment
			}
		}
		return true;
	}

	/**
	 * Overrides the flag set during decoding, which changes what getPixel(int, int) returns.
	 */
	public void setDependOnColor(boolean flag) {
		this.dependOnColor = flag;
	}

	/**
	 * Turns a bad index from the stream into an IOException instead of an array index error.
	 */
	private int paletteColor(int index) throws IOException {
		if (index < 0 || index >= palette.length) {
			throw new IOException("palette index out of range: " + index);
		}
		return palette[index];
	}

	private void putPixel(int index, int color) throws IOException {
		if (index < 0 || index >= pixel.length) {
			throw new IOException("pixel position out of range: " + index);
		}
		pixel[index] = color;
	}

	/**
	 * True only for the 1-bit format unless setDependOnColor changes it.
	 */
	private boolean dependOnColor;
	private Dimension size;
	private boolean loaded;

	private int[] palette;
	/**
	 * Row-major ARGB values, top row first, width times height entries.
	 */
	private int[] pixel;

	private BinInputStream in;
	private GDI2BitmapLoadListener loadListener;

	private boolean withHeader;
	/**
	 * Read from the file header; it stays 0 when there is no header.
	 */
	private int headerOffset;

};
