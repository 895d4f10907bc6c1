/*
 * Parses and serializes a paragraph formatting run: an optional 2-byte indent level, a 4-byte flag
 * mask, then a variable list of optional values, each present only when its bit or bit group in
 * the mask is set. The flag field alone decides which values exist, and read and write consult the
 * same isXPresent checks, so changing flag before write changes the byte layout. Nested values are
 * handed to GrColorAtomService for the bullet color and to TabStopService for each tab stop, in
 * the same stream position on both sides.
 */
package com.lanrobex.ppt03.run.record.service;

import com.lanrobex.ppt03.IOService;
import com.lanrobex.ppt03.atom.service.GrColorAtomService;
import com.lanrobex.ppt03.io.RecordInputStream;
import com.lanrobex.ppt03.io.RecordOutputStream;

import java.io.IOException;

public class ParagraphRunService implements IOService {

	private short indentLevel;
	/**
	 * When true the record carries no leading indent level: read sets indentLevel to 0 without
	 * consuming bytes and write emits nothing for it.
	 */
	private boolean noIndentField;

	/**
	 * Bit mask read right after the indent level; every isXPresent method tests it, so it decides
	 * which optional values read consumes and write emits.
	 */
	private int flag;
	private short bulletFlags;
	private char bulletChar;
	private short bulletTypefaceIdx;
	private short bulletSize;

	/**
	 * Created and filled by read only when bit 0x0040 is set; write calls it whenever that bit is
	 * set, so it must be non-null then.
	 */
	private GrColorAtomService grColorAtomService;

	private short alignment;
	private short lineSpacing;
	private short spaceBefore;
	private short spaceAfter;
	private short leftMargin;
	private short indent;
	private short defaultTabSize;

	/**
	 * Count as read from the stream; the array below is allocated only for a non-zero count.
	 */
	private short tabStopsCount;
	private TabStopService[] tabStopsService;

	private short baseLine;
	private short lineBreakFlags;
	private short textDirection;

	private boolean bulletColorPresent;
	private boolean alignmentPresent;
	private boolean lineSpacingPresent;
	private boolean spaceBeforePresent;
	private boolean spaceAfterPresent;
	private boolean leftMarginPresent;
	private boolean indentPresent;
	private boolean defaultTabSizePresent;
	private boolean tabStopsPresent;
	private boolean baseLinePresent;
	private boolean lineBreakFlagsFieldPresent;
	private boolean textDirectionPresent;
	private int length;

	public ParagraphRunService() {
	}

	/**
	 * Pass true for runs whose layout omits the indent level; it must be set before read or write,
	 * since both check it first.
	 */
	public ParagraphRunService(boolean noIndentField) {
		setNoIndentField(noIndentField);
	}

	public short getIndentLevel() {
		return indentLevel;
	}

	public void setIndentLevel(short indentLevel) {
		this.indentLevel = indentLevel;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public TabStopService[] getTabStopsService() {
		return tabStopsService;
	}

	public void setTabStopsService(TabStopService[] tabStopsService) {
		this.tabStopsService = tabStopsService;
	}

	public short getTabStopsCount() {
		return tabStopsCount;
	}

	public void setTabStopsCount(short tabStopsCount) {
		this.tabStopsCount = tabStopsCount;
	}

	public boolean isNoIndentField() {
		return noIndentField;
	}

	public void setNoIndentField(boolean noIndentField) {
		this.noIndentField = noIndentField;
	}

	public short getBulletFlags() {
		return bulletFlags;
	}

	public void setBulletFlags(short bulletFlags) {
		this.bulletFlags = bulletFlags;
	}

	public char getBulletChar() {
		return bulletChar;
	}

	public void setBulletChar(char bulletChar) {
		this.bulletChar = bulletChar;
	}

	public short getBulletTypefaceIdx() {
		return bulletTypefaceIdx;
	}

	public void setBulletTypefaceIdx(short bulletTypefaceIdx) {
		this.bulletTypefaceIdx = bulletTypefaceIdx;
	}

	public short getBulletSize() {
		return bulletSize;
	}

	public void setBulletSize(short bulletSize) {
		this.bulletSize = bulletSize;
	}

	public GrColorAtomService getGrColorAtomService() {
		return grColorAtomService;
	}

	public void setGrColorAtomService(GrColorAtomService grColorAtomService) {
		this.grColorAtomService = grColorAtomService;
	}

	public short getAlignment() {
		return alignment;
	}

	public void setAlignment(short alignment) {
		this.alignment = alignment;
	}

	public short getLineSpacing() {
		return lineSpacing;
	}

	public void setLineSpacing(short lineSpacing) {
		this.lineSpacing = lineSpacing;
	}

	public short getSpaceBefore() {
		return spaceBefore;
	}

	public void setSpaceBefore(short spaceBefore) {
		this.spaceBefore = spaceBefore;
	}

	public short getSpaceAfter() {
		return spaceAfter;
	}

	public void setSpaceAfter(short spaceAfter) {
		this.spaceAfter = spaceAfter;
	}

	public short getLeftMargin() {
		return leftMargin;
	}

	public void setLeftMargin(short leftMargin) {
		this.leftMargin = leftMargin;
	}

	public short getIndent() {
		return indent;
	}

	public void setIndent(short indent) {
		this.indent = indent;
	}

	public short getDefaultTabSize() {
		return defaultTabSize;
	}

	public void setDefaultTabSize(short defaultTabSize) {
		this.defaultTabSize = defaultTabSize;
	}

	public short getBaseLine() {
		return baseLine;
	}

	public void setBaseLine(short baseLine) {
		this.baseLine = baseLine;
	}

	public short getLineBreakFlags() {
		return lineBreakFlags;
	}

	public void setLineBreakFlags(short lineBreakFlags) {
		this.lineBreakFlags = lineBreakFlags;
	}

	public short getTextDirection() {
		return textDirection;
	}

	public void setTextDirection(short textDirection) {
		this.textDirection = textDirection;
	}

	// Presence checks are derived from the flag bits.
	public boolean isBulletFlagsFieldPresent() {
		// Mask 0x000F covers four bits, so any one of them makes the bullet flags value present;
		// for example flag 0x0004 gives true and 0x0010 gives false.
		return (getFlag() & 0x000F) != 0;
	}

	/**
	 * Presence here follows flag alone; to include the value, set a bit within 0x000F of flag
	 * through setFlag.
	 */
	public void setBulletFlagsFieldPresent(boolean bulletFlagsFieldPresent) {
	}

	public boolean isBulletCharPresent() {
		return (getFlag() & 0x0080) != 0;
	}

	public void setBulletCharPresent(boolean bulletCharPresent) {
	}

	public boolean isBulletTypefacePresent() {
		return (getFlag() & 0x0010) != 0;
	}

	public void setBulletTypefacePresent(boolean bulletTypefacePresent) {
	}

	public boolean isBulletSizePresent() {
		return (getFlag() & 0x0020) != 0;
	}

	public void setBulletSizePresent(boolean bulletSizePresent) {
	}

	public boolean isBulletColorPresent() {
		return (getFlag() & 0x0040) != 0;
	}

	public void setBulletColorPresent(boolean bulletColorPresent) {
		this.bulletColorPresent = bulletColorPresent;
	}

	public boolean isAlignmentPresent() {
		return (getFlag() & 0x0800) != 0;
	}

	public void setAlignmentPresent(boolean alignmentPresent) {
		this.alignmentPresent = alignmentPresent;
	}

	public boolean isLineSpacingPresent() {
		return (getFlag() & 0x1000) != 0;
	}

	public void setLineSpacingPresent(boolean lineSpacingPresent) {
		this.lineSpacingPresent = lineSpacingPresent;
	}

	public boolean isSpaceBeforePresent() {
		return (getFlag() & 0x2000) != 0;
	}

	public void setSpaceBeforePresent(boolean spaceBeforePresent) {
		this.spaceBeforePresent = spaceBeforePresent;
	}

	public boolean isSpaceAfterPresent() {
		return (getFlag() & 0x4000) != 0;
	}

	public void setSpaceAfterPresent(boolean spaceAfterPresent) {
		this.spaceAfterPresent = spaceAfterPresent;
	}

	public boolean isLeftMarginPresent() {
		return (getFlag() & 0x0100) != 0;
	}

	public void setLeftMarginPresent(boolean leftMarginPresent) {
		this.leftMarginPresent = leftMarginPresent;
	}

	public boolean isIndentPresent() {
		return (getFlag() & 0x0400) != 0;
	}

	public void setIndentPresent(boolean indentPresent) {
		this.indentPresent = indentPresent;
	}

	public boolean isDefaultTabSizePresent() {
		return (getFlag() & 0x8000) != 0;
	}

	public void setDefaultTabSizePresent(boolean defaultTabSizePresent) {
		this.defaultTabSizePresent = defaultTabSizePresent;
	}

	/**
	 * Tab stops use bit 0x100000, above the baseline bit 0x10000 and the line break group
	 * 0x000E0000, yet they come before those values in the stream.
	 */
	public boolean isTabStopsPresent() {
		return (getFlag() & 0x100000) != 0;
	}

	public void setTabStopsPresent(boolean tabStopsPresent) {
		this.tabStopsPresent = tabStopsPresent;
	}

	public boolean isBaseLinePresent() {
		return (getFlag() & 0x10000) != 0;
	}

	public void setBaseLinePresent(boolean baseLinePresent) {
		this.baseLinePresent = baseLinePresent;
	}

	/**
	 * Mask 0x000E0000 spans three bits; any one set means a single 2-byte line break value
	 * follows, for example flag 0x00040000 gives true.
	 */
	public boolean isLineBreakFlagsFieldPresent() {
		return (getFlag() & 0x000E0000) != 0;
	}

	public void setLineBreakFlagsFieldPresent(boolean lineBreakFlagsFieldPresent) {
		this.lineBreakFlagsFieldPresent = lineBreakFlagsFieldPresent;
	}

	public boolean isTextDirectionPresent() {
		return (getFlag() & 0x200000) != 0;
	}

	public void setTextDirectionPresent(boolean textDirectionPresent) {
		this.textDirectionPresent = textDirectionPresent;
	}

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}

	@Override
	public void read(RecordInputStream ris) throws IOException {
		if (isNoIndentField()) {
			setIndentLevel((short) 0);
		} else {
			setIndentLevel(ris.readShort());
		}
		// Must precede every presence check below, since they all read this value.
		setFlag(ris.readInt());

		if (isBulletFlagsFieldPresent()) {
			setBulletFlags(ris.readShort());
		}
		if (isBulletCharPresent()) {
			// The 16-bit value is cast to char, keeping all its bits as one UTF-16 code unit.
			setBulletChar((char) ris.readShort());
		}
		if (isBulletTypefacePresent()) {
			setBulletTypefaceIdx(ris.readShort());
		}
		if (isBulletSizePresent()) {
			setBulletSize(ris.readShort());
		}

		if (isBulletColorPresent()) {
			// A fresh color object is made on each read that has the bit set; when the bit is
			// clear, any earlier object stays in place.
			grColorAtomService = new GrColorAtomService();
			grColorAtomService.read(ris);
			setGrColorAtomService(grColorAtomService);
		}

		if (isAlignmentPresent()) {
			setAlignment(ris.readShort());
		}
		if (isLineSpacingPresent()) {
			setLineSpacing(ris.readShort());
		}
		if (isSpaceBeforePresent()) {
			setSpaceBefore(ris.readShort());
		}
		if (isSpaceAfterPresent()) {
			setSpaceAfter(ris.readShort());
		}
		if (isLeftMarginPresent()) {
			setLeftMargin(ris.readShort());
		}
		if (isIndentPresent()) {
			setIndent(ris.readShort());
		}

		if (isDefaultTabSizePresent()) {
			setDefaultTabSize(ris.readShort());
		}
		if (isTabStopsPresent()) {
			setTabStopsCount(ris.readShort());

			// A zero count allocates nothing and leaves tabStopsService as it was; a negative
			// short reaches the allocation and throws NegativeArraySizeException.
			if (getTabStopsCount() != 0) {
				TabStopService[] tabMargin = new TabStopService[getTabStopsCount()];
				// Each entry consumes two shorts through TabStopService, so n stops take 4n bytes
				// after the 2-byte count.
				for (int i = 0; i < getTabStopsCount(); i++) {
					tabMargin[i] = new TabStopService();
					tabMargin[i].read(ris);
				}
				setTabStopsService(tabMargin);
			}
		}

		if (isBaseLinePresent()) {
			setBaseLine(ris.readShort());
		}
		if (isLineBreakFlagsFieldPresent()) {
			setLineBreakFlags(ris.readShort());
		}
		if (isTextDirectionPresent()) {
			setTextDirection(ris.readShort());
		}

	}

	@Override
	public void write(RecordOutputStream ros) throws IOException {
		if (!isNoIndentField()) {
			ros.writeShort(getIndentLevel());
		}
		ros.writeInt(getFlag());
		
		if (isBulletFlagsFieldPresent()) {
			ros.writeShort(getBulletFlags());
		}
		if (isBulletCharPresent()) {
			ros.writeShort((short) getBulletChar());
		}
		if (isBulletTypefacePresent()) {
			ros.writeShort(getBulletTypefaceIdx());
		}
		if (isBulletSizePresent()) {
			ros.writeShort(getBulletSize());
		}
		if (isBulletColorPresent()) {
			getGrColorAtomService().write(ros);
		}
		if (isAlignmentPresent()) {
			ros.writeShort(getAlignment());
		}
		if (isLineSpacingPresent()) {
			ros.writeShort(getLineSpacing());
		}
		if (isSpaceBeforePresent()) {
			ros.writeShort(getSpaceBefore());
		}
		if (isSpaceAfterPresent()) {
			ros.writeShort(getSpaceAfter());
		}
		if (isLeftMarginPresent()) {
			ros.writeShort(getLeftMargin());
		}
		if (isIndentPresent()) {
			ros.writeShort(getIndent());
		}
		if (isDefaultTabSizePresent()) {
			ros.writeShort(getDefaultTabSize());
		}
		if (isTabStopsPresent()) {
			// The stored count is written, then one entry per array element; a null array writes
			// the count alone, matching what read leaves for a zero count.
			ros.writeShort(getTabStopsCount());
			if (getTabStopsService() != null) {
				for (int i = 0; i < getTabStopsService().length; i++) {
					getTabStopsService()[i].write(ros);
				}
			}
		}
		if (isBaseLinePresent()) {
			ros.writeShort(getBaseLine());
		}
		if (isLineBreakFlagsFieldPresent()) {
			ros.writeShort(getLineBreakFlags());
		}
		if (isTextDirectionPresent()) {
			ros.writeShort(getTextDirection());
		}
	}

}
