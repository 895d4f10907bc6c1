/*
 * Holds two 16-bit flag words and four BitFieldPair sub-blocks, and serializes them in a fixed
 * order: flagsLow, flagsHigh, then sub-blocks C, D, E and F. clear() zeroes all six parts so the
 * object can be refilled and written again.
 */
package com.lanrobex.office.wio.convert.doc.types;

import org.apache.poi.util.BitField;
import org.apache.poi.util.BitFieldFactory;
import com.lanrobex.util.GrowableByteBuffer;
import com.lanrobex.office.wio.convert.doc.usermodel.BitFieldPair;

/**
 * <p>Abstract FormattingProperties class.
 */
public abstract class FormattingProperties {

	private static BitField flagMask8 = BitFieldFactory.getInstance(0x8);
	private static BitField flagMask1 = BitFieldFactory.getInstance(0x1);
	private static BitField flagMask4096 = BitFieldFactory.getInstance(0x1000);
	private static BitField flagMask16384 = BitFieldFactory.getInstance(0x4000);
	private static BitField flagMask2 = BitFieldFactory.getInstance(0x2);
	private static BitField flagMask8192 = BitFieldFactory.getInstance(0x2000);
	private static BitField flagMask16 = BitFieldFactory.getInstance(0x10);
	private static BitField flagMask32768 = BitFieldFactory.getInstance(0x8000);
	private static BitField flagMask32 = BitFieldFactory.getInstance(0x20);
	private static BitField flagMask64 = BitFieldFactory.getInstance(0x40);
	private static BitField flagMask4 = BitFieldFactory.getInstance(0x4);
	private static BitField categoryMask3584 = BitFieldFactory.getInstance(0xe00);
	private static BitField flagMask384 = BitFieldFactory.getInstance(0x180);

	// flags
	protected short flagsLow;
	protected short flagsHigh;

	protected BitFieldPair subBlockC = new BitFieldPair();
	protected BitFieldPair subBlockD = new BitFieldPair();
	protected BitFieldPair subBlockE = new BitFieldPair();
	protected BitFieldPair subBlockF = new BitFieldPair();

	/**
	 * <p>Constructor for FormattingProperties.</p>
	 */
	public FormattingProperties() {
	}


	/**
	 * Resets the sub-blocks in place rather than replacing them, so the instances created with the
	 * object stay in use.
	 */
	public void clear() {
        flagsLow = 0;
        flagsHigh = 0;
		this.subBlockC.reset();
		this.subBlockD.reset();
		this.subBlockE.reset();
		this.subBlockF.reset();
	}


	public void setFlagsHigh(short flagsHigh) {
		this.flagsHigh = flagsHigh;
	}

	/**
	 * <p>setCategoryBits.</p>
	 *
	 * @param category a short.
	 */
	public void setCategoryBits(short category) {
		// Stores the value in bits 9 to 11 of flagsLow (mask 0xE00) and leaves the other bits
		// alone. setShortValue shifts before masking, so 5 becomes 0xA00, while a value over 7
		// loses its high bits: 9 gives 0x200.
		flagsLow = categoryMask3584.setShortValue(flagsLow, category);
	}


	/**
	 * Writes four bytes of flags and then the sub-blocks, whose size depends on
	 * BitFieldPair.writeTo.
	 */
	public void write(GrowableByteBuffer writer) {
		writer.writeShort(flagsLow);
		writer.writeShort(flagsHigh);
		this.subBlockC.writeTo(writer);
		this.subBlockD.writeTo(writer);
		this.subBlockE.writeTo(writer);
		this.subBlockF.writeTo(writer);
	}


}
