package com.lanrobex.office.word.spans;

import android.text.Spanned;

import com.lanrobex.office.util.ref.IntRef;
import com.lanrobex.office.wio.docmodel.DocumentStore;
import com.lanrobex.office.wio.docmodel.PropertiesList;
import com.lanrobex.office.wio.docmodel.properties.ParagraphNumberingProperties;
import com.lanrobex.office.wio.docmodel.properties.ResolvableProperties;

/**
 * Base class for a span factory.
 */
abstract class BaseSpanFactory implements SpanRule {
	/**
	 * Offset in the built text where the open span began. updateSpan moves it to the change
	 * position each time it closes a span.
	 */
	private int start;
	private Object span;
	
	public BaseSpanFactory() {}
	
	/**
	 * Gets the span flags to apply on this span.
	 * This implementation always returns SPAN_EXCLUSIVE_INCLUSIVE.
	 * @return the span flags.
	 */
	@Override
	public int getFlags() {
		return Spanned.SPAN_EXCLUSIVE_INCLUSIVE;
	}
	
	/**
	 * Gets the current span.
	 * @return the current span of null if the span was not created yet.
	 */
	protected final Object getSpan() {
		return span;
	}
	
	/**
	 * Call this once per rule before updateSpan. start is an offset into the output text, not a
	 * document position.
	 */
	@Override
	public final void applyProperties(ParagraphNumberingProperties properties,
			ResolvableProperties charProperties, PropertiesList element, int start) {
		this.start = start;
		span = createSpan(properties, charProperties, element);
	}
	
	@Override
	public final Object createSpan(DocumentStore store, IntRef outStart) {
		outStart.value = start;
		// A null stored value means this region needs no span, so nothing is converted.
		return span != null ? createSpan(span, store) : null;
	}
	
	@Override
	public final Object updateSpan(ParagraphNumberingProperties properties,
			ResolvableProperties charProperties, PropertiesList element, int position, IntRef outStart) {
		Object newSpan = createSpan(properties, charProperties, element);
		// The identity check comes first, so an unchanged property object never reaches equals.
		// Distinct but equal values also keep the span open.
		if (newSpan != span) {
			// Check if spans are different.
			if (newSpan == null || span == null || !newSpan.equals(span)) {
				// outStart gets where the closed span began, and the new span begins at position.
				// Example: a span opened at 0 and changed at 7 gives outStart=0 and start=7.
				outStart.value = start;
				start = position;
				Object oldSpan = span;
				span = newSpan;
				if (oldSpan != null)
					return createSpan(oldSpan, properties.getElementSource());
			}
		}
		// Null means nothing changed, or the region just closed had no span.
		return null;
	}
	
	/**
	 * Creates a span object from the specified properties, or returns null if the properties do
	 * not affect formatting.
	 * @param properties the paragraph properties to read from.
	 * @param charProperties the character properties to read from.
	 * @param element an element to find hyper-links and other references in.
	 * @return Object the created span, or null if the properties have no effect.
	 */
	protected abstract Object createSpan(ParagraphNumberingProperties properties,
			ResolvableProperties charProperties, PropertiesList element);

	/**
	 * Creates a span
	 * @param props the value previously returned by the three-argument createSpan.
	 * @param model The document model to use for converting string references to strings.
	 * @return Object the created span, or null if the properties have no effect.
	 */
	protected abstract Object createSpan(Object props, DocumentStore model);
}
