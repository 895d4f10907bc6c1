/*
 * Defines the "Heading 1 Char" character style on the base index StyleResolver passes, which is
 * Default Paragraph Font. It also supplies the span properties Heading1 uses, which keeps the two
 * linked styles in step.
 */
package com.lanrobex.office.wio.docmodel.style.internal;

import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.SpanProperties;
import com.lanrobex.office.wio.docmodel.properties.ThemedColorProperty;
import com.lanrobex.office.wio.docmodel.style.SpanStyle;

public class Heading1Char extends SpanStyle {

	private static final long serialVersionUID = 1L;

	public Heading1Char(int baseIndex) {
		setName("Heading 1 Char");

		setBaseID(baseIndex);
		setCustomStyle(true);
		setNextStyleId(9);
		setSpanProperties(headingCharProperties());
	}

	/**
	 * Builds a new SpanProperties on each call, so each style gets its own instance.
	 */
	public static SpanProperties headingCharProperties() {
		SpanProperties result = new SpanProperties();
		result.putProperty(105, BooleanProperty.TRUE);
		result.putProperty(108, new ThemedColorProperty(0xFF365F91, "accent1", 191, 0));
		// 14 * 2 gives 28 for key 107.
		result.putProperty(107, IntProperty.of(14 * 2));
		return result;
	}
}
