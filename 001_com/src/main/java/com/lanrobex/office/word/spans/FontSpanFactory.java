package com.lanrobex.office.word.spans;

import android.text.style.TypefaceSpan;

import com.lanrobex.office.wio.docmodel.DocumentStore;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;

final class FontSpanFactory extends PropertySpanFactory {
	/**
	 * Creates a span for a font name.
	 * @param nameProperty the font name property.
	 * @param model the document model, used to obtain string values.
	 * @return Object The font span.
	 */
	protected Object createSpan(IntProperty nameProperty, DocumentStore model) {
		// The value is a string index resolved through the model. This rule therefore depends on
		// the DocumentStore argument.
		return new TypefaceSpan(model.getModel().getFontName(nameProperty.getValue()));
	}

	@Override
	protected Object createSpan(Object nameProperty, DocumentStore model) {
		return createSpan((IntProperty)nameProperty, model);
	}

	@Override
	protected int getPropertyId() {
		return 100;
	}
}
