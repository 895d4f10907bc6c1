package com.lanrobex.office.wio.docmodel.color;

/**
 * The colours that VML names instead of giving "#rrggbb" (the sixteen of HTML 4), as 0xRRGGBB.
 */
public enum PresetColorEnum {
	BLACK(0x000000), SILVER(0xC0C0C0), GRAY(0x808080), WHITE(0xFFFFFF), MAROON(0x800000),
	RED(0xFF0000), PURPLE(0x800080), FUCHSIA(0xFF00FF), GREEN(0x008000), LIME(0x00FF00),
	OLIVE(0x808000), YELLOW(0xFFFF00), NAVY(0x000080), BLUE(0x0000FF), TEAL(0x008080),
	AQUA(0x00FFFF);

	private final int rgb;

	PresetColorEnum(int rgb) {
		this.rgb = rgb;
	}

	/** The 0xRRGGBB value of a colour name in any case; an unknown name is black. */
	public static int getColorValue(String name) {
		for (PresetColorEnum color : values()) {
			if (color.name().equalsIgnoreCase(name.trim())) {
				return color.rgb;
			}
		}
		return BLACK.rgb;
	}
}
