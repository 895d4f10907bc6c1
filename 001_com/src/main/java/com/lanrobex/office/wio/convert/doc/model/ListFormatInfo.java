package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.office.wio.docmodel.properties.ParagraphProperties;

/**
 * The formatting of one paragraph of a .doc file, as SprmProcessor decodes it from the paragraph's
 * sprms: the paragraph properties plus the table marks that tell the importer where cells, rows
 * and nested tables begin and end.
 */
public class ListFormatInfo {

	public ParagraphProperties paragraphProperties = new ParagraphProperties();

	/** The paragraph lies in a table (sprmPFInTable). */
	public boolean inTable;
	/** Nesting depth of that table, 0 outside any table. */
	public int tableDepth;
	/** The paragraph ends a table row (sprmPFTtp, sprmPFInnerTtp). */
	public boolean tableTerminator;
	/** The paragraph ends a cell of a nested table (sprmPFInnerTableCell). */
	public boolean innerTableCell;
	/** The sprms held table sprms, which are read with the table's row. */
	public boolean hasTableSprms;
}
