/*
 * Picks a background colour for a run and wraps it in a BackgroundColorSpan. Property 119 wins
 * when it is present and non-zero. Otherwise property 109 gives the colour, and when 109 is marked
 * auto the colour is derived from the foreground property 108. If none of these applies, the value
 * is null and no span is made.
 */
package com.lanrobex.office.word.document.spans;

import android.text.style.BackgroundColorSpan;

import com.lanrobex.office.wio.docmodel.ElementList;
import com.lanrobex.office.wio.docmodel.ElementStore;
import com.lanrobex.office.wio.docmodel.properties.AbstractSpanProperties;
import com.lanrobex.office.wio.docmodel.properties.ColorProperty;
import com.lanrobex.office.wio.docmodel.properties.HighlightProperty;
import com.lanrobex.office.wio.docmodel.properties.ParagraphContext;

final class HighlightHandler extends SpanHandler {
    @Override
    protected Object resolveValue(ParagraphContext paragraph, AbstractSpanProperties properties, ElementList context) {
        return resolveColor(paragraph, properties, context);
    }

    protected Object createBackgroundSpan(Integer value, ElementStore document) {
        return new BackgroundColorSpan(value.intValue());
    }

    @Override
    protected Object createSpan(Object value, ElementStore document) {
        return createBackgroundSpan((Integer)value, document);
    }

    protected Integer resolveColor(ParagraphContext paragraph, AbstractSpanProperties properties, ElementList context) {
        Integer color = null;
        HighlightProperty highlight = (HighlightProperty)properties.getProperty(119);
        // A value of 0 in property 119 counts as no highlight, and the lookup falls through to
        // property 109.
        if (highlight != null && highlight.getValue() != 0) {
            color = highlight.getColor();
        } else {
            ColorProperty background = (ColorProperty)properties.getProperty(109);
            if (background != null) {
                if (!background.isAuto()) {
                    color = Integer.valueOf(background.getArgb());
                } else {
                    // For example, foreground 0xFFFF0000 masks to 0x00FF0000 and inverts to
                    // 0xFF00FFFF, with the OR keeping alpha at 0xFF, which gives opaque cyan.
                    // Black gives white in the same way.
                    ColorProperty foreground  = (ColorProperty)properties.getProperty(108);
                    if (foreground != null) {
                        // invert RGB values
                        color = Integer.valueOf(0xFF000000 | ~(foreground.getArgb() & 0x00FFFFFF));
                    }
                }
            }
        }
        return color;
    }

}
