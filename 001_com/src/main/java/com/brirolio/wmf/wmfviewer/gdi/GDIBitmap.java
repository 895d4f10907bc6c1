/*
 * Decodes a device-independent bitmap from a BinInputStream into an int array of opaque ARGB
 * pixels, with row y at index y*width. The constructor may first read a file header, then
 * readBitmap parses the info header, reads a colour table for 1-, 4- and 8-bit images, skips to
 * the pixel data through readHeaderOffset and calls a reader chosen by bit count and compression.
 * Rows arrive bottom-up, so each reader fills from the last row upward and notifies the optional
 * listener after each finished row. The size, palette and pixel fields are written during this one
 * load, and loaded records whether it succeeded.
 */
package com.brirolio.wmf.wmfviewer.gdi;

import java.io.IOException;
import java.util.Arrays;

public class GDIBitmap 
{
	private boolean loaded;
	/**
	 * When true, getPixel(fore, back) recolours the image against palette entry 0 instead of
	 * returning stored colours; readBitmap sets it only for 1-bit data.
	 */
	private boolean dependoncolor;
	private BinInputStream in;
	private Dimension size;
	/**
	 * Row-major pixels, index y*width+x; every reader stores values with alpha 0xFF.
	 */
	private int[] pixel;
	private int[] palette;
	private boolean withheader;
	/**
	 * Pixel-data offset taken from the file header; stays 0 when there is no header.
	 */
	private int headeroffset;
	private GDI2BitmapLoadListener loadlistener;

	public  GDIBitmap(BinInputStream in) throws IOException 
	{
		this(in, null);
	}
	
	public  GDIBitmap(BinInputStream in, GDI2BitmapLoadListener loadlistener) throws IOException 
	{
		this(in, loadlistener, false);		
	}
	
	public  GDIBitmap(BinInputStream in, GDI2BitmapLoadListener loadlistener, boolean withheader) throws IOException 
	{
		this.in         = in;
		this.loadlistener = loadlistener;
		this.withheader = withheader;
		headeroffset = 0;
		// Short-circuit order matters: with a header, a failed readHeader skips readBitmap and
		// leaves loaded false, while an IOException from readBitmap escapes the constructor.
		loaded      = (!withheader || readHeader()) && readBitmap();
	}
	
	public boolean dependOnColor()
	{
		return dependoncolor; 
	}
	
	public int getHeight() 
	{
		return size.height;
	}
	
	/**
	 * Returns the internal array itself, so caller changes alter the bitmap; null until a load
	 * succeeded.
	 */
	public int[] getPixel() 
	{
		return loaded?pixel:null;
	}

	protected int[] getPixel(int forecolor, int bkcolor) 
	{
		int[] tmp = null;
		if (loaded) 
		{
			if (dependOnColor()) 
			{
				tmp = new int[pixel.length];
				for (int i=0; i < pixel.length; i++) 
				{
					// Pixels equal to palette[0] take forecolor and all others bkcolor, e.g. for a
					// black/white image whose palette[0] is black, black pixels become forecolor.
					if (pixel[i] != palette[0]) tmp[i] = bkcolor;
					else tmp[i] = forecolor;
				}
			} 
			else tmp = pixel;
		}
		return tmp;
	}

	public Dimension getSize() 
	{
		return new Dimension(size);
	}

	public int getWidth() 
	{
		return size.width;
	}
	
	public boolean isLoaded() 
	{
		return loaded;
	}
	
	protected boolean read16Bit(int redmask, int greenmask, int bluemask) throws IOException 
	{
		pixel = new int[size.width*size.height];
		int rb,gb,bb;
		int r,b,g;
		// Each pixel is two bytes, so an odd width leaves rows two bytes short of a 4-byte
		// boundary: width 3 gives 6 bytes plus 2 padding.
		int padding = (size.width%2)*2; // padding;
		// Masks move into the high half so each shift count below brings a channel's top bit to
		// bit 7; for red 0x7C00 becomes 0x7C000000 and rb ends at 23, mapping the 5-bit field onto
		// 0xF8.
		redmask   <<= 16;
		greenmask <<= 16;
		bluemask  <<= 16;
		rb=gb=bb=0;
		while((redmask  >>> rb & 0xFFFFFF00) != 0) rb++;
		while((greenmask>>> gb & 0xFFFFFF00) != 0) gb++;
		while((bluemask >>> bb & 0xFFFFFF00) != 0) bb++;
		for (int y=size.height-1; y>=0; y--) 
		{
			for (int x=0; x<size.width;x++) 
			{
				// The 16-bit word goes into the high half to line up with the shifted masks.
				int a = (in.readWord() << 16) & 0xFFFF0000;
				r = (a & redmask)   >>> rb;
				g = (a & greenmask) >>> gb;
				b = (a & bluemask)  >>> bb;
				pixel[y*size.width+x] = (0xFF << 24) | ((r<<16) & 0x00FF0000) |
									    ((g<< 8) & 0x0000FF00) | (b & 0x000000FF); 
			}
			for (int i=0; i<padding; i++) in.readByte();
			if (loadlistener != null) loadlistener.hasLoadedLine(y);
		}
		return true;
	}
	
	protected boolean read1Bit() throws IOException 
	{
		pixel = new int[size.width*size.height];
		// Bytes per row are ceil(width/8) rounded up to 4: width 10 uses 2 bytes, so padding is 2.
		int padding = 4-(1+(size.width-1>>3))%4; 
		if (padding==4) padding=0;
		for (int y=size.height-1; y>=0; y--) 
		{
			int b=8;
			int a=0;
			for (int x=0; x<size.width; x++) 
			{ 
				if (b == 8) 
				{
					b = 0;
					a = in.readByte();
				}
				// Bits are read most significant first; a set bit picks palette[1].
				if ((a & (0x80>>b)) != 0) pixel[size.width*y+x] = palette[1];
				else pixel[size.width*y+x] = palette[0];
				b++; 
			}
			for (int i=0; i<padding; i++) in.readByte(); // padding
			if (loadlistener != null) loadlistener.hasLoadedLine(y);
		}
		return true;
	}
	
	
	protected boolean read24Bit() throws IOException 
	{
		pixel = new int[size.width*size.height];
		// Width 5 gives 15 bytes, so padding is 1.
		int padding = (4-size.width*3%4); // padding;
		if (padding==4) padding=0;
		
		for (int y=size.height-1; y>=0; y--) 
		{
			for (int x=0; x<size.width;x++) 
			{
				int b = in.readByte();
				int g = in.readByte();
				int r = in.readByte();
				pixel[y*size.width+x] = (0xFF << 24) | ((r<<16) & 0x00FF0000) |
									    ((g<< 8) & 0x0000FF00) | (b & 0x000000FF);
			}
			for (int i=0; i<padding; i++) in.readByte(); // padding
			if (loadlistener != null) loadlistener.hasLoadedLine(y);
		}
		return true;
	}

	protected boolean read32Bit() throws IOException 
	{
		pixel = new int[size.width*size.height];
		for (int y=size.height-1; y>=0; y--) 
		{
			for (int x=0; x<size.width;x++) 
			{
				int b = in.readByte();
				int g = in.readByte();
				int r = in.readByte();
				in.readByte(); // reserved byte
				pixel[y*size.width+x] = (0xFF << 24) | ((r<<16) & 0x00FF0000) |
									    ((g<< 8) & 0x0000FF00) | (b & 0x000000FF);
			}
			if (loadlistener != null) loadlistener.hasLoadedLine(y);
		}
		return true;
	}

	protected boolean read4Bit() throws IOException 
	{
		pixel = new int[size.width*size.height];
		// Width 5 needs 3 bytes per row (two full bytes plus a high nibble), so padding is 1.
		int padding = 4-(1+(size.width-1)/2)%4; 
		if (padding==4) padding=0;
		for (int y=size.height-1; y>=0; y--) 
		{
			for (int x=0; x<size.width/2; x++) 
			{ 
				int a = in.readByte();
				// The high nibble is the left pixel of each pair.
				pixel[size.width*y + x*2]   = palette[(a & 0xF0) >>> 4];
				pixel[size.width*y + x*2+1] = palette[(a & 0x0F)];
			}
			if (size.width%2 != 0) // odd width: last pixel in high nibble
			{ 
				int a = in.readByte();
				pixel[(y+1)*size.width-1] = palette[(a & 0xF0) >>> 4];
			}
			for (int i=0; i<padding; i++) in.readByte(); // padding
			if (loadlistener != null) loadlistener.hasLoadedLine(y);
		}
		return true;
	}

	protected boolean read8Bit() throws IOException {
		pixel = new int[size.width*size.height];
		// Width 5 gives padding 3, for an 8-byte row.
		int padding = (4-size.width%4); // padding;
		if (padding==4) padding=0;

		for (int y=size.height-1; y>=0; y--) 
		{
			for (int x=0; x<size.width;x++) 
				pixel[size.width*y+x] = palette[in.readByte()];
				
			for (int i=0; i<padding; i++) in.readByte(); // padding
			if (loadlistener != null) loadlistener.hasLoadedLine(y);
		}
		return true;
	}
	
	protected boolean readBitmap() throws IOException 
	{
		pixel = null;
		// Fields come in header order, so none of these reads may be dropped or reordered.
		int headersize = in.readInt();
		int width      = in.readInt();
		int height     = in.readInt();
		in.readWord(); // planes
		int bitcount   = in.readWord();
		int compression= in.readShortInt();
		in.readWord();
		in.readInt(); // sizeimage
		in.readInt(); // xpelspermeter
		in.readInt(); // ypelspermeter
		int clrused    = in.readInt();
		in.readInt(); // clrimportant
		
		int rm = 0x7C00; int gm = 0x03E0; int bm = 0x001F;
		// Masks exist when the header is large enough or compression is 3; otherwise the 5-5-5
		// defaults apply. Deducting 12 keeps the skip below from consuming the masks again:
		// headersize 56 reads the masks, then skips 4 bytes.
		if (headersize >= 52 || compression == 3) 
		{
			rm = in.readInt();
			gm = in.readInt();
			bm = in.readInt();
			headersize -= 12;
		}
		for (int i=0; i<headersize-40; i++) in.readByte(); 
		if (loadlistener != null) loadlistener.hasLoadedHeader();

		// Size is set before validation, so width and height are readable even when the load
		// fails.
		size = new Dimension(width, height);
		// Zero or negative dimensions, or a pixel count above Integer.MAX_VALUE, stop the load
		// before any array is allocated.
		if (width <= 0 || height <= 0 || (long) width * height > Integer.MAX_VALUE) return false;
		boolean ok = false;
		// An unlisted bit count leaves ok false, and so does an unsupported compression in the 4-
		// and 8-bit cases.
		switch (bitcount)
		{
		case 1:	dependoncolor = true; 
				// A clrused of 0 means the full table for the bit depth.
				if (clrused ==  0) clrused = 2; 
				ok = readColorTable(clrused, bitcount);
				readHeaderOffset();
				ok &= read1Bit();
				break;
		case 4: dependoncolor = false;
		        if (clrused ==  0) clrused = 16;
			    ok = readColorTable(clrused, bitcount);
			    readHeaderOffset();
			    switch (compression) 
			    {
			    case 0 :ok &= read4Bit(); break;
			    case 2 :ok &= readRLE4(); break;
			    default:ok &= false; break;
			    }
			    break;
		case 8: dependoncolor = false;
				if (clrused == 0) clrused = 256; 
				ok = readColorTable(clrused, bitcount);
				readHeaderOffset();
				switch (compression)
				{
				case 0 :ok &= read8Bit(); break;
				case 1 :ok &= readRLE8(); break;
				default:ok &= false; break;
				}
				break;
		case 16:dependoncolor = false;
                readHeaderOffset();
                ok = read16Bit(rm, gm, bm);
				break;
		case 24:dependoncolor = false;
                readHeaderOffset();
                ok = read24Bit();
				break;
		case 32:dependoncolor = false;
                readHeaderOffset();
                ok = read32Bit();
			    break;
		}
		return ok;
	}
	
	/**
	 * Reads the file header fields and keeps only the data offset; any IOException is swallowed
	 * and reported as false.
	 */
	protected boolean readHeader() 
	{
		boolean ok = false;
		try {
			// BITMAPFILEHEADER
			in.length = 0; // reset streampos
			in.readWord(); // bitmap
			in.readInt();  // size 
			in.readInt();  // reserved
			headeroffset = in.readInt(); // offset to data
			ok   = true;
		} 
		catch (IOException iox) {}
		return ok;
	}
	
	/**
	 * Runs after the colour table and before the pixel data; with a header it reads and discards
	 * headeroffset plus in.length bytes, otherwise it reads nothing.
	 */
	protected boolean readHeaderOffset() throws IOException 
	{
		if (withheader) 
		{
			int offset = headeroffset + in.length;
			for (int i=0; i<offset; i++) in.readByte();
			return true;
		}
		else return true;
	}

	protected boolean readPalette(int colors) throws IOException 
	{
		palette = new int[colors];
		// Forces alpha to 0xFF on each entry.
		for (int i=0; i<colors; i++) palette[i] = 0xFF000000 | in.readInt(); 
		return true;
	}

	private boolean readColorTable(int colors, int bitcount) throws IOException 
	{
		// More entries than the depth allows raise IOException; a shorter table is padded with
		// opaque black so any index up to 2^bitcount-1 stays in bounds, e.g. 10 entries for 8-bit
		// grow to 256.
		int entries = 1 << bitcount;
		if (colors < 0 || colors > entries) throw new IOException("invalid palette size " + colors);
		boolean ok = readPalette(colors);
		if (palette.length < entries) 
		{
			int[] full = new int[entries];
			Arrays.fill(full, 0xFF000000);
			System.arraycopy(palette, 0, full, 0, palette.length);
			palette = full;
		}
		return ok;
	}

	private void setPixel(int pos, int color) 
	{
		// Out-of-range positions are ignored, which bounds the RLE decoders.
		if (pos >= 0 && pos < pixel.length) pixel[pos] = color;
	}
	
	/**
	 * Decodes 4-bit RLE: a nonzero count repeats the two nibble colours alternately, and a zero
	 * escape means end of line, end of data, a delta move or an absolute run. Writes stop at the
	 * row width.
	 */
	protected boolean readRLE4() throws IOException {
		pixel = new int[size.width *size.height];
		boolean done=false;
		int x=0;
		int y=size.height-1;
		int pos=y*size.width;
		while (!done) 
		{
			int a = in.readByte();
			if (a == 0) 
			{
				int b=in.readByte();
				switch (b) 
				{
				case 0: // new line
					if (loadlistener != null) loadlistener.hasLoadedLine(y);
					y--; pos=y*size.width; x=0; break;
				case 1: done = true; break; // EOF
				// Delta moves right by x and, since rows are stored bottom-up, down by decreasing
				// y.
				case 2: x+=in.readByte(); y-=in.readByte(); 
				        pos=y*size.width+x; break; // delta
				default:for (int lb=0; lb<b/2; lb++) 
				        { 
							int c = in.readByte();
							if (x < size.width) { setPixel(pos++, palette[(c & 0xF0) >> 4]); x++; }
							if (x < size.width) { setPixel(pos++, palette[(c & 0x0F)]); x++; }
				        }
				        if (b%2 != 0) 
				        { 
				        	int d= in.readByte();
				        	if (x < size.width) { setPixel(pos++, palette[(d & 0xF0) >> 4]); x++; }
					    }
				        // Absolute runs take (b+1)/2 bytes padded to an even count: b=5 uses 3
				        // bytes plus one alignment byte.
				        if (((b+1)/2)%2 != 0) in.readByte(); // align
			}
			} 
			else 
			{
				int c = in.readByte();
				int c1= palette[(c & 0xF0) >> 4];
				int c2= palette[ c & 0x0F];
				// With a=5 and c=0x12 this writes palette[1], palette[2], palette[1], palette[2],
				// palette[1].
				for (int lb=0; lb<a/2; lb++) 
				{ 
					if (x < size.width) { setPixel(pos++, c1); x++; }
					if (x < size.width) { setPixel(pos++, c2); x++; }
				}
				if (a%2 != 0) 
				{ 
					if (x < size.width) { setPixel(pos++, c1); x++; }
				}
			}
		}
		return true;
	}
	
	/**
	 * Decodes 8-bit RLE with the same escape codes as readRLE4, one palette index per byte.
	 */
	protected boolean readRLE8() throws IOException 
	{
		pixel = new int[size.width *size.height];
		boolean done=false;
		int x=0;
		int y=size.height-1;
		int pos=y*size.width;
		while (!done) 
		{
			int a = in.readByte();
			if (a == 0) 
			{
				int b=in.readByte();
				switch (b) 
				{
				case 0: // new line
					if (loadlistener != null) loadlistener.hasLoadedLine(y);
					y--; pos=y*size.width; x=0; break;
				case 1: done = true; break; // EOF
				case 2: x+=in.readByte(); y-=in.readByte(); 
				        pos=y*size.width+x; break; // delta
				// Runs are not clipped at the row width here; only setPixel's bounds check limits
				// them. Odd-length absolute runs are followed by one alignment byte.
				default:for (int lb=0; lb<b; lb++) 
				        { 
							int c = in.readByte();
							setPixel(pos++, palette[c]);
				        }
				        x+=b;
				        if (b%2 != 0) in.readByte(); // align
			}
			} 
			else 
			{
				int color = palette[in.readByte()];
				for (int lb=0; lb<a; lb++) 
				{ 
					setPixel(pos++, color);
				}
				x+=a;
			}
		}
		return true;
	}
	
	public void setDependOnColor(boolean bDependOnColor) 
	{
		// Changes how getPixel(fore, back) treats the image after loading.
		dependoncolor = bDependOnColor;
	}
}
