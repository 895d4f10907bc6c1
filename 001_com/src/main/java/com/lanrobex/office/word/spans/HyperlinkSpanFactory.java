/*
 * Produces URLSpan objects for character runs that lie inside a link entry. The three-argument
 * createSpan is reached through BaseSpanFactory.applyProperties and updateSpan, and returns the
 * ElementProperties entry itself as the span value. BaseSpanFactory therefore compares entries
 * rather than URLs when it decides whether a span ends. The two-argument createSpan later turns
 * the stored entry into a URLSpan. A single FieldCodeParser serves both paths and holds whichever
 * entry was loaded last.
 */
package com.lanrobex.office.word.spans;

import android.text.style.URLSpan;

import com.lanrobex.office.wio.docmodel.DocumentStore;
import com.lanrobex.office.wio.docmodel.PropertiesList;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.ParagraphNumberingProperties;
import com.lanrobex.office.wio.docmodel.properties.ResolvableProperties;
import com.lanrobex.office.wio.units.FieldCodeParser;

/**
 * Rule that creates hyperlink spans.
 */
final class HyperlinkSpanFactory extends BaseSpanFactory {

    /**
     * Keeps the state of the last entry loaded; createSpan loads its own entry again before reading
     * the target.
     */
    private FieldCodeParser urlReader = new FieldCodeParser();

    /**
     * Default constructor.
     */
    public HyperlinkSpanFactory() {}

    @Override
    protected Object createSpan(ParagraphNumberingProperties properties, ResolvableProperties charProperties, PropertiesList element) {
        return findLinkElement(properties, charProperties, element);
    }

    protected Object createSpan(ElementProperties dummy, DocumentStore model) {
        urlReader.load(dummy);
        String url = urlReader.getFullTarget();
        if (url != null)
            return new URLSpan(url);
        else
            return new URLSpan("http://");
    }

    @Override
    protected Object createSpan(Object dummy, DocumentStore model) {
        return createSpan((ElementProperties)dummy, model);
    }

    protected ElementProperties findLinkElement(ParagraphNumberingProperties properties, ResolvableProperties charProperties, PropertiesList element) {
        if (element != null) {
            // Look for the current link element again.
            int index = element.size();
            ElementProperties current = (ElementProperties)getSpan();
            if (current != null) {
                // The scan runs from the last index down to 0 and skips marked indexes, so a
                // previous entry that is now marked falls through to the second pass.
                while (index > 0) {
                    index--;
                    if (!element.isMarked(index) && element.get(index) == current)
                        return current;
                }
            }
            // Otherwise search the element for an entry with a link target.
            index = element.size();
            while (index > 0) {
                index--;
                if (!element.isMarked(index)) {
                    current = element.get(index);
                    urlReader.load(current);
                    // The first unmarked entry from the end whose parser reports a target wins. A
                    // null or empty list gives null, which means no span.
                    if (urlReader.hasTarget())
                        return current;
                }
            }
        }
        return null;
    }
}
