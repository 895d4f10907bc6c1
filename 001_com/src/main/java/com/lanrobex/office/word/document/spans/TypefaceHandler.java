/*
 * Sets a TypefaceSpan whose family is the name that the document's font list gives for the index
 * held in run property 100.
 */
package com.lanrobex.office.word.document.spans;

import android.text.style.TypefaceSpan;

import com.lanrobex.office.wio.docmodel.ElementStore;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;

final class TypefaceHandler  extends PropertyHandler {
    /**
     * Uses the document passed in for the lookup, which happens only when a span is emitted.
     */
    protected Object createTypefaceSpan(IntProperty value, ElementStore document) {
        return new TypefaceSpan(document.getFontList().getFontName(value.getValue()));
    }

    @Override
    protected Object createSpan(Object value, ElementStore document) {
        return createTypefaceSpan((IntProperty)value, document);
    }

    @Override
    protected int getPropertyId() {
        return 100;
    }
}
