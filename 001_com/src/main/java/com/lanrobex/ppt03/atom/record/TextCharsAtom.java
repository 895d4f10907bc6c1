package com.lanrobex.ppt03.atom.record;

/**
 * Specifies the text used in a shape. This text follows the UTF - 16LE
 * encoding format. The paragraph separator is represented by the character
 * 0x000D.
 * 
 */
public class TextCharsAtom extends TextAtom {
	/**
	 * Shares TextAtom storage. Only this constant distinguishes it from TextBytesAtom.
	 */
	public static final short TYPE = 4000;
}
