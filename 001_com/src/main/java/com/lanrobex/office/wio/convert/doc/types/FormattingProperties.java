package com.lanrobex.office.wio.convert.doc.types;

import com.lanrobex.util.GrowableByteBuffer;
import com.lanrobex.office.compound.util.BitMask;
import com.lanrobex.office.compound.util.BitMaskFactory;
import com.lanrobex.office.wio.convert.doc.usermodel.BitFieldPair;

/**
 * <p>Abstract FormattingProperties class.
 */
public abstract class FormattingProperties {

	private static BitMask flagMask8 = BitMaskFactory.create(0x8);
	private static BitMask flagMask1 = BitMaskFactory.create(0x1);
	private static BitMask flagMask4096 = BitMaskFactory.create(0x1000);
	private static BitMask flagMask16384 = BitMaskFactory.create(0x4000);
	private static BitMask flagMask2 = BitMaskFactory.create(0x2);
	private static BitMask flagMask8192 = BitMaskFactory.create(0x2000);
	private static BitMask flagMask16 = BitMaskFactory.create(0x10);
	private static BitMask flagMask32768 = BitMaskFactory.create(0x8000);
	private static BitMask flagMask32 = BitMaskFactory.create(0x20);
	private static BitMask flagMask64 = BitMaskFactory.create(0x40);
	private static BitMask flagMask4 = BitMaskFactory.create(0x4);
	private static BitMask categoryMask3584 = BitMaskFactory.create(0xe00);
	private static BitMask flagMask384 = BitMaskFactory.create(0x180);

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
		flagsLow = categoryMask3584.setShortValue(flagsLow, category);
	}


	public void write(GrowableByteBuffer writer) {
		writer.writeShort(flagsLow);
		writer.writeShort(flagsHigh);
		this.subBlockC.writeTo(writer);
		this.subBlockD.writeTo(writer);
		this.subBlockE.writeTo(writer);
		this.subBlockF.writeTo(writer);
	}


}
