/*
 * Combines two boolean run properties into one Typeface style and wraps it in a single StyleSpan,
 * so bold and italic never produce two spans.
 */
package com.lanrobex.office.word.document.spans;

import android.graphics.Typeface;
import android.text.style.StyleSpan;

import com.lanrobex.office.wio.docmodel.ElementList;
import com.lanrobex.office.wio.docmodel.ElementStore;
import com.lanrobex.office.wio.docmodel.properties.AbstractSpanProperties;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.ParagraphContext;

final class StyleHandler  extends SpanHandler {
    @Override
    protected Object resolveValue(ParagraphContext paragraph, AbstractSpanProperties properties, ElementList context) {
        return resolveStyle(paragraph, properties, context);
    }

    protected Object createStyleSpan(Integer value, ElementStore document) {
        return new StyleSpan(value.intValue());
    }

    @Override
    protected Object createSpan(Object value, ElementStore document) {
        return createStyleSpan((Integer)value, document);
    }

    /**
     * Property 105 sets bold and property 104 sets italic, and a missing property counts as false.
     * Both true gives BOLD_ITALIC, one alone gives BOLD or ITALIC, and neither gives null, so no
     * span. The result is a boxed Integer compared by value, so runs with the same style keep one
     * span.
     */
    protected Integer resolveStyle(ParagraphContext paragraph, AbstractSpanProperties properties, ElementList context) {
        BooleanProperty bold = (BooleanProperty)properties.getProperty(105);
        BooleanProperty italic = (BooleanProperty)properties.getProperty(104);

        boolean isBold = bold != null && bold.getValue();
        boolean isItalic = italic != null && italic.getValue();
        Integer style = null;
        if (isBold) {
            style = isItalic ? Integer.valueOf(Typeface.BOLD_ITALIC) : Integer.valueOf(Typeface.BOLD);
        } else if (isItalic) {
            style = Integer.valueOf(Typeface.ITALIC);
        }
        return style;
    }
}
