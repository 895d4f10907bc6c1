package com.lanrobex.office.word.spans;

import android.text.style.StyleSpan;

import com.lanrobex.office.wio.docmodel.DocumentStore;
import com.lanrobex.office.wio.docmodel.PropertiesList;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.ParagraphNumberingProperties;
import com.lanrobex.office.wio.docmodel.properties.ResolvableProperties;

/**
 * Factory that creates a styled text span for a char's bold or italicized status.
 */
final class StyleSpanFactory extends BaseSpanFactory {

    @Override
    protected Object createSpan(ParagraphNumberingProperties properties, ResolvableProperties charProperties, PropertiesList element) {
        return getStyleId(properties, charProperties, element);
    }

    protected Object createSpan(Integer styleId, DocumentStore model) {
        return new StyleSpan(styleId.intValue());
    }

    @Override
    protected Object createSpan(Object styleId, DocumentStore model) {
        return createSpan((Integer)styleId, model);
    }

    /**
     * Gets the style id to set on this span, consisting of Typeface.BOLD_ITALIC,
     * Typeface.BOLD, or Typeface.ITALIC, or nothing if no style should be applied.
     * 
     * @return Integer The style id.
     */
    protected Integer getStyleId(ParagraphNumberingProperties properties, ResolvableProperties charProperties, PropertiesList element) {
        // Get bold and italic status.
        BooleanProperty boldProperty = (BooleanProperty)charProperties.getProperty(105);
        BooleanProperty italicProperty = (BooleanProperty)charProperties.getProperty(104);
        // A missing property counts as false, so unset and explicit false give the same result.
        boolean bold = boldProperty != null ? boldProperty.getValue() : false;
        boolean italic = italicProperty != null ? italicProperty.getValue() : false;

        // With neither flag the result is null and no span is added. Boxed values are compared
        // with equals in updateSpan, so a run change that keeps the same style does not split the
        // span.
        if (!bold)
            return !italic ? null : Integer.valueOf(android.graphics.Typeface.ITALIC);
        else
            return !italic ? Integer.valueOf(android.graphics.Typeface.BOLD) : Integer.valueOf(android.graphics.Typeface.BOLD_ITALIC);
    }
}
