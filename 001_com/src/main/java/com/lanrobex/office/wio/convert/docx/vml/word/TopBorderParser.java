/*
 * Border parser for the bordertop tag in scope -7 that sets the model's position to top.
 */
package com.lanrobex.office.wio.convert.docx.vml.word;

public class TopBorderParser extends BorderParser {

	public TopBorderParser(BorderParser.BorderListener listener) {
		super(-7, "bordertop");
		if (listener != null)
			this.listener = listener;
		this.border.borderPosition = "top";
		
	}
}
