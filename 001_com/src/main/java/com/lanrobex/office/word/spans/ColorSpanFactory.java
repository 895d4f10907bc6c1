package com.lanrobex.office.word.spans;

import android.text.style.ForegroundColorSpan;

import com.lanrobex.office.wio.docmodel.DocumentStore;
import com.lanrobex.office.wio.docmodel.properties.ColorProperty;

final class ColorSpanFactory extends PropertySpanFactory {

    /**
     * Creates a new ForegroundColorSpan from the color property.
     * @param colorProperty The property value, storing the color.
     * @param model The document model, used to obtain string values.
     * @return Object A foreground color span.
     */
    protected Object createSpan(ColorProperty colorProperty, DocumentStore model) {
        // The color is used as stored, without the isAuto check the highlight rule makes. Every
        // set property yields a span.
        return new ForegroundColorSpan(colorProperty.getArgb());
    }

    @Override
    protected Object createSpan(Object colorProperty, DocumentStore model) {
        return createSpan((ColorProperty)colorProperty, model);
    }
    
    @Override
    protected int getPropertyId() {
        return 108;
    }
}
