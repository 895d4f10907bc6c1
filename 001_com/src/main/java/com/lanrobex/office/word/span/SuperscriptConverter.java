/*
 * Stores the int value 1 under property id 112 for every SuperscriptSpan, the same id
 * SubscriptConverter fills with 2.
 */
package com.lanrobex.office.word.span;

import android.text.style.SuperscriptSpan;

import com.lanrobex.office.wio.docmodel.DocumentContext;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.Property;

final class SuperscriptConverter extends AbstractSpanConverter {

	protected Property toSuperscriptProperty(SuperscriptSpan span, DocumentContext ctx) {
		return IntProperty.valueOf(1);
	}

	@Override
	protected Property toProperty(Object span, DocumentContext ctx) {
		return toSuperscriptProperty((SuperscriptSpan) span, ctx);
	}

	@Override
	protected int getPropertyId() {
		return 112;
	}
}
