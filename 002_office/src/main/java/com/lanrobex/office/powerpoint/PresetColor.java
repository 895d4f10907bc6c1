/*
 * Holds the named preset colours as shared constants and doubles as the handler for a preset
 * colour element. The constants are made through the private constructor, each with its own packed
 * value; a handler made by the public constructor carries the value 0 and only records the name
 * from val. PresetColor adds no child handling of its own, so children are handled as SrgbColor
 * handles them.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * A preset colour: as a constant, one of the named colours with its opaque ARGB value; as the
 * handler of a prstClr element, the name read from val with the colour transforms of its children.
 */
public class PresetColor extends SrgbColor {
	/**
	 * Every constant has alpha 0xFF and so is opaque; the rest packs red, green and blue one byte
	 * each, e.g. Red is 0xFFFF0000 with red 0xFF and green and blue 0. As static fields these
	 * instances are shared by every user.
	 */
	public static final PresetColor AliceBlue = new PresetColor(0xFFF0F8FF);
	public static final PresetColor AntiqueWhite = new PresetColor(0xFFFAEBD7);
	public static final PresetColor Aqua = new PresetColor(0xFF00FFFF);
	public static final PresetColor Aquamarine = new PresetColor(0xFF7FFFD4);
	public static final PresetColor Azure = new PresetColor(0xFFF0FFFF);
	public static final PresetColor Beige = new PresetColor(0xFFF5F5DC);
	public static final PresetColor Bisque = new PresetColor(0xFFFFE4C4);
	/**
	 * With the top bit set each value is a negative int: Black, 0xFF000000, is -16777216, so mask
	 * with 0xFFFFFF to get the RGB part.
	 */
	public static final PresetColor Black = new PresetColor(0xFF000000);
	public static final PresetColor BlanchedAlmond = new PresetColor(0xFFFFEBCD);
	public static final PresetColor Blue = new PresetColor(0xFF0000FF);
	public static final PresetColor BlueViolet = new PresetColor(0xFF8A2BE2);
	public static final PresetColor Brown = new PresetColor(0xFFA52A2A);
	public static final PresetColor BurlyWood = new PresetColor(0xFFDEB887);
	public static final PresetColor CadetBlue = new PresetColor(0xFF5F9EA0);
	public static final PresetColor Chartreuse = new PresetColor(0xFF7FFF00);
	public static final PresetColor Chocolate = new PresetColor(0xFFD2691E);
	public static final PresetColor Coral = new PresetColor(0xFFFF7F50);
	public static final PresetColor CornflowerBlue = new PresetColor(0xFF6495ED);
	public static final PresetColor Cornsilk = new PresetColor(0xFFFFF8DC);
	public static final PresetColor Crimson = new PresetColor(0xFFDC143C);
	/**
	 * Cyan has the same value as Aqua but is a distinct instance, so compare colours by getValue,
	 * not by identity.
	 */
	public static final PresetColor Cyan = new PresetColor(0xFF00FFFF);
	public static final PresetColor DeepPink = new PresetColor(0xFFFF1493);
	public static final PresetColor DeepSkyBlue = new PresetColor(0xFF00BFFF);
	public static final PresetColor DimGray = new PresetColor(0xFF696969);
	public static final PresetColor DarkBlue = new PresetColor(0xFF00008B);
	public static final PresetColor DarkCyan = new PresetColor(0xFF008B8B);
	public static final PresetColor DarkGoldenrod = new PresetColor(0xFFB8860B);
	/**
	 * DarkGray's channels (0xA9) are higher than Gray's (0x80), so DarkGray is the lighter of the
	 * two.
	 */
	public static final PresetColor DarkGray = new PresetColor(0xFFA9A9A9);
	public static final PresetColor DarkGreen = new PresetColor(0xFF006400);
	public static final PresetColor DarkKhaki = new PresetColor(0xFFBDB76B);
	public static final PresetColor DarkMagenta = new PresetColor(0xFF8B008B);
	public static final PresetColor DarkOliveGreen = new PresetColor(0xFF556B2F);
	public static final PresetColor DarkOrange = new PresetColor(0xFFFF8C00);
	public static final PresetColor DarkOrchid = new PresetColor(0xFF9932CC);
	public static final PresetColor DarkRed = new PresetColor(0xFF8B0000);
	public static final PresetColor DarkSalmon = new PresetColor(0xFFE9967A);
	public static final PresetColor DarkSeaGreen = new PresetColor(0xFF8FBC8F);
	public static final PresetColor DarkSlateBlue = new PresetColor(0xFF483D8B);
	public static final PresetColor DarkSlateGray = new PresetColor(0xFF2F4F4F);
	public static final PresetColor DarkTurquoise = new PresetColor(0xFF00CED1);
	public static final PresetColor DarkViolet = new PresetColor(0xFF9400D3);
	public static final PresetColor DodgerBlue = new PresetColor(0xFF1E90FF);
	public static final PresetColor Firebrick = new PresetColor(0xFFB22222);
	public static final PresetColor FloralWhite = new PresetColor(0xFFFFFAF0);
	public static final PresetColor ForestGreen = new PresetColor(0xFF228B22);
	public static final PresetColor Fuchsia = new PresetColor(0xFFFF00FF);
	public static final PresetColor Gainsboro = new PresetColor(0xFFDCDCDC);
	public static final PresetColor GhostWhite = new PresetColor(0xFFF8F8FF);
	public static final PresetColor Gold = new PresetColor(0xFFFFD700);
	public static final PresetColor Goldenrod = new PresetColor(0xFFDAA520);
	public static final PresetColor Gray = new PresetColor(0xFF808080);
	public static final PresetColor Green = new PresetColor(0xFF008000);
	public static final PresetColor GreenYellow = new PresetColor(0xFFADFF2F);
	public static final PresetColor Honeydew = new PresetColor(0xFFF0FFF0);
	public static final PresetColor HotPink = new PresetColor(0xFFFF69B4);
	public static final PresetColor IndianRed = new PresetColor(0xFFCD5C5C);
	public static final PresetColor Indigo = new PresetColor(0xFF4B0082);
	public static final PresetColor Ivory = new PresetColor(0xFFFFFFF0);
	public static final PresetColor Khaki = new PresetColor(0xFFF0E68C);
	public static final PresetColor Lavender = new PresetColor(0xFFE6E6FA);
	public static final PresetColor LavenderBlush = new PresetColor(0xFFFFF0F5);
	public static final PresetColor LawnGreen = new PresetColor(0xFF7CFC00);
	public static final PresetColor LemonChiffon = new PresetColor(0xFFFFFACD);
	public static final PresetColor Lime = new PresetColor(0xFF00FF00);
	public static final PresetColor LimeGreen = new PresetColor(0xFF32CD32);
	public static final PresetColor Linen = new PresetColor(0xFFFAF0E6);
	public static final PresetColor LightBlue = new PresetColor(0xFFADD8E6);
	public static final PresetColor LightCoral = new PresetColor(0xFFF08080);
	public static final PresetColor LightCyan = new PresetColor(0xFFE0FFFF);
	public static final PresetColor LightGoldenrodYellow = new PresetColor(0xFFFAFAD2);
	public static final PresetColor LightGray = new PresetColor(0xFFD3D3D3);
	public static final PresetColor LightGreen = new PresetColor(0xFF90EE90);
	public static final PresetColor LightPink = new PresetColor(0xFFFFB6C1);
	public static final PresetColor LightSalmon = new PresetColor(0xFFFFA07A);
	public static final PresetColor LightSeaGreen = new PresetColor(0xFF20B2AA);
	public static final PresetColor LightSkyBlue = new PresetColor(0xFF87CEFA);
	public static final PresetColor LightSlateGray = new PresetColor(0xFF778899);
	public static final PresetColor LightSteelBlue = new PresetColor(0xFFB0C4DE);
	public static final PresetColor LightYellow = new PresetColor(0xFFFFFFE0);
	/**
	 * Magenta shares its value with Fuchsia, as Cyan does with Aqua.
	 */
	public static final PresetColor Magenta = new PresetColor(0xFFFF00FF);
	public static final PresetColor Maroon = new PresetColor(0xFF800000);
	public static final PresetColor MediumAquamarine = new PresetColor(0xFF66CDAA);
	public static final PresetColor MediumBlue = new PresetColor(0xFF0000CD);
	public static final PresetColor MediumOrchid = new PresetColor(0xFFBA55D3);
	public static final PresetColor MediumPurple = new PresetColor(0xFF9370DB);
	public static final PresetColor MediumSeaGreen = new PresetColor(0xFF3CB371);
	public static final PresetColor MediumSlateBlue = new PresetColor(0xFF7B68EE);
	public static final PresetColor MediumSpringGreen = new PresetColor(0xFF00FA9A);
	public static final PresetColor MediumTurquoise = new PresetColor(0xFF48D1CC);
	public static final PresetColor MediumVioletRed = new PresetColor(0xFFC71585);
	public static final PresetColor MidnightBlue = new PresetColor(0xFF191970);
	public static final PresetColor MintCream = new PresetColor(0xFFF5FFFA);
	public static final PresetColor MistyRose = new PresetColor(0xFFFFE4E1);
	public static final PresetColor Moccasin = new PresetColor(0xFFFFE4B5);
	public static final PresetColor NavajoWhite = new PresetColor(0xFFFFDEAD);
	public static final PresetColor Navy = new PresetColor(0xFF000080);
	public static final PresetColor OldLace = new PresetColor(0xFFFDF5E6);
	public static final PresetColor Olive = new PresetColor(0xFF808000);
	public static final PresetColor OliveDrab = new PresetColor(0xFF6B8E23);
	public static final PresetColor Orange = new PresetColor(0xFFFFA500);
	public static final PresetColor OrangeRed = new PresetColor(0xFFFF4500);
	public static final PresetColor Orchid = new PresetColor(0xFFDA70D6);
	public static final PresetColor PaleGoldenrod = new PresetColor(0xFFEEE8AA);
	public static final PresetColor PaleGreen = new PresetColor(0xFF98FB98);
	public static final PresetColor PaleTurquoise = new PresetColor(0xFFAFEEEE);
	public static final PresetColor PaleVioletRed = new PresetColor(0xFFDB7093);
	public static final PresetColor PapayaWhip = new PresetColor(0xFFFFEFD5);
	public static final PresetColor PeachPuff = new PresetColor(0xFFFFDAB9);
	public static final PresetColor Peru = new PresetColor(0xFFCD853F);
	public static final PresetColor Pink = new PresetColor(0xFFFFC0CB);
	public static final PresetColor Plum = new PresetColor(0xFFDDA0DD);
	public static final PresetColor PowderBlue = new PresetColor(0xFFB0E0E6);
	public static final PresetColor Purple = new PresetColor(0xFF800080);
	public static final PresetColor Red = new PresetColor(0xFFFF0000);
	public static final PresetColor RosyBrown = new PresetColor(0xFFBC8F8F);
	public static final PresetColor RoyalBlue = new PresetColor(0xFF4169E1);
	public static final PresetColor SaddleBrown = new PresetColor(0xFF8B4513);
	public static final PresetColor Salmon = new PresetColor(0xFFFA8072);
	public static final PresetColor SandyBrown = new PresetColor(0xFFF4A460);
	public static final PresetColor SeaGreen = new PresetColor(0xFF2E8B57);
	public static final PresetColor SeaShell = new PresetColor(0xFFFFF5EE);
	public static final PresetColor Sienna = new PresetColor(0xFFA0522D);
	public static final PresetColor Silver = new PresetColor(0xFFC0C0C0);
	public static final PresetColor SkyBlue = new PresetColor(0xFF87CEEB);
	public static final PresetColor SlateBlue = new PresetColor(0xFF6A5ACD);
	public static final PresetColor SlateGray = new PresetColor(0xFF708090);
	public static final PresetColor Snow = new PresetColor(0xFFFFFAFA);
	public static final PresetColor SpringGreen = new PresetColor(0xFF00FF7F);
	public static final PresetColor SteelBlue = new PresetColor(0xFF4682B4);
	public static final PresetColor Tan = new PresetColor(0xFFD2B48C);
	public static final PresetColor Teal = new PresetColor(0xFF008080);
	public static final PresetColor Thistle = new PresetColor(0xFFD8BFD8);
	public static final PresetColor Tomato = new PresetColor(0xFFFF6347);
	public static final PresetColor Turquoise = new PresetColor(0xFF40E0D0);
	public static final PresetColor Violet = new PresetColor(0xFFEE82EE);
	public static final PresetColor Wheat = new PresetColor(0xFFF5DEB3);
	/**
	 * White, 0xFFFFFFFF, is -1 as an int.
	 */
	public static final PresetColor White = new PresetColor(0xFFFFFFFF);
	public static final PresetColor WhiteSmoke = new PresetColor(0xFFF5F5F5);
	public static final PresetColor Yellow = new PresetColor(0xFFFFFF00);
	public static final PresetColor YellowGreen = new PresetColor(0xFF9ACD32);

	/**
	 * Fixed at construction; 0 for every handler made by the public constructor.
	 */
	private final int argb;

	/**
	 * Name read from val, for AttributeValueParser.parsePresetColor.
	 */
	public String value;

	/**
	 * A handler made here has argb 0, which as ARGB is fully transparent black, so its colour has
	 * to be found from value instead.
	 */
	public PresetColor() {
		this.argb = 0;
	}

	/**
	 * Private, so no code outside this class can make a named colour with another value.
	 */
	private PresetColor(int argb) {
		this.argb = argb;
	}

	/** The opaque ARGB value of a named colour. */
	public int getValue() {
		// The packed value is returned as is, with no lookup from value.
		return argb;
	}

	@Override
	public void parseAttributes(Attributes attrs) {
		// A missing val leaves null; the text is kept as written, with no check against the names
		// above, and replaces any name read before.
		value = attrs.getValue("val");
	}
}
