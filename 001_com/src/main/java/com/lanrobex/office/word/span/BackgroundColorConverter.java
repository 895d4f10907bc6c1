/*
 * Converts a BackgroundColorSpan into a ColorProperty carrying the span's background color int,
 * stored under property id 109. ForegroundColorConverter does the same for text color under 108.
 */
package com.lanrobex.office.word.span;

import android.text.style.BackgroundColorSpan;

import com.lanrobex.office.wio.docmodel.DocumentContext;
import com.lanrobex.office.wio.docmodel.properties.ColorProperty;
import com.lanrobex.office.wio.docmodel.properties.Property;

final class BackgroundColorConverter extends AbstractSpanConverter {
	protected Property toBackgroundColorProperty(BackgroundColorSpan span, DocumentContext ctx) {
		return new ColorProperty(span.getBackgroundColor());
	}

	@Override
	protected Property toProperty(Object span, DocumentContext ctx) {
		return toBackgroundColorProperty((BackgroundColorSpan) span, ctx);
	}

	@Override
	protected int getPropertyId() {
		return 109;
	}
}
