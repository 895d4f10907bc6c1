/*
 * Defines the "Hyperlink" character style on the given base index. StyleResolver creates it only
 * after Default Paragraph Font resolves to an index other than -1.
 */
package com.lanrobex.office.wio.docmodel.style.internal;

import com.lanrobex.office.wio.docmodel.properties.ColorProperty;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.SpanProperties;
import com.lanrobex.office.wio.docmodel.style.SpanStyle;

public class Hyperlink extends SpanStyle {

	private static final long serialVersionUID = 1L;

	private static final int WORD_IMPL_UNDERLINE = 1; 
	
	public Hyperlink(int baseIndex) {
		setName("Hyperlink");
		setBaseID(baseIndex);
		setSpanProperties(hyperlinkProperties());
	}
	
	/**
	 * Builds new properties on each call: a fixed color under key 108 and WORD_IMPL_UNDERLINE (1)
	 * under key 106.
	 */
	public static SpanProperties hyperlinkProperties() {
		SpanProperties result = new SpanProperties();
		result.putProperty(108, new ColorProperty(0xFF0000FF));
		result.putProperty(106, IntProperty.of(
				WORD_IMPL_UNDERLINE));
		return result;
	}

}
