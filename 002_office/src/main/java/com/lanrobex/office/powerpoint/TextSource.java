/*
 * Index-based access to runs of text. It steps to the next index, gives a run's style and length
 * for a paragraph target, and returns slices of the text.
 */
package com.lanrobex.office.powerpoint;

public interface TextSource {

    public abstract int getNextIndex(int curIndex, ParagraphTarget target);

    public abstract StyleProperties2 getRunAt(int curIndex,
        ParagraphTarget target);

    public abstract int getRunLength(int curIndex, ParagraphTarget target);

    public abstract CharSequence subText(int start, int end);
}
