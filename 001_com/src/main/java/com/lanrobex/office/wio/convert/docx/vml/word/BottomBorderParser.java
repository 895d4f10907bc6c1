/*
 * Border parser for the borderbottom tag in scope -7 that sets the model's position to bottom.
 */
package com.lanrobex.office.wio.convert.docx.vml.word;

public class BottomBorderParser extends BorderParser {

	public BottomBorderParser(BorderParser.BorderListener listener) {
		super(-7, "borderbottom");
		if (listener != null)
			this.listener = listener;
		this.border.borderPosition = "bottom";
		
	}
}
