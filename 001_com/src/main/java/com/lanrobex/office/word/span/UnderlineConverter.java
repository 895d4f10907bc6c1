/*
 * Stores the int value 1 under property id 106 for every UnderlineSpan, ignoring the span's
 * contents.
 */
package com.lanrobex.office.word.span;

import android.text.style.UnderlineSpan;

import com.lanrobex.office.wio.docmodel.DocumentContext;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.Property;

final class UnderlineConverter extends AbstractSpanConverter {
	protected Property toUnderlineProperty(UnderlineSpan span, DocumentContext ctx) {
		return IntProperty.valueOf(1);
	}

	@Override
	protected Property toProperty(Object span, DocumentContext ctx) {
		return toUnderlineProperty((UnderlineSpan) span, ctx);
	}

	@Override
	protected int getPropertyId() {
		return 106;
	}
}
