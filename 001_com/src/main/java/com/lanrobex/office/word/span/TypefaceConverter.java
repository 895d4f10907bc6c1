/*
 * Turns a TypefaceSpan into a font reference. It puts the span's family name under id 1700 in a
 * new FontProperties, asks the DocumentContext for that font's int id, and stores the id under
 * property 100.
 */
package com.lanrobex.office.word.span;

import android.text.style.TypefaceSpan;

import com.lanrobex.office.wio.docmodel.DocumentContext;
import com.lanrobex.office.wio.docmodel.properties.FontProperties;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.Property;
import com.lanrobex.office.wio.docmodel.properties.StringProperty;

final class TypefaceConverter extends AbstractSpanConverter {

	protected Property toTypefaceProperty(TypefaceSpan span, DocumentContext ctx) {
		FontProperties fontProperties = new FontProperties();
		fontProperties.setProperty(1700,
				new StringProperty(span.getFamily()));
		return IntProperty.valueOf(ctx.getFontId(fontProperties));
	}

	@Override
	protected Property toProperty(Object span, DocumentContext ctx) {
		return toTypefaceProperty((TypefaceSpan) span, ctx);
	}

	@Override
	protected int getPropertyId() {
		return 100;
	}
}
