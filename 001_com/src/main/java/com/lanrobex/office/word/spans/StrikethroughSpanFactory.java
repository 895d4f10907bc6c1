/*
 * Maps character property 114 to a StrikethroughSpan through the single-property lookup in
 * PropertySpanFactory.
 */
package com.lanrobex.office.word.spans;

import android.text.style.StrikethroughSpan;

import com.lanrobex.office.wio.docmodel.DocumentStore;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;

final class StrikethroughSpanFactory extends PropertySpanFactory {
    protected Object createSpan(IntProperty strikeThrough, DocumentStore model) {
        // Any nonzero value strikes the text, while zero returns null so that no span is set over
        // the run.
        return strikeThrough.getValue() != 0 ? new StrikethroughSpan() : null;
    }

    @Override
    protected Object createSpan(Object strikeThrough, DocumentStore model) {
        return createSpan((IntProperty)strikeThrough, model);
    }
    
    @Override
    protected int getPropertyId() {
        return 114;
    }
}
