package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.office.wio.docmodel.properties.SpanProperties;

/**
 * The character formatting of one run of a .doc file, as SpanPropertiesReader decodes it from the
 * run's sprms: the span properties plus the operands that are resolved later (toggles) or that the
 * importer reads apart (picture location, symbol character).
 */
public class ParagraphFormatInfo implements Cloneable {

	/** Toggle operand of a sprm that the run does not hold: keeps the style's value. */
	static final int TOGGLE_UNSET = 0x80;

	public SpanProperties properties = new SpanProperties();

	/** Offset of the run's picture or field data in the Data stream, -1 when it has none. */
	public int picLocation = -1;
	public byte dataFlag;
	public boolean isOle2;
	public boolean isSymbol;
	public char symbolChar;

	public int underlineSingle = TOGGLE_UNSET;
	public int underlineDouble = TOGGLE_UNSET;
	public int emphasis1 = TOGGLE_UNSET;
	public int emphasis2 = TOGGLE_UNSET;
	public int emphasis3 = TOGGLE_UNSET;
	public int emphasis4 = TOGGLE_UNSET;

	/** A copy whose span properties can be changed without touching this run's. */
	@Override
	public Object clone() {
		try {
			ParagraphFormatInfo copy = (ParagraphFormatInfo) super.clone();
			copy.properties = (SpanProperties) properties.copy();
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}
}
