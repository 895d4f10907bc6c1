/*
 * Reads the StyleSpan style bits and sets property 105 to true when the bold bit is set and
 * property 104 when the italic bit is set; BOLD_ITALIC sets both and NORMAL sets neither.
 */
package com.lanrobex.office.word.span;

import android.graphics.Typeface;
import android.text.style.StyleSpan;

import com.lanrobex.office.wio.docmodel.DocumentContext;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.HashMapElementProperties;

/**
 * This implementation is special, as it can apply two properties instead of one.
 */
final class StyleConverter implements SpanConverter {
	@Override
	public void apply(Object span, HashMapElementProperties target, DocumentContext ctx) {
		int style = ((StyleSpan) span).getStyle();
		if ((style & Typeface.BOLD) != 0) {
			target.setProperty(105, BooleanProperty.TRUE);
		}
		if ((style & Typeface.ITALIC) != 0) {
			target.setProperty(104, BooleanProperty.TRUE);
		}
	}
}
