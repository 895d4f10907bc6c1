/*
 * Border parser for the borderright tag in scope -7 that sets the model's position to right.
 */
package com.lanrobex.office.wio.convert.docx.vml.word;

public class RightBorderParser extends BorderParser {

	public RightBorderParser(BorderParser.BorderListener listener) {
		super(-7, "borderright");
		if (listener != null)
			this.listener = listener;
		this.border.borderPosition = "right";
		
	}
}
