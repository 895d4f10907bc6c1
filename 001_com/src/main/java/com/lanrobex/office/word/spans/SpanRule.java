package com.lanrobex.office.word.spans;

import com.lanrobex.office.util.ref.IntRef;
import com.lanrobex.office.wio.docmodel.DocumentStore;
import com.lanrobex.office.wio.docmodel.PropertiesList;
import com.lanrobex.office.wio.docmodel.properties.ParagraphNumberingProperties;
import com.lanrobex.office.wio.docmodel.properties.ResolvableProperties;

/**
 * Interface that represents a single rule for creating a span for a given
 * a changing set of document properties.
 * Span rules are stateful, as they maintain current status between method calls.
 */
interface SpanRule {

    /**
     * Gets the span flags to apply on this span.
     * The flags will be one of these values:
     * Spanned.SPAN_INCLUSIVE_INCLUSIVE, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
     * Spanned.SPAN_INCLUSIVE_EXCLUSIVE, Spanned.SPAN_EXCLUSIVE_INCLUSIVE.
     * @return the span flags.
     */
    public int getFlags();

    /**
     * Applies (and stores) the necessary document properties to build a span that will
     * be returned in the createSpan method.
     * @param properties the paragraph properties to read from.
     * @param charProperties the character properties to read from.
     * @param element an element to find hyper-links and other references in.
     * @param start the starting position of the span.
     */
	public void applyProperties(ParagraphNumberingProperties properties,
			ResolvableProperties charProperties, PropertiesList element, int start);
	
	/**
	 * Creates the span from previously applied properties, or returns null if
	 * the span has no effect.
	 * @param store The document to use for conversion of string references.
	 * @param outStart On return, contains the starting position of the returned span.
	 * @return Object The created span, or null if this span does not affect the text.
	 */
	public Object createSpan(DocumentStore store, IntRef outStart);
	
	/**
	 * Updates this span rule by applying properties, and if the span has
	 * been altered, creates a new span and returns it for display.
	 * @param properties the paragraph properties to read from.
	 * @param charProperties the character properties to read from.
	 * @param element an element to find hyper-links and other references in.
	 * @param position the position of the current character.
	 * @param outStart On return, contains the starting position of the old span.
	 * @return Object the created span, or null if the span was not altered.
	 */
	public Object updateSpan(ParagraphNumberingProperties properties,
			ResolvableProperties charProperties, PropertiesList element, int position, IntRef outStart);
}
