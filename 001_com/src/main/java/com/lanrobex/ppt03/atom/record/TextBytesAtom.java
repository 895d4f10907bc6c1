/*
 * Marks text records of type 4008; all storage and setters come from TextAtom.
 */
package com.lanrobex.ppt03.atom.record;

public class TextBytesAtom extends TextAtom {

	public static final short TYPE = 4008;
}
