package com.lanrobex.ppt03.model.textproperties;

/**
 * The bullet flags of a paragraph style (bit 0: the paragraph has a bullet; then whether the
 * bullet has its own font, colour and size).
 */
public class ParagraphFlagsTextProp extends BitMaskTextProp {
	public static final String NAME = "paragraph_flags";

	public ParagraphFlagsTextProp() {
		super(2, 0xF, NAME, new String[] { "bullet", "bullet.hardfont", "bullet.hardcolor",
				"bullet.hardsize" });
	}
}
