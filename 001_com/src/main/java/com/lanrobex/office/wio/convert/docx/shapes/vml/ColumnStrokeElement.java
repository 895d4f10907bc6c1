/*
 * Sets up a StrokeParser for the "column" stroke child, passing -6 and "column" and setting its
 * child type to "column".
 */
package com.lanrobex.office.wio.convert.docx.shapes.vml;

public class ColumnStrokeElement extends StrokeParser
{
	public ColumnStrokeElement (StrokeParser.StrokeListener listener)
	{
		super(-6,"column");
		if(listener != null)
			this.listener = listener;
		
		strokeChild.strokeChildType = "column";
	}
}
