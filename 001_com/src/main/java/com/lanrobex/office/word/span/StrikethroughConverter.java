/*
 * Marks struck-through text by storing the int value 1 under property id 114 for every
 * StrikethroughSpan, without reading anything from the span.
 */
package com.lanrobex.office.word.span;

import android.text.style.StrikethroughSpan;

import com.lanrobex.office.wio.docmodel.DocumentContext;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.Property;

final class StrikethroughConverter extends AbstractSpanConverter {
	protected Property toStrikethroughProperty(StrikethroughSpan span, DocumentContext ctx) {
		return IntProperty.valueOf(1);
	}

	@Override
	protected Property toProperty(Object span, DocumentContext ctx) {
		return toStrikethroughProperty((StrikethroughSpan) span, ctx);
	}

	@Override
	protected int getPropertyId() {
		return 114;
	}
}
