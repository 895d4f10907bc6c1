/*
 * Stores the int value 2 under property id 112 for every SubscriptSpan; SuperscriptConverter
 * writes the same id with value 1.
 */
package com.lanrobex.office.word.span;

import android.text.style.SubscriptSpan;

import com.lanrobex.office.wio.docmodel.DocumentContext;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.Property;

final class SubscriptConverter extends AbstractSpanConverter {

	protected Property toSubscriptProperty(SubscriptSpan span, DocumentContext ctx) {
		return IntProperty.valueOf(2);
	}

	@Override
	protected Property toProperty(Object span, DocumentContext ctx) {
		return toSubscriptProperty((SubscriptSpan) span, ctx);
	}

	@Override
	protected int getPropertyId() {
		return 112;
	}
}
