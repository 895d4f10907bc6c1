package com.lanrobex.office.word.spans;

import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;

import com.lanrobex.office.util.DisplayUnits;
import com.lanrobex.office.wio.docmodel.DocumentStore;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;

final class FontSizeSpanFactory extends PropertySpanFactory {

	/**
	 * Creates a span for font size.
	 * @param sizeProperty the size property.
	 * @param model the document model, used to obtain string values.
	 * @return Object The font span.
	 */
	protected Object createSpan(IntProperty sizeProperty, DocumentStore model) {
        // Scale the size by the display density to get pixels.
        DisplayMetrics metrics = DisplayUnits.getMetrics();
	    // The result is truncated to int. Size 11 at density 1.5 gives 16.5, so 16 pixels; size 12
	    // at density 2.0 gives 24.
	    float px = (float) sizeProperty.getValue() * metrics.density;
		return new AbsoluteSizeSpan((int)px);
	}

	@Override
	protected Object createSpan(Object sizeProperty, DocumentStore model) {
		return createSpan((IntProperty)sizeProperty, model);
	}

	@Override
	protected int getPropertyId() {
		return 107;
	}
}
