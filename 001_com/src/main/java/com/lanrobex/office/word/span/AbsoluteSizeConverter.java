/*
 * Converts an AbsoluteSizeSpan into an int property under id 107 by dividing the span's size by
 * the display density and truncating.
 */
package com.lanrobex.office.word.span;

import android.text.style.AbsoluteSizeSpan;

import com.lanrobex.office.util.DisplayMetricsUtil;
import com.lanrobex.office.wio.docmodel.DocumentContext;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.Property;

final class AbsoluteSizeConverter extends AbstractSpanConverter {
	protected Property toAbsoluteSizeProperty(AbsoluteSizeSpan span, DocumentContext ctx) {
		// E.g. size 30 at density 2.0 gives 15; at density 1.5 it gives 20.
		return IntProperty.valueOf((int) ( span.getSize() / DisplayMetricsUtil.getDisplayMetrics().density ));
	}

	@Override
	protected Property toProperty(Object span, DocumentContext ctx) {
		return toAbsoluteSizeProperty((AbsoluteSizeSpan) span, ctx);
	}

	@Override
	protected int getPropertyId() {
		return 107;
	}
}
