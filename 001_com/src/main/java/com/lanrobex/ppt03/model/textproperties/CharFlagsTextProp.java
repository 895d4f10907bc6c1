package com.lanrobex.ppt03.model.textproperties;

/**
 * The character flags of a text style (bit 0 bold, 1 italic, 2 underline, ...).
 */
public class CharFlagsTextProp extends BitMaskTextProp {
	public static final String NAME = "char_flags";

	public CharFlagsTextProp() {
		super(2, 0xffff, NAME, new String[] { "bold", "italic", "underline", "char_unknown_1",
				"shadow", "fehint", "char_unknown_2", "kumi", "char_unknown_3", "emboss",
				"char_unknown_4", "char_unknown_5", "char_unknown_6", "char_unknown_7",
				"char_unknown_8", "char_unknown_9" });
	}
}
