/*
 * Maps character property 106 to an UnderlineSpan through the single-property lookup in
 * PropertySpanFactory.
 */
package com.lanrobex.office.word.spans;

import android.text.style.UnderlineSpan;

import com.lanrobex.office.wio.docmodel.DocumentStore;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;

final class UnderlineSpanFactory extends PropertySpanFactory {
    protected Object createSpan(IntProperty underline, DocumentStore model) {
        // Every nonzero value gives the same plain UnderlineSpan, and zero returns null so that no
        // span is set.
        return underline.getValue() != 0 ? new UnderlineSpan() : null;
    }

    @Override
    protected Object createSpan(Object underline, DocumentStore model) {
        return createSpan((IntProperty)underline, model);
    }
    
    @Override
    protected int getPropertyId() {
        return 106;
    }
}
