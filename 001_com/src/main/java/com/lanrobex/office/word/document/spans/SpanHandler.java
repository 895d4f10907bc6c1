/*
 * Base for each span rule. It remembers the value resolved for the current stretch of text and the
 * output offset where that stretch began. update starts tracking at a position, applyChange is
 * called at each run boundary and returns the span that just ended, and apply closes the last
 * stretch. Subclasses only resolve a value and turn it into a span.
 */
package com.lanrobex.office.word.document.spans;

import android.text.Spanned;

import com.lanrobex.office.util.SpanRange;
import com.lanrobex.office.wio.docmodel.ElementList;
import com.lanrobex.office.wio.docmodel.ElementStore;
import com.lanrobex.office.wio.docmodel.properties.AbstractSpanProperties;
import com.lanrobex.office.wio.docmodel.properties.ParagraphContext;

abstract class SpanHandler implements SpanRule {
    private Object value;
    /**
     * Start offset in the built text of the stretch covered by value. It is copied into
     * range.start whenever a span is emitted.
     */
    private int spanFlags;

    @Override
	public int getSpanType() {
        return Spanned.SPAN_EXCLUSIVE_INCLUSIVE;
    }

    protected final Object getValue() {
        return value;
    }

    @Override
	public final void update(ParagraphContext paragraph, AbstractSpanProperties properties, ElementList context, int position) {
        spanFlags = position;
        value = resolveValue(paragraph, properties, context);
    }

    @Override
	public final Object apply(ElementStore document, SpanRange range) {
        // range.start is set even when the value is null and no span is returned.
        Object span = null;
        range.start = spanFlags;
        if (value != null) {
            span = createSpan(value, document);
        }
        return span;
    }

    @Override
	public final Object applyChange(ParagraphContext paragraph, AbstractSpanProperties properties, ElementList context, int position, SpanRange range) {
        Object newValue = resolveValue(paragraph, properties, context);
        // Values count as unchanged when both are null, are the same object, or are equal by
        // equals; then null is returned and the stretch simply grows. For example, bold over
        // offsets 0 to 4 followed by plain text at 5 sets range.start to 0, restarts at 5 and
        // returns the bold span.
        if (newValue != value && (newValue == null || value == null || !newValue.equals(value))) {
            Object span = null;
            range.start = spanFlags;
            spanFlags = position;
            if (value != null) {
                // The span for the stretch that just ended uses the old value and takes the
                // document from the paragraph context, while apply uses the document passed in.
                span = createSpan(value, paragraph.getDocument());
            }
            value = newValue;
            return span;
        } else {
            return null;
        }
    }

    protected abstract Object resolveValue(ParagraphContext paragraph, AbstractSpanProperties properties, ElementList context);

    protected abstract Object createSpan(Object value, ElementStore document);
}
