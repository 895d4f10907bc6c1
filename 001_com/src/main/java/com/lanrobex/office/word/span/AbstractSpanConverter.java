/*
 * Template for converters that write one property: apply stores whatever toProperty builds for the
 * span under the id from getPropertyId in the target properties.
 */
package com.lanrobex.office.word.span;

import com.lanrobex.office.wio.docmodel.DocumentContext;
import com.lanrobex.office.wio.docmodel.properties.HashMapElementProperties;
import com.lanrobex.office.wio.docmodel.properties.Property;

abstract class AbstractSpanConverter implements SpanConverter {

	@Override
	public void apply(Object span, HashMapElementProperties target,
			DocumentContext ctx) {
		target.setProperty(getPropertyId(), toProperty(span, ctx));
	}

	protected abstract int getPropertyId();

	protected abstract Property toProperty(Object span, DocumentContext ctx);

}
