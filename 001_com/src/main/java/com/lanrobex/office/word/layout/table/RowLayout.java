/*
 * Lays out and paints one table row by placing its cells' layouts side by side. layout sizes each
 * cell from its grid span and takes the row height from the tallest cell. It then stretches the
 * last cell of each vertical merge ending here across the merge. setExtent floors the height at
 * the declared row height and gives it to every cell. draw and drawBorders walk the cells by
 * translating the canvas, and collectRects returns selection rectangles offset to row coordinates.
 */
package com.lanrobex.office.word.layout.table;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.lanrobex.office.wio.util.UnitConverter;
import com.lanrobex.office.word.content.ContentSource;
import com.lanrobex.office.word.content.CpRange;
import com.lanrobex.office.word.content.TableCell;
import com.lanrobex.office.word.content.TableRow;
import com.lanrobex.office.word.content.TextRange;
import com.lanrobex.office.word.layout.LayoutElement;
import com.lanrobex.office.word.layout.LayoutPaint;
import com.lanrobex.office.word.layout.Ranged;
import com.lanrobex.office.word.util.ArrayUtils;
import com.lanrobex.office.word.view.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class RowLayout extends LayoutElement implements Ranged {

    private final TableRow rowContent;

    private int top;

    public RowLayout(TableRow rowContent) {
        this.rowContent = rowContent;
    }

    void collectRects(TextRange range, List<Rect> rects, ContentSource source, ImageLoader imageLoader) {
        // Rows outside the range contribute nothing and skip the per-cell scan.
        if (!overlapsRange(range)) {
            return;
        }

        List<TableCell> selectedCells = new ArrayList<TableCell>();
        for (TableCell cell : this.rowContent.getCells()) {
            if (!cell.overlaps(range)) {
                continue;
            }
            selectedCells.add(cell);
        }

        List<Rect> collect = new ArrayList<Rect>();
        for (TableCell cell : selectedCells) {
            // Cells marked as merge continuations add no rectangles of their own.
            if (cell.isMergeContinue()) {
                continue;
            }
            CellLayout layout = cell.getLayout();
            if (cell.overlaps(range)) {
                layout.collectRects(range, collect, source, imageLoader);
            } else {
                collect.add(new Rect(0, 0, layout.getOffset(), layout.getExtent()));
            }
            if (collect.isEmpty()) {
                continue;
            }
            // Cell layouts produce rects in cell-local x coordinates; shifting by the cell's left
            // edge makes them row-relative, and the shared list is cleared afterwards for the next
            // cell.
            for (Rect rect : collect) {
                rect.offset(layout.getLeft(), 0);
            }
            rects.addAll(collect);
            collect.clear();
        }
    }

    @Override
    public int getStart() {
        return this.rowContent.getStart();
    }

    @Override
    public int getEnd() {
        return this.rowContent.getEnd();
    }

    @Override
    public void shift(int c) {
        ((CpRange) rowContent).shift(c);
        for (TableCell cell : this.rowContent.getCells()) {
            cell.getLayout().shift(c);
        }
    }

    void setTop(int top) {
        this.top = top;
    }

    @Override
    public int getStart3() {
        return this.top;
    }

    @Override
    public int getEnd3() {
        return getStart3() + getExtent();
    }

    @Override
    public void setExtent(int extent) {
        // The row never gets shorter than its declared height in device pixels: if that converts
        // to 30, a request of 20 yields 30 and 45 stays 45. Every cell then gets the same extent.
        extent = Math.max(UnitConverter.toDevicePixels(this.rowContent.getHeight()), extent);
        super.setExtent(extent);
        for (TableCell cell : this.rowContent.getCells()) {
            cell.getLayout().setExtent(extent);
        }
    }

    @Override
    public void draw(Canvas canvas, LayoutPaint layoutPaint, ContentSource source, ImageLoader imageLoader) {
        for (TableCell c : this.rowContent.getCells()) {
            CellLayout column = c.getLayout();
            column.draw(canvas, layoutPaint, source, imageLoader);
            // Each cell draws at the current origin, then the canvas moves right by that cell's
            // width, so after the loop the canvas stays translated by the row's full width.
            canvas.translate(column.getOffset(), 0.0F);
        }
    }

    void drawBorders(Canvas canvas, Paint paint) {
        for (TableCell c : this.rowContent.getCells()) {
            CellLayout column = c.getLayout();
            column.drawBorders(canvas, paint);
            canvas.translate(column.getOffset(), 0.0F);
        }
    }

    @Override
    public void layout(ContentSource source, ImageLoader imageLoader) {
        int offset = 0;
        int height = 0;
        List<TableCell> startedCells = new ArrayList<TableCell>();
        for (TableCell cell : this.rowContent.getCells()) {
            CellLayout column = cell.getLayout();
            // Width comes from the table's grid for the span, and left is the running sum of
            // earlier widths.
            int cellWidthPixels = this.rowContent.getTable().getLayoutHelper().getSpanWidth(cell.getGridIndex(), cell.getGridSpan());
            column.setLeft(offset);
            column.setOffset(cellWidthPixels);
            column.layout(source, imageLoader);
            offset += column.getOffset();

            // Cells inside a vertical merge, except its end, are laid out but do not affect the
            // row height.
            if (cell.isVerticalMerged() && !cell.isMergeEnd()) {
                continue;
            }

            // the last cell of a vertical merge only needs the height not covered by the earlier rows
            int cellHeight = column.getContentHeight();
            if (cell.isMergeEnd()) {
                startedCells.add(cell);
                List<TableCell> mergedCells = cell.getMergedCells();
                int subHeight = 0;
                for (int i = 0; i < mergedCells.size() - 1; ++i) {
                    subHeight += mergedCells.get(i).getRow().getRowHelper().getExtent();
                }
                // Example: merged content of height 100 over earlier row extents 40 and 30 leaves
                // 30 for this row. The floor at 0 keeps short merged content from lowering the
                // height.
                cellHeight = Math.max(0, ArrayUtils.last(mergedCells).getLayout().getContentHeight() - subHeight);
            }
            height = Math.max(cellHeight, height);
        }

        setOffset(offset);
        // setExtent also resets every cell's extent to the row height, so the merge stretch below
        // must come after it.
        setExtent(height);

        for (TableCell startedCell : startedCells) {
            List<TableCell> mergedCells = startedCell.getMergedCells();
            int mergedHeight = 0;
            for (TableCell mergedCell : mergedCells) {
                mergedHeight += mergedCell.getLayout().getExtent();
            }
            // The last merged cell spans the summed extents of every merged cell, its own
            // included: rows of 40, 30 and 35 give 105.
            ArrayUtils.last(mergedCells).getLayout().setExtent(mergedHeight);
        }
    }
}
