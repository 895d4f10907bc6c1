/*
 * Defines the "Plain Text Char" character style on the Default Paragraph Font index. It also
 * builds the span properties that PlainText shares.
 */
package com.lanrobex.office.wio.docmodel.style.internal;

import com.lanrobex.office.wio.docmodel.DocumentModel;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.SpanProperties;
import com.lanrobex.office.wio.docmodel.style.SpanStyle;

public class PlainTextChar extends SpanStyle {

	private static final long serialVersionUID = 1L;

	public PlainTextChar(int baseIndex, DocumentModel model) {

		setName("Plain Text Char");
		setBaseID(baseIndex);

		setCustomStyle(true);
		setNextStyleId(99);
		setSpanProperties(plainTextCharProperties(model));
	}

	public static SpanProperties plainTextCharProperties(DocumentModel model) {
		SpanProperties result = new SpanProperties();
		// Stores whatever model.findFontId returns for "Courier New", so the value depends on the
		// model passed in.
		result.putProperty(100,
				IntProperty.of(model.findFontId("Courier New")));
		// Key 107 is set to 21 directly.
		result.putProperty(107, IntProperty.of(21));
		return result;
	}
}
