/*
 * Adds a StrikethroughSpan where run property 114 is present and non-zero. A value of 0 makes
 * createSpan return null, and buildText sets no span for null.
 */
package com.lanrobex.office.word.document.spans;

import android.text.style.StrikethroughSpan;

import com.lanrobex.office.wio.docmodel.ElementStore;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;

final class StrikethroughHandler extends PropertyHandler {
    protected Object createStrikethroughSpan(IntProperty value, ElementStore document) {
        Object span = null;
        if (value.getValue() != 0) {
            span = new StrikethroughSpan();
        }
        return span;
    }

    @Override
    protected Object createSpan(Object value, ElementStore document) {
        return createStrikethroughSpan((IntProperty)value, document);
    }

    @Override
    protected int getPropertyId() {
        return 114;
    }
}
