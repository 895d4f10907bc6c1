package com.lanrobex.mfconverter.option;

import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Base implementation of {@link BinaryReader} for portable (Big- and Little-Endian) reading of primitives and supported data structures from a binary stream.
 * 
 */
public abstract class AbstractBinaryReader implements BinaryReader {

	protected InputStream stream;
	// Bounds start inverted so that the first point sets them.
	public float maxY = -9.223372E18F;
	public float maxX = -9.223372E18F;
	public float minY = 9.223372E18F;
	public float minX = 9.223372E18F;
	/**
	 * Row-major 3x3 in the order Matrix.getValues writes it. It stays identity until applyMatrix
	 * is called and is read only by expandBounds.
	 */
	protected float[] transform = new float[] { 1,0,0,0,1,0,0,0,1};
	protected boolean hasTransform = false;

	/**
	 * True when multi-byte values are stored least significant byte first.
	 */
	protected boolean littleEndian;

	public InputStream getStream() {
		return stream;
	}

	/**
	 * Reads a single byte.
	 * 
	 * @return the byte read
	 * @exception EOFException if the end of the data stream is reached
	 * @exception IOException if some other I/O error occurs
	 */
	@Override
	public byte readByte() throws EOFException, IOException {
		// A negative readRaw result marks end of data; otherwise the low 8 bits come back as a
		// signed byte, so 0xFF gives -1.
		int b = readRaw();
		if (b<0) throw new EOFException();
		return (byte)b;
	}

	@Override
	public byte[] readBytes(int numBytes) throws IOException {
		checkCount(numBytes);
		// Requests up to 2048 bytes are allocated at once. Larger ones go in 2048-byte chunks, so
		// a corrupt huge count hits EOF before a huge array exists.
		if (numBytes <= 2048) {
			byte[] array = new byte[numBytes];
			readFully(numBytes, array, 0);
			return array;
		}
		// Grow with the data actually read rather than the declared size
		ByteArrayOutputStream out = new ByteArrayOutputStream(2048);
		byte[] chunk = new byte[2048];
		int remaining = numBytes;
		while (remaining > 0) {
			int n = Math.min(chunk.length, remaining);
			readFully(n, chunk, 0);
			out.write(chunk, 0, n);
			remaining -= n;
		}
		return out.toByteArray();
	}

	@Override
	public byte[] readBytesByByte(int numBytes) throws IOException {
		checkCount(numBytes);
		// Reads one byte per readRaw call. Capacity is capped at 2048 so a bogus count is never
		// preallocated; a count of 0 returns an empty array.
		ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(numBytes, 2048));
		for(int i=0;i<numBytes;i++) {
			out.write(readByte());
		}
		return out.toByteArray();
	}

	/**
	 * Negative counts fail here, before any allocation or read.
	 */
	private static void checkCount(int count) throws IOException {
		if (count < 0) {
			throw new IOException("Invalid count: " + count);
		}
	}

	@Override
    public void readFully(int numBytes, byte[] bytes, int bytesIndex) throws IOException {
		// Fills bytes[bytesIndex .. bytesIndex + numBytes), so the target must have that much room
		// past bytesIndex.
		checkCount(numBytes);
		// Break up into 2K chunks to avoid over allocating memory
		int bytesRead = 0;
		byte[] bytesSoFar = new byte[Math.min(numBytes, 2048)];
		while (bytesRead < numBytes) {
			int bytesLeft = numBytes - bytesRead;
			// Shrinking the scratch buffer for the last piece means readInto is never asked for
			// more bytes than are still owed.
			if (bytesLeft < bytesSoFar.length) {
				bytesSoFar = new byte[bytesLeft];
			}
			int bytesReadThisTime = readInto(bytesSoFar);
			// A zero-length read is retried; only a negative result ends the loop early.
			if (bytesReadThisTime>0) {
				System.arraycopy(bytesSoFar, 0, bytes, bytesRead + bytesIndex, bytesReadThisTime);
				bytesRead += bytesReadThisTime;
			} else if (bytesReadThisTime<0) {
				throw new EOFException();
			}
		}
	}

	/**
	 * Reads an unsigned byte.
	 * 
	 * @return An int between 0 and 255 inclusive
	 * @exception EOFException if the end of the data stream is reached
	 * @exception IOException if some other I/O error occurs
	 */
	@Override
	public int readUnsignedByte() throws IOException {
		int b = readRaw();
		if (b<0) throw new EOFException();
		return b;
	}
	
	@Override
	public int[] readUnsignedByteArray(int count) throws IOException {

		checkCount(count);
		// Starts with at most 2048 entries and doubles, capped at count, only as bytes arrive. The
		// returned length always equals count, e.g. 3000 grows 2048 to 3000.
		int[] buffer = new int[Math.min(count, 2048)];
		for(int i = 0; i< count; i++) {
			int b = readRaw();
			if (b < 0) throw new EOFException();
			if (i == buffer.length) {
				buffer = Arrays.copyOf(buffer, (int) Math.min((long) count, 2L * buffer.length));
			}
			buffer[i] = b;
		}
		return buffer;
	}

	/**
	 * Reads a boolean (1 byte)
	 * 
	 * @return a boolean
	 * @exception EOFException if the end of the data stream is reached
	 * @exception IOException if some other I/O error occurs
	 */
	@Override
	public boolean readBoolean() throws IOException {

		// Any nonzero byte counts as true.
		if (readByte() != 0)
			return true;

		return false;
	}

	/**
	 * Reads a signed two byte short according to the endianness
	 * setting.
	 * 
	 * @return a signed short
	 * @exception EOFException if the end of the data stream is reached
	 * @exception IOException if some other I/O error occurs
	 */
	@Override
	public short readShort() throws IOException {

		// The sign comes from the cast: little-endian bytes 0xFE 0xFF give (short)0xFFFE = -2.
		int d1 = readUnsignedByte();
		int d2 = readUnsignedByte();
		if (littleEndian)
			return (short) ((d2 << 8) + d1);
		else
			return (short) ((d1 << 8) + d2);
	}

	/**
	 * Reads a signed two byte short according to the endianness
	 * setting.
	 * 
	 * @return a signed short
	 * @exception EOFException if the end of the data stream is reached
	 * @exception IOException if some other I/O error occurs
	 */
	@Override
	public int readSignedShort() throws IOException {

		int ret;
		// readByte sign-extends the high byte, so the result is -32768..32767; little-endian 0x00
		// 0x80 gives -32768.
		if (littleEndian) {
			ret = readUnsignedByte();
			ret |= readByte() << 8;
		} else
			ret = (readByte() << 8) | readUnsignedByte() ;
		return ret;
	}


	@Override
	public int readUInt16() throws IOException {
		// Always 0..65535; little-endian 0xFE 0xFF gives 65534.
		int d1 = readUnsignedByte();
		int d2 = readUnsignedByte();
		if (littleEndian)
			return ((d2 << 8) + d1);
		else
			return ((d1 << 8) + d2);
	}
	
	/**
	 * Reads a signed four byte integer according to the endianness
	 * setting.
	 * 
	 * @return a signed int
	 * @exception EOFException if the end of the data stream is reached
	 * @exception IOException if some other I/O error occurs
	 */
	public int readQuadInt() throws IOException {
		// Shifting the top byte by 24 sets the int sign bit, so 0xFF 0xFF 0xFF 0xFF reads as -1 in
		// either byte order.
		int d1 = readUnsignedByte();
		int d2 = readUnsignedByte();
		int d3 = readUnsignedByte();
		int d4 = readUnsignedByte();
		if (littleEndian)
			return (d4 << 24) + (d3 << 16) + (d2 << 8) + d1;
		else
			return (d1 << 24) + (d2 << 16) + (d3 << 8) + d4;
	}


	/**
	 * Reads a unsigned four byte integer according to the endianness setting.
	 */
	@Override
	public int readInt32() throws IOException {
		// Narrowing wraps values above Integer.MAX_VALUE: 0xFFFFFFFF (4294967295L) becomes -1.
		return (int) readUnsignedInt32();
	}

	@Override
	public long readUnsignedInt32() throws IOException {
		// Bytes are widened to long before shifting, so the result stays 0..4294967295 and never
		// turns negative.
		long d1 = readUnsignedByte();
		long d2 = readUnsignedByte();
		long d3 = readUnsignedByte();
		long d4 = readUnsignedByte();
		if (littleEndian)
			return (d4 << 24) + (d3 << 16) + (d2 << 8) + d1;
		else
			return (d1 << 24) + (d2 << 16) + (d3 << 8) + d4;
	}

	/**
	 * Reads a signed four byte integer according to the endianness
	 * setting.
	 * 
	 * @return a signed int
	 * @exception EOFException if the end of the data stream is reached
	 * @exception IOException if some other I/O error occurs
	 */
	@Override
	public int readInt() throws IOException {
		return readQuadInt();
	}

	@Override
	public int readDwordAsInt() throws IOException {
		return (int) readUnsignedInt32();
	}

	/**
	 * Reads a four byte float according to the endianness setting.
	 * 
	 * @return a four byte float
	 * @exception EOFException if the end of the data stream is reached
	 * @exception IOException if some other I/O error occurs
	 */
	@Override
	public float readFloat() throws IOException {
		// Reinterprets the 32 bits as an IEEE 754 single; no numeric conversion happens.
		return Float.intBitsToFloat(readQuadInt());
	}

	/**
	 * Reads a word -- an unsigned two byte number 
	 * @return an unsigned two byte number
	 * @exception EOFException if the end of the data stream is reached
	 * @exception IOException if some other I/O error occurs
	 */
	@Override
	public int readWord() throws IOException {
		return readUInt16();
	}

	/**
	 * Reads an offset -- an unsigned four byte number 
	 * @return an unsigned four byte number
	 * @exception EOFException if the end of the data stream is reached
	 * @exception IOException if some other I/O error occurs
	 */
	@Override
	public int readOffset() throws IOException {
		return (int) readUnsignedInt32();
	}

	/**
	 * Reads an UTF-16 String 
	 * @return a String
	 * @exception EOFException if the end of the data stream is reached
	 * @exception IOException if some other I/O error occurs
	 */
	@Override
	public String readUtf16String(final int length) throws IOException {
		// length counts 2-byte units and is always decoded as UTF-16LE, whatever littleEndian
		// says. Example: 4 units A,0,B,0,0,0,0,0 give "AB".
		final byte[] buffer = readBytes(length*2);
		
		int bufferpos = (length * 2);
		// Only an aligned 0x0000 unit ends the text; without one all length units are decoded.
		for(int i = 0; i < (length * 2); i+=2) {
			if(buffer[i] == 0 && buffer[i+1] == 0) {
				bufferpos=i;
				break;
			}
		}
		return new String(buffer, 0, bufferpos, "UTF-16LE");
	}

	@Override
	public int readColorRef() throws IOException {
		// Stream order is red, green, blue, then one unused byte; Color.rgb returns an opaque ARGB
		// int.
		int r = readUnsignedByte();
		int g = readUnsignedByte();
		int b = readUnsignedByte();
		// reserved byte
		readByte();
		return Color.rgb(r, g, b);
	}

	public Point readScaledShortPoint() throws IOException {
		return readShortPoint(true);
	}

	public Point readShortPoint(boolean useColorTransform) throws IOException {
		short x = readShort();
		short y = readShort();
		// With useColorTransform set the point only widens the bounds; the returned coordinates
		// are never transformed.
		return useColorTransform ? transformPoint(x, y) : new Point(x, y);
	}
	@Override
	public Point[] readShortPoints(int count) throws IOException {
		checkCount(count);
		// Capacity is capped at 2048 so a bad count fails with EOF rather than a large allocation.
		// Every point widens the bounds.
		List<Point> points = new ArrayList<Point>(Math.min(count, 2048));
		for(int i=0;i<count;i++) {
			points.add(readScaledShortPoint());
		}
		return points.toArray(new Point[points.size()]);
	}

	@Override
	public Point readScaledIntPoint() throws IOException {
		return readPoint(true);
	}

	@Override
	public Point readPoint(boolean needsTransform) throws IOException {
		int x = readInt();
		int y = readInt();
		return needsTransform ? transformPoint(x, y) : new Point(x, y);
	}
	
	@Override
	public Point[] readIntPoints(int count) throws IOException {
		checkCount(count);
		List<Point> points = new ArrayList<Point>(Math.min(count, 2048));
		for(int i=0;i<count;i++) {
			points.add(readScaledIntPoint());
		}
		return points.toArray(new Point[points.size()]);
	}
	@Override
	public Rect readSizeRect() throws IOException {
		// Java evaluates arguments left to right, so width is read before height; left and top
		// stay 0.
		return new Rect(0,0,readInt(), readInt());
	}
	@Override
	public Rect readShortRect() throws IOException {
		// Unsigned 16-bit values, read in the order left, top, right, bottom.
		return new Rect(readUInt16(), readUInt16(), readUInt16(), readUInt16());
	}
	@Override
	public Rect readIntRect() throws IOException {
		return new Rect(readInt(), readInt(), readInt(), readInt());
	}
	@Override
	public Matrix readMatrix() throws IOException {
		Matrix m = new Matrix();
		float[] transform = new float[] {
				readFloat(), readFloat(), readFloat(), 
				readFloat(), readFloat(), readFloat(), 
				0,0,1
		};
		// Stream values v0..v5 become [v0, v2, v4, v1, v3, v5, 0, 0, 1] in setValues' row-major
		// order, putting v4 and v5 in the translation slots.
		float temp = transform[1];
		transform[1]=transform[2];
		transform[2]=transform[4];
		transform[4]=transform[3];
		transform[3]=temp;
		m.setValues(transform);
		return m;
	}
	@Override
	public void applyMatrix(Matrix m) {
		// Copies the values now, so later changes to m leave the bounds unaffected.
		m.getValues(transform);
		hasTransform = true;
	}

	public void expandBounds(float x, float y) {
		if(hasTransform) {
			float xt = x;
			float yt = y;
			// x' = x*t0 + y*t1 + t2. Example: with t2 = 10 and otherwise identity, point (5, 5)
			// counts as (15, 5).
			x = xt * transform[0] + yt * transform[1] + transform[2];
			y = xt * transform[3] + yt * transform[4] + transform[5];
		}
		// Bounds only widen; nothing in this class resets them.
		if (x > maxX) maxX = x;
		if (y > maxY) maxY = y;
		if (x < minX) minX = x;
		if (y < minY) minY = y;
	}

	private Point transformPoint(int x, int y) {
		expandBounds(x, y);
		return new Point(x,y);
	}

}
