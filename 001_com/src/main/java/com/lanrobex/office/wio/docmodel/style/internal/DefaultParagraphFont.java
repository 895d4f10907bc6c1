/*
 * Builds the default, semi-hidden character style that StyleResolver adds when the model has no
 * "Default Paragraph Font".
 */
package com.lanrobex.office.wio.docmodel.style.internal;

import com.lanrobex.office.wio.docmodel.style.SpanStyle;

public class DefaultParagraphFont extends SpanStyle {


	private static final long serialVersionUID = 1L;

	public DefaultParagraphFont() {
		setDefault(true);
		setName("Default Paragraph Font");
		setSemiHidden(true);
		
		setNextStyleId(1);
	}


}
