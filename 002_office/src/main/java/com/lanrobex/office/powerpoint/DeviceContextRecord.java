/*
 * Base for fixed-size 128-byte records whose fields sit at fixed byte offsets in one private
 * buffer and are read and written through accessor objects. The no-argument constructor builds a
 * blank record; the other copies 128 bytes out of a larger array and decodes the stored name. The
 * setters write through to the buffer, so it stays the record's byte image. Links to other records
 * are held as objects and stored in the buffer as the linked record's depth, with -1 for none, and
 * subclasses supply isValid.
 */
package com.lanrobex.office.powerpoint;

import java.util.Arrays;

public abstract class DeviceContextRecord implements LinkTarget {
	/**
	 * The layout is: name characters in 2-byte slots at 0–63, the name byte length at 64, flag
	 * bytes at 66 and 67, refs at 68, 72 and 76, a 16-byte GUID at 80, extents at 96–108, offsets
	 * at 112 and 116, and state bits at 120.
	 */
	private byte[] buffer;
	private IntAccessor nameLength;
	private ByteAccessor textFlags;
	private ByteAccessor paraFlags;
	private IntField foregroundRef;
	private IntField backgroundRef;
	private IntField outlineRef;
	private Guid colorScheme;
	private IntField extentA;
	private IntField extentB;
	private IntField extentC;
	private IntField extentD;
	private IntField offsetX;
	private IntField offsetY;
	private IntField stateBits;
	/**
	 * The depth is kept only in this object, not in the buffer; -1 means not set, which is what
	 * isSet checks.
	 */
	private int depth;
	private String name;
	private LinkTarget primaryLink;
	private LinkTarget secondaryLink;

	protected DeviceContextRecord() {
		this.buffer = new byte[0x80];
		Arrays.fill(this.buffer, (byte) 0);
		this.nameLength = new IntAccessor(64);
		this.textFlags = new ByteAccessor(66);
		this.paraFlags = new ByteAccessor(67);
		this.foregroundRef = new IntField(68, -1, this.buffer);
		this.backgroundRef = new IntField(72, -1, this.buffer);
		this.outlineRef = new IntField(76, -1, this.buffer);
		this.colorScheme = new Guid(this.buffer, 80);
		this.extentA = new IntField(96, 0, this.buffer);
		this.extentB = new IntField(100, 0, this.buffer);
		this.extentC = new IntField(104, 0, this.buffer);
		this.extentD = new IntField(108, 0, this.buffer);
		this.offsetX = new IntField(112, 0, this.buffer);
		this.offsetY = new IntField(116);
		this.stateBits = new IntField(120, 0, this.buffer);
		this.depth = -1;
		this.setName("");
		// A null link writes -1 into both refs.
		this.setPrimaryLink((LinkTarget) null);
		this.setSecondaryLink((LinkTarget) null);
	}

	protected DeviceContextRecord(int depth, byte[] buffer, int index) {
		super();
		// The record owns a copy, so later setters do not change the caller's array; index plus
		// 128 must not run past the end of that array.
		System.arraycopy(buffer, index, this.buffer = new byte[128], 0, 128);
		this.nameLength = new IntAccessor(64, this.buffer);
		this.textFlags = new ByteAccessor(66, this.buffer);
		this.paraFlags = new ByteAccessor(67, this.buffer);
		this.foregroundRef = new IntField(68, this.buffer);
		this.backgroundRef = new IntField(72, this.buffer);
		this.outlineRef = new IntField(76, this.buffer);
		this.colorScheme = new Guid(this.buffer, 80);
		this.extentA = new IntField(96, this.buffer);
		this.extentB = new IntField(100, this.buffer);
		this.extentC = new IntField(104, this.buffer);
		this.extentD = new IntField(108, this.buffer);
		this.offsetX = new IntField(112, this.buffer);
		this.offsetY = new IntField(116, this.buffer);
		this.stateBits = new IntField(120, this.buffer);
		this.depth = depth;
		// the stored length is in bytes and includes the terminating null character
		int len_1 = this.nameLength.getValue();
		// For "Title" the stored length is 12, giving 12 / 2 - 1 = 5 characters; a stored length
		// of 2 or less yields an empty name.
		len_1 /= 2;
		len_1 -= 1;
		if (len_1 < 1) {
			this.name = "";
		} else {
			char[] array = new char[len_1];
			int i = 0;
			for (int index_1 = 0; index_1 < len_1; index_1++) {
				IntAccessor accssr0 = new IntAccessor(i, this.buffer);
				array[index_1] = (char) accssr0.getValue();
				i += 2;
			}
			this.name = new String(array, 0, len_1);
		}
		// The links start null; the refs read from the bytes stay as they were stored.
		this.primaryLink = null;
		this.secondaryLink = null;
	}

	public void setOffsetY(int offsets) {
		this.offsetY.setValueAndWrite(offsets, this.buffer);
	}

	public int getOffsetY() {
		return this.offsetY.getValue();
	}

	public int getStateBits() {
		return this.stateBits.getValue();
	}

	public abstract boolean isValid();

	public boolean hasValidState() {
		int bits = this.stateBits.getValue();
		return isWithinLimit(bits);
	}

	/**
	 * Negative values also pass; for example, 4095 passes and 4096 fails.
	 */
	public static boolean isWithinLimit(int bits) {
		return (bits < 4096);
	}

	public String getName() {
		return this.name;
	}

	public Guid getColorScheme() {
		return this.colorScheme;
	}

	protected void setName(String newName) {
		char[] chars = newName.toCharArray();
		// Names longer than 31 characters are cut to 31, which leaves the 32nd slot for the null
		// terminator.
		int chars_len = chars.length < 31 ? chars.length : 31;
		this.name = new String(chars, 0, chars_len);
		int outAddr = 0;
		int outIndex = 0;
		while (outIndex < chars_len) {
			new IntAccessor(outAddr, (short) chars[outIndex], this.buffer);
			outAddr = (short) (outAddr + 2);
			outIndex++;
		}
		// Zero-fills the remaining slots up to 32, so a shorter name clears any leftover
		// characters of an earlier one.
		while (outIndex < 32) {
			new IntAccessor(outAddr, (short) 0, this.buffer);
			outAddr = (short) (outAddr + 2);
			outIndex++;
		}
		this.nameLength.setValue(
				(short) ((chars_len + 1 /* null character */) * 2 /*
																	 * char size
																	 * in byte
																	 */),
				this.buffer);
	}

	public void setColorScheme(Guid colorScheme) {
		this.colorScheme = colorScheme;
		if (colorScheme == null) {
			Arrays.fill(this.buffer, 80, 96, (byte) 0);
		} else {
			this.colorScheme.writeTo(this.buffer, 80);
		}
	}

	protected void setFlagsA(byte flags) {
		this.textFlags.setValue(flags, this.buffer);
	}

	protected void setFlagsB(byte flags) {
		this.paraFlags.setValue(flags, this.buffer);
	}

	protected int getOutlineRef() {
		return this.outlineRef.getValue();
	}

	protected void setStateBits(int newStateBits) {
		this.stateBits.setValueAndWrite(newStateBits, this.buffer);
	}

	protected int getDepth() {
		return this.depth;
	}

	int getBackgroundRef() {
		return this.backgroundRef.getValue();
	}

	int getForegroundRef() {
		return this.foregroundRef.getValue();
	}

	static boolean isSet(int depth) {
		return (depth != -1);
	}

	public void setPrimaryLink(LinkTarget link) {
		this.primaryLink = link;
		// The link is cast to DeviceContextRecord, so any other LinkTarget throws a
		// ClassCastException. The primary link's depth goes into the background ref, and the
		// secondary link's depth goes into the foreground ref.
		this.backgroundRef.setValueAndWrite(
				link == null ? -1 : ((DeviceContextRecord) link).getDepth(),
				this.buffer);
	}

	public void setSecondaryLink(LinkTarget link) {
		this.secondaryLink = link;
		this.foregroundRef.setValueAndWrite(
				link == null ? -1 : ((DeviceContextRecord) link).getDepth(),
				this.buffer);
	}

}
