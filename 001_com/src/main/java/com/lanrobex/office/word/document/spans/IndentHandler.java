/*
 * Produces a paragraph-level LeadingMarginSpan from the indent values that IndentInfo.fromRun
 * reads from the paragraph context. A null IndentInfo means no span; otherwise IndentInfo builds
 * the span itself. SpanHandler compares values with equals, so consecutive runs with the same left
 * and total indent keep one span going.
 */
package com.lanrobex.office.word.document.spans;

import com.lanrobex.office.wio.docmodel.ElementList;
import com.lanrobex.office.wio.docmodel.ElementStore;
import com.lanrobex.office.wio.docmodel.properties.AbstractSpanProperties;
import com.lanrobex.office.wio.docmodel.properties.ParagraphContext;

final class IndentHandler extends BlockSpanHandler {
    @Override
    protected Object resolveValue(ParagraphContext paragraph, AbstractSpanProperties properties, ElementList context) {
        return resolveIndent(paragraph, properties, context);
    }

    protected Object createIndentSpan(IndentInfo value, ElementStore document) {
        return value.createLeadingMarginSpan();
    }

    @Override
    protected Object createSpan(Object value, ElementStore document) {
        return createIndentSpan((IndentInfo)value, document);
    }

    protected IndentInfo resolveIndent(ParagraphContext paragraph, AbstractSpanProperties properties, ElementList context) {
        return IndentInfo.fromRun(paragraph);
    }
}
