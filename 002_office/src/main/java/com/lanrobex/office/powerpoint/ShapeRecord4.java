/*
 * Reads and writes a binary record made of an 8-byte header, a fixed 36-byte block of
 * little-endian fields, an optional nested child record, and any remaining bytes kept as raw
 * trailing data. readRecord fills the fields from a byte array, creating the child through the
 * given RecordFactory3. writeRecord lays the fields out again in the same order, and getRecordSize
 * gives the total it will write.
 */
package com.lanrobex.office.powerpoint;

import proguard.annotation.Keep;

public class ShapeRecord4 extends Record2 {
	@Keep
	public static final short TYPE = -4089;

	private byte version;
	private byte instance;
	private short shortAttr;
	private int intAttrA;
	private int intAttrB;
	private int attrIntA;
	private byte attrByteA;
	private byte attrByteB;
	private byte attrByteC;
	private byte attrByteD;
	private ChildRecord child;
	private byte[] trailingData;
	/**
	 * 16 bytes copied unchanged from the fixed block, right after version and instance.
	 */
	private byte[] rawGuides;

	public ShapeRecord4() {
	}

	public ShapeRecord4(final short n) {
		// Only instances 0 to 7 set up the record; any other value leaves every field at its
		// default.
		if (n >= 0 && n <= 7) {
			this.setVersion((short) 2);
			this.setInstance(n);
			this.setRecordId(TYPE);
			this.rawGuides = new byte[16];
			for (int i = 0; i != this.rawGuides.length; ++i) {
				this.rawGuides[i] = 0;
			}
		}
	}

	@Override
	public int getRecordSize() {
		int int1 = 0;
		if (this.child != null) {
			int1 = this.child.getRecordSize();
		}
		int length = 0;
		if (this.trailingData != null) {
			length = this.trailingData.length;
		}
		// Sums the header, fixed block, child and trailing bytes. For example, a 20-byte child and
		// 4 trailing bytes give 8 + 56 + 4 = 68.
		return 8 + (36 + int1) + length;
	}

	@Override
	public short getRecordType() {
		return ShapeRecord4.TYPE;
	}

	public byte[] getRawGuides() {
		return this.rawGuides;
	}

	/** The picture record that the entry holds in itself, or null. */
	public ChildRecord getBlip() {
		return this.child;
	}

	public int getAttrIntA() {
		return this.attrIntA;
	}

	@Override
	public int readRecord(final byte[] array, final int n, final RecordFactory3 recordFactory) {
		// The value from readHeader is used as the body length after the 8-byte header.
		final int n2 = readHeader(array, n);
		final int offset = 8 + n;
		this.version = array[offset];
		this.instance = array[offset + 1];
		this.rawGuides = new byte[16];
		System.arraycopy(array, offset + 2, this.rawGuides, 0, 16);
		this.shortAttr = LittleEndianReader.getShort(array, offset + 18);
		this.intAttrA = LittleEndianReader.getInt(array, offset + 20);
		this.intAttrB = LittleEndianReader.getInt(array, offset + 24);
		this.attrIntA = LittleEndianReader.getInt(array, offset + 28);
		this.attrByteA = array[offset + 32];
		// The bytes at +33 and +34 go to attrByteC and attrByteB. writeRecord uses the same order,
		// so a read followed by a write keeps them in place.
		this.attrByteC = array[offset + 33];
		this.attrByteB = array[offset + 34];
		this.attrByteD = array[offset + 35];
		int childSize = 0;
		// Body bytes left after the fixed block; a child is only read when some remain.
		final int n4 = n2 - 36;
		if (n4 > 0) {
			this.child = (ChildRecord) recordFactory.create(array, offset + 36);
			childSize = this.child.readRecord(array, offset + 36, recordFactory);
		}
		// Leftover bytes after the child become trailing data, clamped to what the array still
		// holds and never negative. For example, body 50 with a 10-byte child gives 4 trailing
		// bytes, or 2 if only 2 bytes remain in the array.
		int n5 = n4 - childSize;
		final int available = array.length - (offset + 36 + childSize);
		if (n5 > available) {
			n5 = available;
		}
		if (n5 < 0) {
			n5 = 0;
		}
		this.trailingData = new byte[n5];
		if (n5 > 0) {
			System.arraycopy(array, offset + 36 + childSize, this.trailingData, 0, n5);
		}
		// Reports the header, fixed block, child size and trailing bytes as consumed.
		return n5 + 8 + 36 + (this.child != null ? this.child.getRecordSize() : 0);
	}

	@Override
	public int writeRecord(final byte[] array, final int n) {
		LittleEndianReader.putShort(array, n, this.getOptions());
		int n2 = n + 2;
		LittleEndianReader.putShort(array, n2, this.getRecordType());
		n2 += 2;
		// A null trailing array is replaced with an empty one and kept, so later size and write
		// calls see zero trailing bytes.
		if (this.trailingData == null) {
			this.trailingData = new byte[0];
		}
		// The length field counts only the body, not this 8-byte header.
		LittleEndianReader.putInt(array, n2, this.trailingData.length + (36 + ((this.child == null) ? 0 : this.child.getRecordSize())));
		int n4;
		array[n4 = n2 + 4] = this.version;
		array[++n4] = this.instance;
		int n5 = n4 + 1;
		for (int i = 0; i < 16; ++i) {
			array[n5] = this.rawGuides[i];
			++n5;
		}
		LittleEndianReader.putShort(array, n5, this.shortAttr);
		int n6 = n5 + 2;
		LittleEndianReader.putInt(array, n6, this.intAttrA);
		int n7 = n6 + 4;
		LittleEndianReader.putInt(array, n7, this.intAttrB);
		int n8 = n7 + 4;
		LittleEndianReader.putInt(array, n8, this.attrIntA);
		int n9 = n8 + 4;
		array[n9] = this.attrByteA;
		int n10 = n9 + 1;
		array[n10] = this.attrByteC;
		int n11 = n10 + 1;
		array[n11] = this.attrByteB;
		int n12 = n11 + 1;
		array[n12] = this.attrByteD;
		int n13 = n12 + 1;
		if (this.child != null) {
			n13 += this.child.writeRecord(array, n13);
		}
		System.arraycopy(this.trailingData, 0, array, n13, this.trailingData.length);
		// Returns the number of bytes written starting from position n.
		return n13 + this.trailingData.length - n;
	}
}
