/*
 * Reads, edits and writes a 32-bit flags word followed by up to eight optional little-endian
 * fields, each present only when its guarding flag bits are set. The constructor and parse read
 * the same layout, and parse also returns the bytes consumed so a caller can step to the next
 * structure. Most field setters store the value and raise the guarding bit so writeTo emits it.
 * writeTo tests the flags in the same order the readers use.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class ShapeOptions {
	private final static int MASK_OPTION_1 = 0x00000001;
	private final static int MASK_OPTION_2 = 0x00000002;
	private final static int MASK_OPTION_4 = 0x00000004;
	private final static int MASK_OPTION_128 = 0x00000080;
	/**
	 * Four bits at positions 10 to 13. In flags, any nonzero value forces prop1 to be present; in
	 * prop1, getLevel reads the level value from the same bits.
	 */
	private final static int MASK_LEVEL = 0x00003c00;

	private final static int MASK_OPTION_65536 = 0x00010000;
	private final static int MASK_OPTION_131072 = 0x00020000;
	private final static int MASK_OPTION_262144 = 0x00040000;
	private final static int MASK_OPTION_524288 = 0x00080000;
	private final static int MASK_OPTION_2097152 = 0x00200000;
	private final static int MASK_OPTION_4194304 = 0x00400000;
	private final static int MASK_OPTION_8388608 = 0x00800000;

	/**
	 * Decides which optional fields follow on the wire and is shared by the readers, writeTo and
	 * every option getter and setter.
	 */
	private int flags;

	private ColorStruct colorRef;

	/**
	 * The isShortOption methods and getLevel test bits of this field, not of flags.
	 */
	private short prop1;
	private short prop2;
	private short prop3;
	private short prop4;
	private short prop5;
	private short prop6;
	private short prop8;

	public boolean isOption1() {
		return hasFlag(MASK_OPTION_1);
	}

	public boolean isOption2() {
		return hasFlag(MASK_OPTION_2);
	}

	public boolean isOption4() {
		return hasFlag(MASK_OPTION_4);
	}

	public boolean isOption128() {
		return hasFlag(MASK_OPTION_128);
	}

	public boolean isOption131072() {
		return hasFlag(MASK_OPTION_131072);
	}

	public void setOption131072(boolean on) {
		setFlag(MASK_OPTION_131072, on);
	}

	public boolean isOption524288() {
		return hasFlag(MASK_OPTION_524288);
	}

	public void setOption524288(boolean on) {
		setFlag(MASK_OPTION_524288, on);
	}

	public boolean isOption262144() {
		return hasFlag(MASK_OPTION_262144);
	}

	public void setOption262144(boolean on) {
		setFlag(MASK_OPTION_262144, on);
	}

	public boolean isOption65536() {
		return hasFlag(MASK_OPTION_65536);
	}

	public void setOption65536(boolean on) {
		setFlag(MASK_OPTION_65536, on);
	}

	public boolean isOption2097152() {
		return hasFlag(MASK_OPTION_2097152);
	}

	public void setOption2097152(boolean on) {
		setFlag(MASK_OPTION_2097152, on);
	}

	public boolean isOption4194304() {
		return hasFlag(MASK_OPTION_4194304);
	}

	public void setOption4194304(boolean on) {
		setFlag(MASK_OPTION_4194304, on);
	}

	public boolean isOption8388608() {
		return hasFlag(MASK_OPTION_8388608);
	}

	public void setOption8388608(boolean on) {
		setFlag(MASK_OPTION_8388608, on);
	}

	public ShapeOptions() {

	}

	/**
	 * Reads the same layout as parse but does not report how many bytes it consumed.
	 */
	public ShapeOptions(byte[] source, int offset, int len) {
		flags = LittleEndianReader.readInt(source, offset);
		offset += 4;

		// prop1 is present when any of bits 0x1, 0x2, 0x4, 0x10, 0x20, 0x80 or 0x200 is set, or
		// when the level bits are nonzero.
		boolean hasProp1 = hasFlag(MASK_OPTION_1) || hasFlag(MASK_OPTION_2) || hasFlag(MASK_OPTION_4) || hasFlag(0x000010)
			|| hasFlag(0x000020) || hasFlag(MASK_OPTION_128) || hasFlag(0x000200);

		boolean hasLevel = ((flags & MASK_LEVEL) >> 10) != 0;

		if (hasProp1 || hasLevel) {
			prop1 = LittleEndianReader.readShort(source, offset);
			offset += 2;
		}

		if (hasFlag(MASK_OPTION_65536)) {
			prop2 = LittleEndianReader.readShort(source, offset);
			offset += 2;
		}

		if (hasFlag(MASK_OPTION_2097152)) {
			prop3 = LittleEndianReader.readShort(source, offset);
			offset += 2;
		}
		if (hasFlag(MASK_OPTION_4194304)) {
			prop4 = LittleEndianReader.readShort(source, offset);
			offset += 2;
		}

		if (hasFlag(MASK_OPTION_8388608)) {
			prop5 = LittleEndianReader.readShort(source, offset);
			offset += 2;
		}

		// Fields follow a fixed order that is not ascending bit order: the 0x20000 field comes
		// after the 0x800000 one. writeTo repeats this order.
		if (hasFlag(MASK_OPTION_131072)) {
			prop6 = LittleEndianReader.readShort(source, offset);
			offset += 2;
		}

		// The color is the only four-byte field; its raw bytes are copied out and handed to
		// ColorStruct.
		if (hasFlag(MASK_OPTION_262144)) {
			byte[] ref = new byte[4];
			System.arraycopy(source, offset, ref, 0, 4);
			offset += 4;

			colorRef = new ColorStruct(ref);
		}

		if (hasFlag(MASK_OPTION_524288)) {
			prop8 = LittleEndianReader.readShort(source, offset);
		}
	}

	/**
	 * @param source
	 * @param offset
	 * @return Number of bytes parsed
	 */
	public int parse(byte[] source, int offset) {
		flags = LittleEndianReader.readInt(source, offset);
		offset += 4;
		// parsed starts at 4 for the flags word and grows with each field read. For example, flags
		// 0x00050001 reads prop1, prop2 and the color and returns 4+2+2+4 = 12.
		int parsed = 4;


		boolean hasProp1 = hasFlag(MASK_OPTION_1) || hasFlag(MASK_OPTION_2) || hasFlag(MASK_OPTION_4) || hasFlag(0x000010)
				|| hasFlag(0x000020) || hasFlag(MASK_OPTION_128) || hasFlag(0x000200);

		boolean hasLevel = ((flags & MASK_LEVEL) >> 10) != 0;

		if (hasProp1 || hasLevel) {
			prop1 = LittleEndianReader.readShort(source, offset);
			offset += 2;
			parsed +=2 ;
		}

		if (hasFlag(MASK_OPTION_65536)) {
			prop2 = LittleEndianReader.readShort(source, offset);
			offset += 2;
			parsed +=2 ;
		}

		if (hasFlag(MASK_OPTION_2097152)) {
			prop3 = LittleEndianReader.readShort(source, offset);
			offset += 2;
			parsed +=2 ;
		}
		if (hasFlag(MASK_OPTION_4194304)) {
			prop4 = LittleEndianReader.readShort(source, offset);
			offset += 2;
			parsed += 2;
		}

		if (hasFlag(MASK_OPTION_8388608)) {
			prop5 = LittleEndianReader.readShort(source, offset);
			offset += 2;
			parsed += 2;
		}

		if (hasFlag(MASK_OPTION_131072)) {
			prop6 = LittleEndianReader.readShort(source, offset);
			offset += 2;
			parsed += 2;
		}

		if (hasFlag(MASK_OPTION_262144)) {
			byte[] ref = new byte[4];
			System.arraycopy(source, offset, ref, 0, 4);
			offset += 4;
			parsed += 4;

			colorRef = new ColorStruct(ref);
		}

		if (hasFlag(MASK_OPTION_524288)) {
			prop8 = LittleEndianReader.readShort(source, offset);
			offset += 2;
			parsed += 2;
		}
		return parsed;
	}

	public int getFlags() {
		return flags;
	}

	public void setFlags(int flags) {
		this.flags = flags;
	}

	/**
	 * True when any bit of mask is set, so a multi-bit mask such as MASK_LEVEL passes on a single
	 * bit.
	 */
	public boolean hasFlag(int mask) {
		return (getFlags() & mask) != 0;
	}

	/**
	 * Sets or clears every bit of mask at once and leaves all other bits alone.
	 */
	public void setFlag(int mask, boolean on) {
		int flags = getFlags();
		if (on) {
			flags |= mask;
		} else {
			flags &= ~mask;
		}
		setFlags(flags);
	}

	/**
	 * Sets all four level bits in flags, so hasLevel turns true and writeTo emits prop1 whatever
	 * value it holds.
	 */
	public void setProp1(short pos) {
		prop1 = pos;
		setFlag(MASK_LEVEL, true);
	}

	public boolean hasShortFlag(int mask) {
		return (prop1 & mask) != 0;
	}

	public boolean isShortOption1() {
		return hasShortFlag(MASK_OPTION_1);
	}

	public boolean isShortOption2() {
		return hasShortFlag(MASK_OPTION_2);
	}

	public boolean isShortOption4() {
		return hasShortFlag(MASK_OPTION_4);
	}

	public boolean isShortOption128() {
		return hasShortFlag(MASK_OPTION_128);
	}

	/**
	 * Reads the level bits from flags, which only decide whether prop1 is present, while getLevel
	 * reads the level from prop1 itself.
	 */
	public boolean hasLevel() {
		return ((flags & MASK_LEVEL) >> 10) != 0;
	}

	public short getLevel() {
		// For example, prop1 0x0800 gives (0x0800 & 0x3c00) >> 10 = 2.
		return (short) ((prop1 & MASK_LEVEL) >> 10);
	}

	public short getProp2() {
		return prop2;
	}

	public void setProp2(short originX) {
		prop2 = originX;
		setOption65536(true);
	}

	public short getProp3() {
		return prop3;
	}

	public void setProp3(short originY) {
		prop3 = originY;
		setOption2097152(true);
	}

	public short getProp4() {
		return prop4;
	}

	public void setProp4(short depth) {
		prop4 = depth;
		setOption4194304(true);
	}

	public short getProp5() {
		return prop5;
	}

	public void setProp5(short height) {
		prop5 = height;
		setOption8388608(true);
	}

	public short getProp6() {
		return prop6;
	}

	/**
	 * Only a positive width raises the bit. Zero or a negative value leaves the bit as it was, so
	 * a bit set earlier still makes writeTo emit the new value.
	 */
	public void setProp6(short width) {
		prop6 = width;
		if (width > 0) {
			setOption131072(true);
		}
	}

	public ColorStruct getColorRef() {
		return colorRef;
	}

	public void setColorRef(ColorStruct color) {
		colorRef = color;
		setOption262144(true);
	}

	public short getProp8() {
		return prop8;
	}

	public void setProp8(short value) {
		prop8 = value;
		setOption524288(true);
	}

	public void writeTo(OutputStream out) throws IOException {
		LittleEndianReader.writeInt(flags, out);

		boolean hasProp1 = hasFlag(MASK_OPTION_1) || hasFlag(MASK_OPTION_2) || hasFlag(MASK_OPTION_4) || hasFlag(0x000010)
				|| hasFlag(0x000020) || hasFlag(MASK_OPTION_128) || hasFlag(0x000200);

		boolean hasLevel = ((flags & MASK_LEVEL) >> 10) != 0;

		// Uses the same presence test as the readers, so prop1 is written exactly when they would
		// read it.
		if (hasProp1 || hasLevel) {
			LittleEndianReader.writeShort(prop1, out);
		}

		if (hasFlag(MASK_OPTION_65536)) {
			LittleEndianReader.writeShort(prop2, out);
		}

		if (hasFlag(MASK_OPTION_2097152)) {
			LittleEndianReader.writeShort(prop3, out);
		}
		if (hasFlag(MASK_OPTION_4194304)) {
			LittleEndianReader.writeShort(prop4, out);
		}

		if (hasFlag(MASK_OPTION_8388608)) {
			LittleEndianReader.writeShort(prop5, out);
		}

		if (hasFlag(MASK_OPTION_131072)) {
			LittleEndianReader.writeShort(prop6, out);
		}

		if (hasFlag(MASK_OPTION_262144)) {
			if (colorRef != null) {
				colorRef.writeTo(out);
			}
		}
		if (hasFlag(MASK_OPTION_524288)) {
			LittleEndianReader.writeShort(prop8, out);
		}
	}
}
