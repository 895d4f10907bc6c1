/*
 * Base for paragraph-scoped handlers whose value is a single property looked up by number in the
 * paragraph context. Subclasses give the number through getPropertyId and build the span in
 * createSpan.
 */
package com.lanrobex.office.word.document.spans;

import com.lanrobex.office.wio.docmodel.ElementList;
import com.lanrobex.office.wio.docmodel.properties.AbstractSpanProperties;
import com.lanrobex.office.wio.docmodel.properties.ParagraphContext;
import com.lanrobex.office.wio.docmodel.properties.Property;

abstract class BlockPropertyHandler extends BlockSpanHandler {
    @Override
    protected Object resolveValue(ParagraphContext paragraph, AbstractSpanProperties properties, ElementList context) {
        return resolveProperty(paragraph, properties, context);

    }

    /**
     * The run properties and the element list are ignored. A null result produces no span, because
     * SpanHandler skips createSpan for null values.
     */
    protected Property resolveProperty(ParagraphContext paragraph, AbstractSpanProperties properties, ElementList context) {
        int propertyId = getPropertyId();
        return paragraph.getProperty(propertyId);
    }

    abstract protected int getPropertyId();
}
