/*
 * Holds one paragraph's formatting as a 32-bit presence mask plus optional values, and converts it
 * to and from bytes. The mask decides which values exist. The byte-array constructor and parse
 * read only the values whose bits are set, in one fixed order that is not the order of the bit
 * values. write emits them in that same order, so written bytes read back into the same fields.
 * Each value setter switches on its matching mask bit, while setFlags replaces the whole mask, so
 * a setFlags call after the setters decides what is written. Some bits share one stored value:
 * bits 1, 2, 4 and 8 gate flags2, and bits 131072, 262144 and 524288 gate the bullet holder.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Paragraph properties
 *
 */
public class ParagraphProperties2 {
	/**
	 * Presence mask; each optional field below is read and written only when its bit is set here.
	 */
	private int flags;
	/**
	 * Stored once when any of mask bits 1, 2, 4 or 8 is set; hasFlagA to hasFlagD test its low
	 * bits.
	 */
	private short flags2;

	private short spaceBefore;
	private short spaceAfter;
	private short indent;
	/**
	 * Four raw bytes gated by mask bit 32; null until read or set.
	 */
	private ColorStruct color;
	private short fontSize;

	private short fontIndex;
	private short baseline;
	private short kerning;

	private short leftMargin;

	private short rightMargin;

	private short lineSpacing;

	/**
	 * Gated by mask bit 1048576; each point takes 4 bytes in the stream after a 2-byte count.
	 */
	private PointList tabStops;

	private short hangingIndent;

	/**
	 * One short shared by the bullet bits 131072, 262144 and 524288; null until read or set, and
	 * the bullet accessors dereference it.
	 */
	private FlagsHolder bullet;

	private short extra;

	/**
	 * Leaves every field zero or null with an empty mask, so write then emits only the 4-byte
	 * mask.
	 */
	public ParagraphProperties2() {
	}

	/**
	 * Decodes the same layout as parse starting at offset, but does not report how many bytes it
	 * consumed; use parse when the caller must advance past these properties.
	 */
	public ParagraphProperties2(byte[] arr, int offset, int len) {
		flags = LittleEndianReader.readInt(arr, offset);
		offset += 4;

		boolean hasA = hasFlag(1);
		boolean hasB = hasFlag(2);
		boolean hasC = hasFlag(4);
		boolean hasD = hasFlag(8);

		// The four low bits share one 2-byte value, so flags 0x3 still reads just 2 bytes here.
		if (hasA || hasB || hasC || hasD) {
			flags2 = LittleEndianReader.readShort(arr, offset);
			offset += 2;
		}

		// Stream order differs from bit order: bit 128 comes before 16, 64 and 32, and 256 and
		// 1024 come after 16384. Moving a block here without doing the same in parse and write
		// breaks round trips.
		if (hasFlag(128)) {
			spaceBefore = LittleEndianReader.readShort(arr, offset);
			offset += 2;
		}

		if (hasFlag(16)) {
			spaceAfter = LittleEndianReader.readShort(arr, offset);
			offset += 2;
		}

		if (hasFlag(64)) {
			indent = LittleEndianReader.readShort(arr, offset);
			offset += 2;
		}

		// The color is a 4-byte block, unlike the 2-byte values around it.
		if (hasFlag(32)) {
			byte[] clrBuf = new byte[4];
			System.arraycopy(arr, offset, clrBuf, 0, 4);
			offset += 4;
			color = new ColorStruct(clrBuf);
		}

		if (hasFlag(2048)) {
			fontSize = LittleEndianReader.readShort(arr, offset);
			offset += 2;
		}

		if (hasFlag(4096)) {
			fontIndex = LittleEndianReader.readShort(arr, offset);
			offset += 2;
		}

		if (hasFlag(8192)) {
			baseline = LittleEndianReader.readShort(arr, offset);
			offset += 2;
		}

		if (hasFlag(16384)) {
			kerning = LittleEndianReader.readShort(arr, offset);
			offset += 2;
		}

		if (hasFlag(256)) {
			leftMargin = LittleEndianReader.readShort(arr, offset);
			offset += 2;
		}

		if (hasFlag(1024)) {
			rightMargin = LittleEndianReader.readShort(arr, offset);
			offset += 2;
		}

		if (hasFlag(32768)) {
			lineSpacing = LittleEndianReader.readShort(arr, offset);
			offset += 2;
		}

		if (hasFlag(1048576)) {
			short cnt = LittleEndianReader.readShort(arr, offset);
			offset += 2;
			// Rejects a negative count, or one needing more bytes than remain, before the array is
			// allocated.
			checkTabCount(cnt, arr, offset);
			ShortPoint[] pts = new ShortPoint[cnt];

			int i = 0;
			while (i != cnt) {
				short x = LittleEndianReader.readShort(arr, offset);
				offset += 2;
				short y = LittleEndianReader.readShort(arr, offset);
				pts[i] = new ShortPoint(x, y);
				offset += 2;
				i++;
			}

			tabStops = new PointList(cnt, pts);
		}

		if (hasFlag(65536)) {
			hangingIndent = LittleEndianReader.readShort(arr, offset);
			offset += 2;
		}

		boolean hasBulletA = hasFlag(131072);
		boolean hasBulletB = hasFlag(262144);
		boolean hasBulletC = hasFlag(524288);

		// The three bullet bits share one 2-byte value, read once if any of them is set.
		if (hasBulletA || hasBulletB || hasBulletC) {
			bullet = new FlagsHolder(LittleEndianReader.readShort(arr, offset));
			offset += 2;
		}

		if (hasFlag(2097152)) {
			extra = LittleEndianReader.readShort(arr, offset);
			offset += 2;
		}
	}

	/**
	 * Reads the properties from the buffer and returns the number of bytes consumed.
	 */
	public int parse(byte[] arr, int idx) {
		// The result is counted in len alongside idx; for example flags 0x90 (bits 128 and 16)
		// reads spaceBefore and then spaceAfter, and returns 4 + 2 + 2 = 8.
		flags = LittleEndianReader.readInt(arr, idx);
		idx += 4;
		int len = 4;

		boolean hasA = hasFlag(1);
		boolean hasB = hasFlag(2);
		boolean hasC = hasFlag(4);
		boolean hasD = hasFlag(8);

		if (hasA || hasB || hasC || hasD) {
			flags2 = LittleEndianReader.readShort(arr, idx);
			idx += 2;
			len += 2;
		}

		if (hasFlag(128)) {
			spaceBefore = LittleEndianReader.readShort(arr, idx);
			idx += 2;
			len += 2;
		}

		if (hasFlag(16)) {
			spaceAfter = LittleEndianReader.readShort(arr, idx);
			idx += 2;
			len += 2;
		}

		if (hasFlag(64)) {
			indent = LittleEndianReader.readShort(arr, idx);
			idx += 2;
			len += 2;
		}

		if (hasFlag(32)) {
			byte[] clrBuf = new byte[4];
			System.arraycopy(arr, idx, clrBuf, 0, 4);
			idx += 4;
			len += 4;
			color = new ColorStruct(clrBuf);
		}

		if (hasFlag(2048)) {
			fontSize = LittleEndianReader.readShort(arr, idx);
			idx += 2;
			len += 2;
		}

		if (hasFlag(4096)) {
			fontIndex = LittleEndianReader.readShort(arr, idx);
			idx += 2;
			len += 2;
		}

		if (hasFlag(8192)) {
			baseline = LittleEndianReader.readShort(arr, idx);
			idx += 2;
			len += 2;
		}

		if (hasFlag(16384)) {
			kerning = LittleEndianReader.readShort(arr, idx);
			idx += 2;
			len += 2;
		}

		if (hasFlag(256)) {
			leftMargin = LittleEndianReader.readShort(arr, idx);
			idx += 2;
			len += 2;
		}

		if (hasFlag(1024)) {
			rightMargin = LittleEndianReader.readShort(arr, idx);
			idx += 2;
			len += 2;
		}

		if (hasFlag(32768)) {
			lineSpacing = LittleEndianReader.readShort(arr, idx);
			idx += 2;
			len += 2;
		}

		if (hasFlag(1048576)) {
			short cnt = LittleEndianReader.readShort(arr, idx);
			idx += 2;
			len += 2;
			// Each tab stop adds 4 to len, so a count of 3 adds 2 + 12 = 14 bytes in all.
			checkTabCount(cnt, arr, idx);
			ShortPoint[] pts = new ShortPoint[cnt];

			int i = 0;
			while (i != cnt) {
				short x = LittleEndianReader.readShort(arr, idx);
				idx += 2;
				len += 2;
				short y = LittleEndianReader.readShort(arr, idx);
				pts[i] = new ShortPoint(x, y);
				idx += 2;
				len += 2;
				i++;
			}

			tabStops = new PointList(cnt, pts);
		}

		if (hasFlag(65536)) {
			hangingIndent = LittleEndianReader.readShort(arr, idx);
			idx += 2;
			len += 2;
		}

		boolean hasBulletA = hasFlag(131072);
		boolean hasBulletB = hasFlag(262144);
		boolean hasBulletC = hasFlag(524288);

		if (hasBulletA || hasBulletB || hasBulletC) {
			bullet = new FlagsHolder(LittleEndianReader.readShort(arr, idx));
			idx += 2;
			len += 2;
		}

		if (hasFlag(2097152)) {
			extra = LittleEndianReader.readShort(arr, idx);
			idx += 2;
			len += 2;
		}

		return len;
	}

	/**
	 * Throws IllegalArgumentException unless cnt is not negative and cnt four-byte points fit
	 * between pos and the array end; for example, a 20-byte array with pos 10 allows at most (20 -
	 * 10) / 4 = 2.
	 */
	private static void checkTabCount(short cnt, byte[] arr, int pos) {
		if (cnt < 0 || pos < 0 || pos > arr.length
				|| cnt > (arr.length - pos) / 4) {
			throw new IllegalArgumentException("Invalid tab stop count: " + cnt);
		}
	}

	public int getFlags() {
		return flags;
	}

	public void setFlags(int val) {
		flags = val;
	}

	/**
	 * True when any bit of flag is set, so a multi-bit mask such as 3 passes if either bit 1 or
	 * bit 2 is on.
	 */
	public boolean hasFlag(int flag) {
		return (getFlags() & flag) != 0;
	}

	/**
	 * Changes only the mask, not the stored value, so clearing a bit drops that value from write
	 * while the field keeps its content.
	 */
	public void setFlag(int flag, boolean val) {
		int num = getFlags();

		if (val) {
			num |= flag;
		} else {
			num &= ~flag;
		}

		setFlags(num);
	}

	/**
	 * Goes through setFlags2, which also forces mask bit 1 on, so even clearing a flags2 bit keeps
	 * flags2 in the output.
	 */
	public void setFlags2Bit(int bit, boolean val) {
		int num = getFlags2();

		if (val) {
			num |= bit;
		} else {
			num &= ~bit;
		}

		setFlags2((short) num);
	}

	public boolean hasFlagA() {
		return (flags2 & 1) != 0;
	}

	public void setFlagA(boolean val) {
		setFlag(1, val);
	}

	public boolean hasFlagB() {
		return (flags2 & 2) != 0;
	}

	/**
	 * Keeps flags2 bit 2 and mask bit 2 in step; through setFlags2 it also turns on mask bit 1, so
	 * setFlagB(false) leaves bit 1 set and bit 2 clear.
	 */
	public void setFlagB(boolean val) {
		setFlags2Bit(2, val);
		setFlag(2, val);
	}

	public boolean hasFlagC() {
		return (flags2 & 4) != 0;
	}

	public void setFlagC(boolean val) {
		setFlags2Bit(4, val);
		setFlag(4, val);
	}

	public boolean hasFlagD() {
		return (flags2 & 8) != 0;
	}

	public void setFlagD(boolean val) {
		setFlags2Bit(8, val);
		setFlag(8, val);
	}

	public boolean hasFlag128() {
		return hasFlag(128);
	}

	public void setFlag128(boolean val) {
		setFlag(128, val);
	}

	/**
	 * True when flags2 (bits 1, 2, 4, 8), spaceBefore (128) or color (32) is marked present.
	 */
	public boolean hasAnyFormat() {
		return hasFlag(1)
				|| hasFlag(2)
				|| hasFlag(4)
				|| hasFlag(8)
				|| hasFlag(128)
				|| hasFlag(32);
	}

	public boolean hasFlag16() {
		return hasFlag(16);
	}

	public boolean hasFlag32() {
		return hasFlag(32);
	}

	public boolean hasFlag64() {
		return hasFlag(64);
	}

	public boolean hasFlag2048() {
		return hasFlag(2048);
	}

	public void setFlag2048(boolean val) {
		setFlag(2048, val);
	}

	public boolean hasFlag65536() {
		return hasFlag(65536);
	}

	public void setFlag65536(boolean val) {
		setFlag(65536, val);
	}

	public boolean hasFlag256() {
		return hasFlag(256);
	}

	public void setFlag256(boolean val) {
		setFlag(256, val);
	}

	public boolean hasFlag1024() {
		return hasFlag(1024);
	}

	public void setFlag1024(boolean val) {
		setFlag(1024, val);
	}

	public boolean hasFlag32768() {
		return hasFlag(32768);
	}

	public void setFlag32768(boolean val) {
		setFlag(32768, val);
	}

	public boolean hasFlag2097152() {
		return hasFlag(2097152);
	}

	public void setFlag2097152(boolean val) {
		setFlag(2097152, val);
	}

	public boolean hasFlag131072() {
		return hasFlag(131072);
	}

	public boolean hasFlag262144() {
		return hasFlag(262144);
	}

	public boolean hasFlag524288() {
		return hasFlag(524288);
	}

	public boolean hasFlag4096() {
		return hasFlag(4096);
	}

	public void setFlag4096(boolean val) {
		setFlag(4096, val);
	}

	public boolean hasFlag8192() {
		return hasFlag(8192);
	}

	public void setFlag8192(boolean val) {
		setFlag(8192, val);
	}

	public boolean hasFlag16384() {
		return hasFlag(16384);
	}

	public void setFlag16384(boolean val) {
		setFlag(16384, val);
	}

	public boolean hasFlag1048576() {
		return hasFlag(1048576);
	}

	public void setFlag1048576(boolean val) {
		setFlag(1048576, val);
	}

	public short getFlags2() {
		return flags2;
	}

	/**
	 * Always turns on mask bit 1, so flags2 is written even when val is 0.
	 */
	public void setFlags2(short val) {
		flags2 = val;
		setFlagA(true);
	}

	public short getSpaceBefore() {
		return spaceBefore;
	}

	/**
	 * Like every value setter, stores the value and turns on its presence bit, here 128, so write
	 * emits it; none of them clears a bit.
	 */
	public void setSpaceBefore(short val) {
		spaceBefore = val;
		setFlag128(true);
	}

	public short getSpaceAfter() {
		return spaceAfter;
	}

	public void setSpaceAfter(short val) {
		spaceAfter = val;
		setFlag(16, true);
	}

	public short getIndent() {
		return indent;
	}

	public void setIndent(short val) {
		indent = val;
		setFlag(64, true);
	}

	public ColorStruct getColor() {
		return color;
	}

	public void setColor(ColorStruct val) {
		color = val;
		setFlag(32, true);
	}

	public short getFontSize() {
		return fontSize;
	}

	public void setFontSize(short size) {
		fontSize = size;
		setFlag2048(true);
	}

	public short getFontIndex() {
		return fontIndex;
	}

	public void setFontIndex(short idx) {
		fontIndex = idx;
		setFlag4096(true);
	}

	public short getBaseline() {
		return baseline;
	}

	public void setBaseline(short val) {
		baseline = val;
		setFlag8192(true);
	}

	public short getKerning() {
		return kerning;
	}

	public void setKerning(short val) {
		kerning = val;
		setFlag16384(true);
	}

	public short getLeftMargin() {
		return leftMargin;
	}

	public void setLeftMargin(short val) {
		leftMargin = val;
		setFlag256(true);
	}

	public short getRightMargin() {
		return rightMargin;
	}

	public void setRightMargin(short val) {
		rightMargin = val;
		setFlag1024(true);
	}

	public short getLineSpacing() {
		return lineSpacing;
	}

	public void setLineSpacing(short val) {
		lineSpacing = val;
		setFlag32768(true);
	}

	public PointList getTabStops() {
		return tabStops;
	}

	public void setTabStops(PointList pts) {
		tabStops = pts;
		setFlag1048576(true);
	}

	public short getHangingIndent() {
		return hangingIndent;
	}

	public void setHangingIndent(short ind) {
		hangingIndent = ind;
		setFlag65536(true);
	}

	/**
	 * Turns on only the first of the three bullet bits whose holder flag is true, checked in the
	 * order One, Two, Four. It clears no bit, and a null holder throws NullPointerException at
	 * bullet.isFlagOne.
	 */
	public void setBullet(FlagsHolder val) {
		bullet = val;

		if (bullet.isFlagOne()) {
			setBulletChar(true);
		} else if (bullet.isFlagTwo()) {
			setBulletNumbered(true);
		} else if (bullet.isFlagFour()) {
			setBulletPicture(true);
		}
	}

	/**
	 * Reads the holder, not the mask, so it throws NullPointerException when no bullet has been
	 * read or set.
	 */
	public boolean hasBulletChar() {
		return bullet.isFlagOne();
	}

	/**
	 * Updates both mask bit 131072 and the holder, so a holder must already be set.
	 */
	public void setBulletChar(boolean val) {
		setFlag(131072, val);
		bullet.setFlagOne(val);
	}

	public boolean hasBulletNumbered() {
		return bullet.isFlagTwo();
	}

	public void setBulletNumbered(boolean val) {
		setFlag(262144, val);
		bullet.setFlagTwo(val);
	}

	public boolean hasBulletPicture() {
		return bullet.isFlagFour();
	}

	public void setBulletPicture(boolean val) {
		setFlag(524288, val);
		bullet.setFlagFour(val);
	}

	public short getExtra() {
		return extra;
	}

	public void setExtra(short val) {
		extra = val;
		setFlag2097152(true);
	}

	/**
	 * Emits the mask, then each present value in the order parse reads them.
	 */
	public void write(OutputStream os) throws IOException {
		LittleEndianReader.write(flags, os);

		boolean hasA = hasFlag(1);
		boolean hasB = hasFlag(2);
		boolean hasC = hasFlag(4);
		boolean hasD = hasFlag(8);

		if (hasA || hasB || hasC || hasD) {
			LittleEndianReader.write(flags2, os);
		}

		if (hasFlag(128)) {
			LittleEndianReader.write(spaceBefore, os);
		}

		if (hasFlag(16)) {
			LittleEndianReader.write(spaceAfter, os);
		}

		if (hasFlag(64)) {
			LittleEndianReader.write(indent, os);
		}

		// Color, tab stops and bullet are written only when their bit is set and the object is
		// non-null.
		if (hasFlag(32) && color != null) {
			color.writeTo(os);
		}

		if (hasFlag(2048)) {
			LittleEndianReader.write(fontSize, os);
		}

		if (hasFlag(4096)) {
			LittleEndianReader.write(fontIndex, os);
		}

		if (hasFlag(8192)) {
			LittleEndianReader.write(baseline, os);
		}

		if (hasFlag(16384)) {
			LittleEndianReader.write(kerning, os);
		}

		if (hasFlag(256)) {
			LittleEndianReader.write(leftMargin, os);
		}

		if (hasFlag(1024)) {
			LittleEndianReader.write(rightMargin, os);
		}

		if (hasFlag(32768)) {
			LittleEndianReader.write(lineSpacing, os);
		}

		if (hasFlag(1048576) && tabStops != null) {
			tabStops.writeTo(os);
		}

		if (hasFlag(65536)) {
			LittleEndianReader.write(hangingIndent, os);
		}

		boolean hasBulletA = hasFlag(131072);
		boolean hasBulletB = hasFlag(262144);
		boolean hasBulletC = hasFlag(524288);

		// All three bullet bits share this one holder, which is written once.
		if ((hasBulletA || hasBulletB || hasBulletC) && bullet != null) {
			bullet.writeTo(os);
		}

		if (hasFlag(2097152)) {
			LittleEndianReader.write(extra, os);
		}
	}
}
