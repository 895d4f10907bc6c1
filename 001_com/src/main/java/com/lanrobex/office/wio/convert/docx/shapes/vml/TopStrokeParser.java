/*
 * Stroke parser for the top tag in scope -6 that marks its model with the stroke child type top.
 */
package com.lanrobex.office.wio.convert.docx.shapes.vml;

public class TopStrokeParser extends StrokeParser {

	public TopStrokeParser(StrokeParser.StrokeListener listener) {
		super(-6, "top");
		if (listener != null)
			this.listener = listener;
		this.strokeChild.strokeChildType = "top";
		
	}
}
