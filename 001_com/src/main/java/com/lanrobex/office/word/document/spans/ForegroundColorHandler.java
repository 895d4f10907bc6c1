/*
 * Colours text with a ForegroundColorSpan built from the ARGB value of run property 108.
 * HighlightHandler reads the same property to derive an inverted background.
 */
package com.lanrobex.office.word.document.spans;

import android.text.style.ForegroundColorSpan;

import com.lanrobex.office.wio.docmodel.ElementStore;
import com.lanrobex.office.wio.docmodel.properties.ColorProperty;

final class ForegroundColorHandler extends PropertyHandler {
    protected Object createForegroundSpan(ColorProperty value, ElementStore document) {
        return new ForegroundColorSpan(value.getArgb());
    }

    @Override
    protected Object createSpan(Object value, ElementStore document) {
        return createForegroundSpan((ColorProperty)value, document);
    }

    @Override
    protected int getPropertyId() {
        return 108;
    }
}
