package com.lanrobex.mfconverter.emf.enums;

/**
 * The binary raster operations of SetROP2: how the pen combines with what is drawn already.
 */
public enum Rop2Enum {
	R2_BLACK(1), R2_NOTMERGEPEN(2), R2_MASKNOTPEN(3), R2_NOTCOPYPEN(4), R2_MASKPENNOT(5), R2_NOT(6), R2_XORPEN(7),
	R2_NOTMASKPEN(8), R2_MASKPEN(9), R2_NOTXORPEN(10), R2_NOP(11), R2_MERGENOTPEN(12), R2_COPYPEN(13),
	R2_MERGEPENNOT(14), R2_MERGEPEN(15), R2_WHITE(16);

	private final int value;

	Rop2Enum(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	/** A value that names no operation draws as R2_COPYPEN, the default. */
	public static Rop2Enum fromValue(int value) {
		for (Rop2Enum rop : values()) {
			if (rop.value == value) {
				return rop;
			}
		}
		return R2_COPYPEN;
	}
}
