/*
 * Finds the element that carries a link for the current run and turns it into a URLSpan. The
 * element chosen for the previous run is kept if it is still in the element list, so an unchanged
 * link stays one span. Otherwise the list is searched from the end for an element for which the
 * shared FieldInstructionParser reports hasPath after loading. That parser is reloaded for each
 * candidate.
 */
package com.lanrobex.office.word.document.spans;

import android.text.style.URLSpan;

import com.lanrobex.office.wio.docmodel.ElementList;
import com.lanrobex.office.wio.docmodel.ElementStore;
import com.lanrobex.office.wio.docmodel.properties.AbstractSpanProperties;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.ParagraphContext;
import com.lanrobex.office.wio.util.FieldInstructionParser;

final class HyperlinkHandler extends SpanHandler {
    /**
     * Holds whichever element was last loaded. createHyperlinkSpan loads its own element again
     * before reading the target.
     */
    private FieldInstructionParser linkTracker;
	
    public HyperlinkHandler() {
        super();
        this.linkTracker = new FieldInstructionParser();
    }

    @Override
    protected Object resolveValue(ParagraphContext paragraph, AbstractSpanProperties properties, ElementList context) {
        return resolveElement(paragraph, properties, context);
    }

    protected Object createHyperlinkSpan(ElementProperties value, ElementStore document) {
        this.linkTracker.loadFrom(value);
        String target = this.linkTracker.getTarget();
        Object span;
        if (target != null) {
            span = new URLSpan(target);
        } else {
        	span = new URLSpan("http://");
        }
        return span;
    }

    @Override
    protected Object createSpan(Object value, ElementStore document) {
        return createHyperlinkSpan((ElementProperties)value, document);
    }

    protected ElementProperties resolveElement(ParagraphContext paragraph, AbstractSpanProperties properties, ElementList context) {
        ElementProperties firstMatch = null;
        // Without an element list the value is null and no link span is produced.
        if (context != null) {
            int size = context.size();
            ElementProperties candidate = (ElementProperties)getValue();
            if (candidate != null) {
                // Scans from the end, skipping indices where isLast is true. The previous value is
                // kept only if that same object, compared by reference, is still in the list.
                for (int i = size; i > 0; ) {
                    --i;
                    if (!context.isLast(i) && context.getElement(i) == candidate) {
                        firstMatch = candidate;
                        break;
                    }
                }
            }
            // Runs when the previous element is gone or there was none. The first element from the
            // end with a path is chosen; if no element has one, the result stays null.
            if (firstMatch == null) {
                for (int i = context.size(); i > 0;) {
                    --i;
                    if (!context.isLast(i)) {
                        candidate = context.getElement(i);
                        this.linkTracker.loadFrom(candidate);
                        if (this.linkTracker.hasPath()) {
                            firstMatch = candidate;
                            break;
                        }
                    }
                }
            }
        }
        return firstMatch;
    }
}
