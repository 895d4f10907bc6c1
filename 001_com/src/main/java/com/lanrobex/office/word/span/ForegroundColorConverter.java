/*
 * Converts a ForegroundColorSpan into a ColorProperty holding the span's color int, stored under
 * property id 108. Unlike the other converters here, this class is not final.
 */
package com.lanrobex.office.word.span;

import android.text.style.ForegroundColorSpan;

import com.lanrobex.office.wio.docmodel.DocumentContext;
import com.lanrobex.office.wio.docmodel.properties.ColorProperty;
import com.lanrobex.office.wio.docmodel.properties.Property;

class ForegroundColorConverter extends AbstractSpanConverter {

	protected Property toForegroundColorProperty(ForegroundColorSpan span, DocumentContext ctx) {
		return new ColorProperty(span.getForegroundColor());
	}

	@Override
	protected Property toProperty(Object span, DocumentContext ctx) {
		return toForegroundColorProperty((ForegroundColorSpan) span, ctx);
	}

	@Override
	protected int getPropertyId() {
		return 108;
	}
}
