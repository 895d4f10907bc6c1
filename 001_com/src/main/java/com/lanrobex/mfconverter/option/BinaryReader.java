/*
 * Contract for reading little- or big-endian primitives, strings, colors, points, rectangles and
 * matrices from a byte source; in AbstractBinaryReader every other read is built on readRaw and
 * readInto.
 */
package com.lanrobex.mfconverter.option;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;

import java.io.IOException;

/**
 * An interface to support portable (Big- and Little-Endian) reading of primitives and supported data structures from a binary stream.
 * 
 */
public interface BinaryReader {

	/**
	 * Returns one byte as 0 to 255, or a negative value at end of stream, which
	 * AbstractBinaryReader's reads turn into EOFException.
	 */
	public abstract int readRaw() throws IOException;

	/**
	 * Returns how many bytes went into b, negative at end; readFully loops on it until the full
	 * count arrives.
	 */
	public abstract int readInto(byte[] b) throws IOException;

	public abstract byte readByte() throws IOException;

	public abstract byte[] readBytes(int numBytes) throws IOException;

	public abstract byte[] readBytesByByte(int numBytes) throws IOException;

	public abstract void readFully(int numBytes, byte[] bytes, int bytesIndex) throws IOException;

	public abstract int readUnsignedByte() throws IOException;

	public abstract int[] readUnsignedByteArray(int count) throws IOException;

	public abstract String readUtf16String(int length) throws IOException;

	public abstract boolean readBoolean() throws IOException;

	public abstract short readShort() throws IOException;

	public abstract int readSignedShort() throws IOException;

	public abstract int readInt() throws IOException;

	public abstract long readUnsignedInt32() throws IOException;

	public abstract int readInt32() throws IOException;

	public abstract int readDwordAsInt() throws IOException;

	public abstract float readFloat() throws IOException;

	public abstract int readWord() throws IOException;

	/**
	 * AbstractBinaryReader casts the unsigned 32-bit value to int, so bytes FF FF FF FF come back
	 * as -1.
	 */
	public abstract int readOffset() throws IOException;

	public abstract int readUInt16() throws IOException;
	public abstract int readColorRef() throws IOException;
	/**
	 * With needsTransform true, AbstractBinaryReader widens its min and max bounds with the point.
	 */
	public abstract Point readPoint(boolean needsTransform) throws IOException;
	public abstract Point[] readShortPoints(int count) throws IOException;
	public abstract Point readScaledIntPoint() throws IOException;
	public abstract Point[] readIntPoints(int count) throws IOException;
	public abstract Rect readSizeRect() throws IOException;
	public abstract Rect readShortRect() throws IOException;
	public abstract Rect readIntRect() throws IOException;
	public abstract Matrix readMatrix() throws IOException;
	public abstract void skip(int i) throws IOException;
	/**
	 * AbstractBinaryReader maps later bounds updates through this matrix while returned points
	 * stay untransformed.
	 */
	public abstract void applyMatrix(Matrix m);

}
