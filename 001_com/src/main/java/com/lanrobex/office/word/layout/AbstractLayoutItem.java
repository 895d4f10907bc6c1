/*
 * Abstract base for layout items that carry an index range and an x position. Subclasses lay items
 * out, break them, split them, draw them and collect their rectangles against a layout context and
 * image loader. The x field lives here behind final accessors, so subclasses cannot change how x
 * is stored. The type tests use instanceof against ParagraphLayout and TableLayout. The as-methods
 * return null when the item is not of that type.
 */
package com.lanrobex.office.word.layout;

import android.graphics.Rect;

import com.lanrobex.office.word.content.LayoutContext;
import com.lanrobex.office.word.content.Position;
import com.lanrobex.office.word.layout.paragraph.ParagraphLayout;
import com.lanrobex.office.word.layout.paragraph.TextSpan;
import com.lanrobex.office.word.layout.table.TableLayout;
import com.lanrobex.office.word.view.ImageLoader;

import java.util.List;

public abstract class AbstractLayoutItem extends AbstractIndexedItem implements Refreshable, Indexed {

    public abstract int computeLineBreak(int x, int width, LayoutContext context, ImageLoader view);

    public abstract void layoutContent(LayoutContext context, ImageLoader view);

    public abstract int getY();

    public final void setX(int x) {
        this.x = x;
    }

    @Override
    public final int getX() {
        return this.x;
    }

    private int x;

    public abstract void drawItem(int x, Rect rect, LayoutContext context, ImageLoader view);

    public abstract void setBaseline(int baseline);

    public abstract TextSpan createSplitResult(int splitPosition, LayoutContext context, ImageLoader view);

    public abstract void collectRects(Position position, List<android.graphics.Rect> list, LayoutContext context, ImageLoader view);

    public final int getRight() {
        return getX()+getEndIndex();
    }

    public final boolean isRowBox() {
        return this instanceof ParagraphLayout;
    }

    public final boolean isCellBox() {
        return this instanceof TableLayout;
    }

    /**
     * The cast is reached only after the instanceof check passes, so it cannot throw
     * ClassCastException.
     */
    public final ParagraphLayout asRowBox() {
        return this instanceof ParagraphLayout? (ParagraphLayout)this:null;
    }

    public final TableLayout asCellBox() {
        return this instanceof TableLayout ? (TableLayout) this:null;
    }

}
