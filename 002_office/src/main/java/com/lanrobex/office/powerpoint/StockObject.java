package com.lanrobex.office.powerpoint;

import java.util.HashMap;

/**
 * Each value is 0x80000000 plus a small index: WHITE_BRUSH is 0x80000000, DC_PEN is 0x80000013.
 * Index 9 (0x80000009) has no constant, so fromValue returns null for it.
 */
public enum StockObject {
	/**
	 * WHITE_BRUSH.
	 * White brush.
	 */
	WHITE_BRUSH(-2147483648),
	/**
	 * LTGRAY_BRUSH.
	 * Light gray brush.
	 */
	LTGRAY_BRUSH(-2147483647),
	/**
	 * GRAY_BRUSH.
	 * Gray brush.
	 */
	GRAY_BRUSH(-2147483646),
	/**
	 * DKGRAY_BRUSH.
	 * Dark gray brush.
	 */
	DKGRAY_BRUSH(-2147483645),
	/**
	 * BLACK_BRUSH.
	 * Black brush.
	 */
	BLACK_BRUSH(-2147483644),
	/**
	 * NULL_BRUSH.
	 * Null brush.
	 */
	NULL_BRUSH(-2147483643),
	/**
	 * WHITE_PEN.
	 * White pen.
	 */
	WHITE_PEN(-2147483642),
	/**
	 * BLACK_PEN.
	 * Black pen.
	 */
	BLACK_PEN(-2147483641),
	/**
	 * NULL_PEN.
	 * Null pen.
	 */
	NULL_PEN(-2147483640),
	/**
	 * OEM_FIXED_FONT.
	 * Original equipment manufacturer (OEM) dependent fixed-pitch font.
	 */
	OEM_FIXED_FONT(-2147483638),
	/**
	 * ANSI_FIXED_FONT.
	 * Windows fixed-pitch (monospace) system font.
	 */
	ANSI_FIXED_FONT(-2147483637),
	/**
	 * ANSI_VAR_FONT.
	 * Windows variable-pitch (proportional space) system font.
	 */
	ANSI_VAR_FONT(-2147483636),
	/**
	 * SYSTEM_FONT.
	 * System font. By default, Windows uses the system font to draw menus, dialog box controls, and text. In Windows versions earlier than 3.0, this font is a proportionally spaced font; in Windows versions 3.0 and later, this font is ANSI_VAR_FONT.
	 */
	SYSTEM_FONT(-2147483635),
	/**
	 * DEVICE_DEFAULT_FONT.
	 * Device-dependent font.
	 */
	DEVICE_DEFAULT_FONT(-2147483634),
	/**
	 * DEFAULT_PALETTE.
	 * Default palette. This palette consists of the static colors in the system palette.
	 */
	DEFAULT_PALETTE(-2147483633),
	/**
	 * SYSTEM_FIXED_FONT.
	 * Fixed-pitch (monospace) system font used in Windows versions earlier than 3.0.
	 */
	SYSTEM_FIXED_FONT(-2147483632),
	/**
	 * DEFAULT_GUI_FONT.
	 * Default font for user interface objects such as menus and dialog boxes. Although this font is WYSIWYG (what you see is what you get), its exact appearance depends on the current video display environment.
	 */
	DEFAULT_GUI_FONT(-2147483631),
	/**
	 * DC_BRUSH.
	 * Solid-color brush. The default color is white. The color can be changed by using the SetDCBrushColor function.
	 */
	DC_BRUSH(-2147483630),
	/**
	 * DC_PEN.
	 * Solid pen color. The default color is black. The color can be changed by using the SetDCPenColor function.
	 */
	DC_PEN(-2147483629);

	private int value;

	private static HashMap valueMap;
	static {
		// Enum constants are constructed before this static block runs, so values() is complete
		// here; each int key is boxed to Integer.
		valueMap = new HashMap();
		for (StockObject s : StockObject.values()) {
			valueMap.put(s.getValue(), s);
		}
	}

	public static StockObject fromValue(int v) {
		// The lookup boxes v to Integer, matching the stored keys; any value without a constant,
		// including a bare index such as 0, returns null rather than throwing.
		return (StockObject) valueMap.get(v);
	}

	/**
	 * Creates a new stock object with the given value.
	 * 
	 * @param value
	 */
	StockObject(int value) {
		this.value = value;
	}

	/**
	 * Gets the value.
	 * 
	 * @return an int value.
	 */
	public int getValue() {
		return this.value;
	}

}
