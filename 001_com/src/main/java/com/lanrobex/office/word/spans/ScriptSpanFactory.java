package com.lanrobex.office.word.spans;

import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;

import com.lanrobex.office.wio.docmodel.DocumentStore;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;

final class ScriptSpanFactory extends PropertySpanFactory {

    /**
     * Creates a span for vertical alignment.
     * @param property the alignment properties.
     * @param model The document model, used to obtain string values.
     * @return Object The created span, or null if the alignment does not affect the span.
     */
    protected Object createSpan(IntProperty property, DocumentStore model) {
        // 1 gives superscript and 2 subscript. Any other value, including 0, gives no span even
        // though the property is set.
        switch (property.getValue()) {
        case 1:
            return new SuperscriptSpan();
        case 2:
            return new SubscriptSpan();
        }
        return null;
    }

    @Override
    protected Object createSpan(Object property, DocumentStore model) {
        return createSpan((IntProperty)property, model);
    }
    
    @Override
    protected int getPropertyId() {
        return 112;
    }
}
