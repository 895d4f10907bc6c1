/*
 * Holds picture data read from a StreamReader: a point, depth, flags, rect and stride, then a
 * block of elements whose byte size each subclass defines, then one int length per element.
 * readFrom must see these fields in that fixed order, pads the element block to 4 bytes, and sums
 * the lengths into totalSize.
 */
package com.lanrobex.office.powerpoint;

import android.graphics.Point;
import android.graphics.Rect;

import java.io.IOException;

public abstract class PictureData2 {
	/**
	 * Bytes per element; readFrom multiplies the element count by this to size the data block.
	 */
	protected abstract int getElementSize();

	private Point point;
	private int depth;

	private int stride;

	private int flags;
	private Rect rect;
	private int totalSize;
	private int[] lengths;
	private float scale = 1;

	public int getFlags() {
		return flags;
	}

	public Point getPoint() {
		return point;
	}



	private boolean flagged = false;

	private String name;
	private byte[] data;
	private Rect clipRect = null;

	public void readFrom(StreamReader sr, int version) throws IOException {

		point = sr.readPointB();
		int size = sr.readIntH();
		depth = sr.readIntH();
		flags = sr.readIntH();
		rect = sr.readRectB();
		setStride(sr.readIntH());

		// The element count is rejected when negative or when count times element size would pass
		// Integer.MAX_VALUE; with 4-byte elements any count above 536870911 throws.
		int elementSize = getElementSize();
		if (size < 0 || (elementSize > 0 && size > Integer.MAX_VALUE / elementSize)) {
			throw new IOException("Invalid picture data size: " + size);
		}

		data = sr.readByteArray(size * getElementSize());

		// skip padding up to a 4-byte boundary
		if ((size * getElementSize()) % 4 != 0) {
			for (int i = 0; i < 4 - (size * getElementSize()) % 4; ++i)
				sr.readByte();
		}

		// totalSize is recomputed from scratch on every read, as the int sum of the per-element
		// lengths.
		totalSize = 0;
		lengths = new int[size];
		for (int i = 0; i < size; i++) {
			int b = sr.readIntH();
			totalSize += b;
			lengths[i] = b;
		}

		setLengths(lengths);

	}

	public void setFlagged(boolean flagged) {
		this.flagged = flagged;
	}

	public void setStride(int stride) {
		this.stride = stride;
	}

	public String getName() {
		return name;
	}

	public byte[] getData() {
		return data;
	}

	public void setFlags(int flags) {
		this.flags = flags;
	}

	public void setPoint(Point point) {
		this.point = point;
	}

	public Rect getClipRect() {
		return clipRect;
	}

	public void setClipRect(Rect clipRect) {
		this.clipRect = clipRect;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	public int getTotalSize() {
		return totalSize;
	}

	public int[] getLengths() {
		return lengths;
	}

	public void setLengths(int[] lengths) {
		this.lengths = lengths;
	}

	public boolean isFlagged() {
		return flagged;
	}

}
