package com.lanrobex.office.wio.convert.docx;

/**
 * Kinds of the raw pieces of a .docx that the importer keeps in its data file instead of reading
 * them into the model (UnknownDataElement, SimpleUnknownDataProperty); the exporter writes each
 * kind back to its place.
 */
public final class UnknownDataTypes {
	/** The settings part. */
	public static final int SETTINGS = 1;
	/** The unread children of a font in the font table. */
	public static final int FONT = 2;
	/** A DrawingML drawing (w:drawing). */
	public static final int DRAWING = 3;
	/** An embedded object (w:object). */
	public static final int OBJECT = 4;
	/** The document background (w:background). */
	public static final int BACKGROUND = 5;
	/** What the document element holds before its body. */
	public static final int DOCUMENT_START = 6;

	private UnknownDataTypes() {
	}
}
