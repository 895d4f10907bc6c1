package com.lanrobex.mfconverter.emf.enums;

/**
 * The mapping modes of SetMapMode: how logical units map to device units.
 */
public enum MapModeEnum {
	MM_TEXT(1), MM_LOMETRIC(2), MM_HIMETRIC(3), MM_LOENGLISH(4), MM_HIENGLISH(5), MM_TWIPS(6), MM_ISOTROPIC(7),
	MM_ANISOTROPIC(8);

	private final int value;

	MapModeEnum(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	/** Returns null for a value that names no mode. */
	public static MapModeEnum fromValue(int value) {
		for (MapModeEnum mode : values()) {
			if (mode.value == value) {
				return mode;
			}
		}
		return null;
	}
}
