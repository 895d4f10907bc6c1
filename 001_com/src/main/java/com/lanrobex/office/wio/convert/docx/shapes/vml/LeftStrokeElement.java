/*
 * Sets up a StrokeParser for the "left" stroke child, passing -6 and "left" and setting its child
 * type to "left".
 */
package com.lanrobex.office.wio.convert.docx.shapes.vml;

public class LeftStrokeElement extends StrokeParser
{
	public LeftStrokeElement (StrokeParser.StrokeListener listener)
	{
		super(-6,"left");
		if(listener != null)
			this.listener = listener;
		
		strokeChild.strokeChildType = "left";
	}
}
