/*
 * Mutable state of one paragraph: a properties object created empty, table flags, a style index
 * and a flag for special content.
 */
package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.office.wio.docmodel.properties.ParagraphProperties;

public class ParagraphState
{
	public ParagraphProperties paragraphProperties;

	public boolean inTableEnd;
	public boolean inTable;
	public boolean isTableRow;
	public int istd;
	public boolean hasSpecial;

	public ParagraphState()
	{
		paragraphProperties = new ParagraphProperties();
	}

}
