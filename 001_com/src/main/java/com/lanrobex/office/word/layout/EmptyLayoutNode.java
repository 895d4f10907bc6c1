/*
 * A layout node that covers a document range but lays out nothing. Drawing, reflow and layout
 * calls do no work, measureHeight reports zero height, and every lookup (reflowFrom, findNodeAt,
 * findNodeByIndex, findNodes) returns null, so a caller gets no line, item or rectangle back from
 * it.
 */
package com.lanrobex.office.word.layout;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.lanrobex.office.word.content.ContentSource;
import com.lanrobex.office.word.content.TextRange;
import com.lanrobex.office.word.view.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * A LayoutNode2 that does not render anything.
 */
class EmptyLayoutNode extends LayoutNode2 {
    private static class Placeholder {
    }

    /**
     * No layout is cached here, so a layout change needs no work.
     */
    @Override
    public void onLayoutChanged() {
    }

    private final List<Placeholder> entries = new ArrayList<Placeholder>();

    /**
     * Only records the range and depth in the base class; no width is set, so isMinLengthSet stays
     * false.
     */
    protected EmptyLayoutNode(int start, int end, int depth) {
        super(start, end, depth);
    }

    @Override
    public void draw(Canvas canvas, LayoutPaint paint, ContentSource doc,
            ImageLoader loader) {
    }

    @Override
    public void reflow(int index, int deleted, int inserted, ContentSource doc,
            ImageLoader loader) {
    }

    @Override
    public LayoutItem reflowFrom(int index, ContentSource doc,
            ImageLoader loader) throws InterruptedException {
        // No element is ever laid out, even after a width has been set.
        return null;
    }

    @Override
    public void ensureLayout(ContentSource doc, ImageLoader loader)
            throws InterruptedException {
    }

    @Override
    public void refreshLayout(ContentSource doc, ImageLoader loader)
            throws InterruptedException {
    }

    @Override
    public void getRectAt(int index, Rect bounds, ContentSource doc,
            ImageLoader loader) {
    }

    @Override
    public int measureHeight(int remainingHeight, int index,
            ContentSource content, ImageLoader loader) {
        // Zero means this node takes no vertical space, whatever the remaining height or index.
        return 0;
    }

    @Override
    public void getRects(TextRange sel, List<Rect> rects, ContentSource doc,
            ImageLoader loader) {
    }

    @Override
    protected LayoutItem findNodeByIndex(int index) {
        return null;
    }

    @Override
    public List<LayoutItem> findNodes(TextRange sel) {
        return null;
    }

    @Override
    protected LayoutItem findNodeAt(int index) {
        return null;
    }
}
