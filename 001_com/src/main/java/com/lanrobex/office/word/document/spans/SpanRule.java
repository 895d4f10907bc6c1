/*
 * Contract between buildText and the span handlers. update starts a rule at a position,
 * applyChange returns the span closed by a property change, and apply closes the final span.
 * applyChange and apply write that span's start into the given SpanRange, and getSpanType gives
 * the flags for setSpan.
 */
package com.lanrobex.office.word.document.spans;

import com.lanrobex.office.util.SpanRange;
import com.lanrobex.office.wio.docmodel.ElementList;
import com.lanrobex.office.wio.docmodel.ElementStore;
import com.lanrobex.office.wio.docmodel.properties.AbstractSpanProperties;
import com.lanrobex.office.wio.docmodel.properties.ParagraphContext;

interface SpanRule {

    public int getSpanType();

    public void update(ParagraphContext paragraph, AbstractSpanProperties properties, ElementList context, int position);

    public Object apply(ElementStore document, SpanRange range);

    public Object applyChange(ParagraphContext paragraph, AbstractSpanProperties properties, ElementList context, int position, SpanRange range);

}
