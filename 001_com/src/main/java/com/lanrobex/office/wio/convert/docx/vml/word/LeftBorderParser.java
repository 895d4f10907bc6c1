/*
 * Border parser for the borderleft tag in scope -7 that sets the model's position to left.
 */
package com.lanrobex.office.wio.convert.docx.vml.word;

public class LeftBorderParser extends BorderParser {

	public LeftBorderParser(BorderParser.BorderListener listener) {
		super(-7, "borderleft");
		if (listener != null)
			this.listener = listener;
		this.border.borderPosition = "left";
		
	}
}
