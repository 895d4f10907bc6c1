/*
 * Base for run-scoped handlers whose value is a single property looked up by number in the run's
 * span properties, not the paragraph context. Subclasses give the number in getPropertyId and turn
 * the Property into a span in createSpan.
 */
package com.lanrobex.office.word.document.spans;

import com.lanrobex.office.wio.docmodel.ElementList;
import com.lanrobex.office.wio.docmodel.properties.AbstractSpanProperties;
import com.lanrobex.office.wio.docmodel.properties.ParagraphContext;
import com.lanrobex.office.wio.docmodel.properties.Property;

abstract class PropertyHandler extends SpanHandler {
    @Override
    protected Object resolveValue(ParagraphContext paragraph, AbstractSpanProperties properties, ElementList context) {
        return resolveProperty(paragraph, properties, context);

    }

    protected Property resolveProperty(ParagraphContext paragraph, AbstractSpanProperties properties, ElementList context) {
        int propertyId = getPropertyId();
        return properties.getProperty(propertyId);
    }

    abstract protected int getPropertyId();
}
