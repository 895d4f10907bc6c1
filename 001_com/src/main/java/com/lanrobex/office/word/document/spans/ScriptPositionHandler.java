/*
 * Raises or lowers text according to run property 112.
 */
package com.lanrobex.office.word.document.spans;

import android.text.style.MetricAffectingSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;

import com.lanrobex.office.wio.docmodel.ElementStore;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;

final class ScriptPositionHandler extends PropertyHandler {
    /**
     * Value 1 gives SuperscriptSpan and value 2 gives SubscriptSpan. Any other value, including 0,
     * returns null, and buildText sets no span for null.
     */
    protected Object createScriptSpan(IntProperty value, ElementStore document) {
        MetricAffectingSpan span = null;
        switch (value.getValue()) {
        case 1:
            span = new SuperscriptSpan();
            break;
        case 2:
            span = new SubscriptSpan();
            break;
        }
        return span;
    }

    @Override
    protected Object createSpan(Object value, ElementStore document) {
        return createScriptSpan((IntProperty)value, document);
    }

    @Override
    protected int getPropertyId() {
        return 112;
    }
}
