/*
 * Subclasses register their spans as SPAN_PARAGRAPH rather than SpanHandler's
 * SPAN_EXCLUSIVE_INCLUSIVE.
 */
package com.lanrobex.office.word.document.spans;

import android.text.Spanned;

abstract class BlockSpanHandler extends SpanHandler {
    @Override
    public int getSpanType() {
        return Spanned.SPAN_PARAGRAPH;
    }
}
