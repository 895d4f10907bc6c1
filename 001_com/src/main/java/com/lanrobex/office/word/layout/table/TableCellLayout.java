/*
 * Lays out, paints and hit-tests the contents of one table cell inside its row. The row first
 * gives the cell a column offset and a width through setStartIndex, then calls layoutContent,
 * which builds a Block over the cell's character range inside the converted insets; the row later
 * sets the height through setEndIndex. Throughout this class getStartIndex is read as the width
 * and getEndIndex as the height. Content positions are mapped to cell coordinates by adding the
 * left inset and the vertical-alignment offset from getTopOffset.
 */
package com.lanrobex.office.word.layout.table;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.lanrobex.office.wio.units.UnitConverter;
import com.lanrobex.office.word.content.LayoutContext;
import com.lanrobex.office.word.content.Position;
import com.lanrobex.office.word.content.TableCell;
import com.lanrobex.office.word.content.TableNode;
import com.lanrobex.office.word.layout.AbstractIndexedItem;
import com.lanrobex.office.word.layout.Block;
import com.lanrobex.office.word.layout.DrawPaint;
import com.lanrobex.office.word.layout.paragraph.ParagraphLayout;
import com.lanrobex.office.word.view.ImageLoader;
import com.lanrobex.office.word.view.ViewRange;

import java.util.List;

public class TableCellLayout extends AbstractIndexedItem {

    /**
     * Null until layoutContent runs for a cell that is not a merge continuation; render draws
     * nothing while it is null.
     */
    private Block content;

    private int columnOffset;
    private int contentHeight;
    private final TableCell cell;
    private final boolean borderLeftHidden = false;
    private final boolean borderRightHidden = false;

    /**
     * Set only by setStartIndex; layoutContent refuses to run while it is false.
     */
    private boolean widthSet = false;
    private Rect insets = new Rect();

    public TableCellLayout(TableCell cell) {
        this.cell = cell;
    }

    public Block getContent() {
        return content;
    }

    void drawItem(int charOffset, Rect dest, LayoutContext context, ImageLoader imageLoader) {
        if (containsPosition(charOffset)) {
            content.getCharRect(charOffset, dest, context, imageLoader);
            // The content reports the rect in its own coordinates; the offset moves it into cell
            // coordinates.
            dest.offset(getLeftInset(), getTopOffset());
        }
    }

    void collectRects(Position position, List<Rect> rects, LayoutContext context, ImageLoader imageLoader) {
        if (overlaps(position)) {
            // A selection that covers the whole cell yields one rect over the full width and
            // height instead of per-line rects.
            if (position.containsRange(getStart(), getEnd())) {
                rects.add(new Rect(0, 0, getStartIndex(), getEndIndex()));
            } else {
                content.getSelectionRects(position, rects, context, imageLoader);
                // Every rect in the list is shifted, so the list must hold only this cell's rects;
                // TableRowLayout clears its list after each cell for this reason.
                for (Rect rect : rects) {
                    rect.offset(getLeftInset(), getTopOffset());
                }
            }
        }
    }

    public Block getContentAt(int y) {
        return this.content;
    }

    /**
     * Returns null before the content is laid out.
     */
    public ParagraphLayout getHitAt(int y) {
        Block content = this.content;
        return content == null ? null : content.getLayoutAt(y);
    }

    public void attachView(ViewRange view) {
        // Requires layoutContent to have built the content first.
        content.expandRange(view);
    }

    @Override
    public int getStart() {
        return cell.getStart();
    }

    @Override
    public int getEnd() {
        return cell.getEnd();
    }

    @Override
    public void shift(int delta) {
        ((TableNode)cell).shift(delta);
        if (content != null) {
            content.shift(delta);
        }
    }

    @Override
    public void setStartIndex(int startIndex) {
        // Records that the width has been given, which is the precondition layoutContent checks.
        super.setStartIndex(startIndex);
        widthSet = true;
    }

    int computeLineBreak(int x, int y, LayoutContext context, ImageLoader imageLoader) {
        // Converts the cell point into content coordinates, the inverse of the offset used in
        // drawItem.
        x -= getLeftInset();
        y -= getTopOffset();
        return content.hitTestIndex(x, y, context, imageLoader);
    }

    public void setColumnOffset(int offset) {
        this.columnOffset = offset;
    }

    public int getColumnOffset() {
        return columnOffset;
    }

    int getContentHeight() {
        return contentHeight;
    }

    Rect getInsets() {
        return insets;
    }

    private int getLeftInset() {
        Rect insets = getInsets();
        return insets.left;
    }

    /**
     * With height 100, insets 5 and 5, and content 40, the free space h is 90, so CENTER gives 5 +
     * 25 = 30 and BOTTOM gives 5 + 50 = 55; any other alignment gives 5. Content taller than h
     * gives an offset above the top inset.
     */
    private int getTopOffset() {
        Rect insets = getInsets();
        final int top = insets.top;
        int ch = content.getExtent();
        int h = getEndIndex() - insets.top - insets.bottom;
        TableCell.VerticalAlign valign = cell.getVerticalAlign();
        if (valign == TableCell.VerticalAlign.CENTER) {
            return top + ((h - ch) / 2);
        } else if (valign == TableCell.VerticalAlign.BOTTOM) {
            return top + (h - ch);
        }

        return top;
    }

    private void drawContent(Canvas canvas, DrawPaint drawPaint, LayoutContext context, ImageLoader imageLoader) {
        final int width = getStartIndex();
        final int height = getEndIndex();
        canvas.save();
        // The clip is in the translated content coordinates that render sets up.
        canvas.clipRect(0, 0, width, height);
        content.paint(canvas, drawPaint, context, imageLoader);
        canvas.restore();
    }

    void drawBorders(Canvas canvas, Paint paint) {
        // borders holds left, top, right and bottom, in that order.
        final int width = getStartIndex(), height = getEndIndex();
        TableCell.BorderStyle[] borders = cell.getBorders();
        boolean drawTop = true;
        boolean drawBottom = true;
        // A merge origin keeps its top but not its bottom and a continuation drops both, so a
        // vertically merged block shows no inner horizontal lines; isSelected brings the bottom
        // back.
        if (cell.isMergeOrigin()) {
            drawTop = true;
            drawBottom = false;
        } else if (cell.isMergeContinuation()) {
            drawTop = false;
            drawBottom = false;
        }

        if (cell.isSelected()) {
            drawBottom = true;
        }

        // A width of 0 makes Android draw hairlines one pixel wide, whatever the canvas scale.
        paint.setStrokeWidth(0);
        borders[0].drawLine(canvas, 0, 0, 0, height, paint);
        if (drawTop)
            borders[1].drawLine(canvas, 0, 0, width, 0, paint);
        borders[2].drawLine(canvas, width, 0, width, height, paint);
        if (drawBottom)
            borders[3].drawLine(canvas, 0, height, width, height, paint);
    }

    private void drawBackground(Canvas canvas, DrawPaint drawPaint) {
        // With an override color set, no fill is painted.
        if (drawPaint.useOverrideColor)
            return;

        final int width = getStartIndex();
        final int height = getEndIndex();
        drawPaint.setColor(cell.getExtent());
        canvas.drawRect(0, 0, width, height, drawPaint);

        // A positive shading index within the table draws a second fill in cell.getOffsetY() on
        // top, with alpha taken from shaders: index 4 gives 0.20 × 255, cast to 51. Indexes past
        // the end add nothing.
        int shading = cell.getOffsetX();
        if (shading > 0) {
            float[] shaders = { 0, 1f, 0.05f, 0.10f, 0.20f, 0.25f, 0.30f, 0.40f, 0.50f, 0.60f, 0.70f, 0.75f, 0.80f,
                    0.90f, 0.30f, 0.30f, 0.30f, 0.30f, 0.30f, 0.75f, 0.15f, 0.15f, 0.15f, 0.15f, 0.40f, 0.15f, 0, 0, 0,
                    0, 0, 0, 0, 0, 0, 0.25f, 0.75f, 0.125f, 0.15f, 0.175f, 0.225f, 0.275f, 0.325f, 0.35f, 0.375f,
                    0.425f, 0.45f, 0.475f, 0.525f, 0.55f, 0.575f, 0.625f, 0.65f, 0.675f, 0.725f, 0.775f, 0.825f, 0.85f,
                    0.875f, 0.925f, 0.95f, 0.975f };
            if (shading < shaders.length) {
                drawPaint.setColor(cell.getOffsetY());
                int alpha = (int) (shaders[shading] * 255);
                drawPaint.setAlpha(alpha);

                canvas.drawRect(0, 0, width, height, drawPaint);

            }
        }

    }

    @Override
    public void render(Canvas canvas, DrawPaint drawPaint, LayoutContext context, ImageLoader imageLoader) {
        final int width = getStartIndex();
        final int height = getEndIndex();
        if (content != null) {
            // The background fills are drawn without anti-aliasing, and it is switched back on
            // before the content is drawn.
            drawPaint.setAntiAlias(false);
            drawBackground(canvas, drawPaint);
            drawPaint.setAntiAlias(true);

            canvas.save();
            Rect insets = getInsets();
            // The clip covers the area inside the insets, one pixel larger on the right and
            // bottom, and translate then moves the origin to where the content starts.
            canvas.clipRect(insets.left, insets.top, width - insets.right + 1, height - insets.bottom + 1);
            canvas.translate(getLeftInset(), getTopOffset());
            drawContent(canvas, drawPaint, context, imageLoader);

            canvas.restore();
        }
    }

    public void layoutContent(LayoutContext context, ImageLoader imageLoader) {
        // The flag is set by setStartIndex, so the row must give the width that way before layout.
        if (!widthSet) {
            throw new IllegalStateException("Width must be set via setWidth(float width) before layout().");
        }

        int width = getStartIndex();

        // Merge continuations build no content and keep their previous contentHeight.
        if (!cell.isMergeContinuation()) {
            content = Block.create(cell.getStart(), cell.getEnd(), cell.getLevel());
            // The width of the loader's error drawable is subtracted from the content width: width
            // 200, insets 10 and 10, and a 24-pixel drawable give the content 156.
            int errorW = imageLoader.getErrorDrawable().getIntrinsicWidth();

            UnitConverter.convertRect(cell.getBounds(), insets);

            Rect insets = getInsets();

            int w = width - insets.left - insets.right - errorW;

            content.setSize(w);
            try {
                content.layout(context, imageLoader);
            } catch (InterruptedException e) { // cancel
                Thread.currentThread().interrupt();
                return;
            }
            // The content height plus the vertical insets is what the row compares to find its own
            // height.
            contentHeight = content.getExtent() + insets.top + insets.bottom;
        }
    }
}
