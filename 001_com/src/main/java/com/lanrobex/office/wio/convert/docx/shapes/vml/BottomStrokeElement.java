/*
 * Sets up a StrokeParser for the "bottom" stroke child, passing -6 and "bottom" and setting its
 * child type to "bottom".
 */
package com.lanrobex.office.wio.convert.docx.shapes.vml;

public class BottomStrokeElement extends StrokeParser
{
	public BottomStrokeElement (StrokeParser.StrokeListener listener)
	{
		super(-6,"bottom");
		if(listener != null)
			this.listener = listener;
		
		strokeChild.strokeChildType = "bottom";
	}
}
