package com.lanrobex.office.wio.convert.docx.shapes.vml;

/**
 * Stroke handler for the right child element.
 */
public class RightStrokeElement extends StrokeParser
{
	public RightStrokeElement (StrokeParser.StrokeListener listener)
	{
		super(-6,"right");
		if(listener != null)
			this.listener = listener;
		
		// Tags the inherited stroke child with the same name passed to the superclass.
		strokeChild.strokeChildType = "right";
	}
}
