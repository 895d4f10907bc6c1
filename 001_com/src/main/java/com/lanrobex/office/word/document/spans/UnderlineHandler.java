/*
 * Adds a plain UnderlineSpan where run property 106 is non-zero. Every non-zero value gives the
 * same single underline, and 0 gives no span.
 */
package com.lanrobex.office.word.document.spans;

import android.text.style.UnderlineSpan;

import com.lanrobex.office.wio.docmodel.ElementStore;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;

final class UnderlineHandler extends PropertyHandler  {
    protected Object createUnderlineSpan(IntProperty value, ElementStore document) {
        Object span = null;
        if (value.getValue() != 0) {
            span = new UnderlineSpan();
        }
        return span;
    }

    @Override
    protected Object createSpan(Object value, ElementStore document) {
        return createUnderlineSpan((IntProperty)value, document);
    }

    @Override
    protected int getPropertyId() {
        return 106;
    }
}
