/*
 * Turns the paragraph's property 208 into a paragraph-level AlignmentSpan. The value is read from
 * the paragraph context, not from the run properties, and is mapped to an Alignment. A non-null
 * Alignment is wrapped in AlignmentSpan.Standard, and a null result means no span.
 */
package com.lanrobex.office.word.document.spans;

import android.text.Layout.Alignment;
import android.text.style.AlignmentSpan;

import com.lanrobex.office.wio.docmodel.ElementList;
import com.lanrobex.office.wio.docmodel.ElementStore;
import com.lanrobex.office.wio.docmodel.properties.AbstractSpanProperties;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.ParagraphContext;

final class AlignmentHandler extends BlockSpanHandler {
    @Override
    protected Object resolveValue(ParagraphContext paragraph, AbstractSpanProperties properties, ElementList context) {
        return resolveAlignment(paragraph, properties, context);
    }

    protected Object createSpan(Alignment value, ElementStore document) {
        Object span = null;
        if (value != null) {
            span = new AlignmentSpan.Standard(value);
        }
        return span;
    }

    @Override
    protected Object createSpan(Object value, ElementStore document) {
        return createSpan((Alignment)value, document);
    }

    /**
     * Value 1 always gives ALIGN_CENTER. Value 0 gives ALIGN_OPPOSITE only when isKeepNext is
     * true, and value 2 only when it is false. Any other value, or a missing property, gives null,
     * so isKeepNext swaps the roles of 0 and 2.
     */
    protected Alignment resolveAlignment(ParagraphContext paragraph, AbstractSpanProperties properties, ElementList context) {
        Alignment result = null;
        IntProperty alignment = (IntProperty)paragraph.getProperty(208);
        if (alignment != null) {
            switch (alignment.getValue()) {
            case 1:
                result = Alignment.ALIGN_CENTER;
                break;
            case 0:
                if (paragraph.isKeepNext()) {
                    result = Alignment.ALIGN_OPPOSITE;
                }
                break;
            case 2:
                if (!paragraph.isKeepNext()) {
                    result = Alignment.ALIGN_OPPOSITE;
                }
                break;
            default:
                break;
            }
        }
        return result;
    }

}
