/*
 * Lays out one table row: each cell gets a width from the table's grid, an x offset equal to the
 * widths before it, and its own layout, and the row's height is the tallest content among the
 * cells that count. Setting the row height pushes the same height to every cell, and vertically
 * merged cells are then stretched over all the rows they span. render and drawBorders walk the
 * cells from left to right, translating the canvas by each cell's width.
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
import com.lanrobex.office.word.content.TableRow;
import com.lanrobex.office.word.util.ArrayUtils;
import com.lanrobex.office.word.layout.AbstractIndexedItem;
import com.lanrobex.office.word.layout.DrawPaint;
import com.lanrobex.office.word.layout.Indexed;
import com.lanrobex.office.word.view.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class TableRowLayout extends AbstractIndexedItem implements Indexed {
    private final TableRow row;
    /**
     * The row's vertical offset inside the table, set by layoutTable and returned by getX.
     */
    private int offsetY;

    public TableRowLayout(final TableRow row) {
        this.row = row;
    }

    @Override
    public int getStart() {
        return row.getStart();
    }

    @Override
    public int getEnd() {
        return row.getEnd();
    }

    @Override
    public void shift(int delta) {
        ((TableNode)row).shift(delta);

        for (TableCell cell : row.getCells()) {
            TableCellLayout tableCell = cell.getLayoutBuilder();
            tableCell.shift(delta);
        }
    }

    void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    @Override
    public int getX() {
        return offsetY;
    }

    @Override
    public void setEndIndex(int endIndex) {
        // The height is at least UnitConverter.marginToPixels(row.getColumnCount()), and every
        // cell receives the same height, so the backgrounds and borders of all cells in the row
        // share one bottom.
        endIndex = Math.max(UnitConverter.marginToPixels(row.getColumnCount()), endIndex);
        super.setEndIndex(endIndex);
        for (TableCell cell : row.getCells()) {
            TableCellLayout tableCell = cell.getLayoutBuilder();
            tableCell.setEndIndex(endIndex);
        }
    }

    void collectRects(Position position, List<Rect> rects, LayoutContext context, ImageLoader imageLoader) {
        if (overlaps(position)) {
            List<TableCell> cellsToMerge = new ArrayList<TableCell>();
            for (TableCell cell : row.getCells()) {
                if (cell.overlaps(position))
                    cellsToMerge.add(cell);
            }
            List<Rect> rowRects = new ArrayList<Rect>();
            for (TableCell cell : cellsToMerge) {
                // Continuation cells are skipped.
                if (cell.isMergeContinuation())
                    continue;
                TableCellLayout tableCell = cell.getLayoutBuilder();
                if (cell.overlaps(position))
                    tableCell.collectRects(position, rowRects, context, imageLoader);
                else
                    rowRects.add(new Rect(0, 0, tableCell.getStartIndex(), tableCell.getEndIndex()));
                // The rects are shifted by the cell's column offset into row coordinates, and the
                // list is cleared so the next cell's call offsets only its own rects.
                if (!rowRects.isEmpty()) {
                    for (Rect rect : rowRects) {
                        rect.offset(tableCell.getColumnOffset(), 0);
                    }
                    rects.addAll(rowRects);
                    rowRects.clear();
                }
            }
        }
    }

    @Override
    public void render(Canvas canvas, DrawPaint drawPaint, LayoutContext context, ImageLoader imageLoader) {
        for (TableCell cell : row.getCells()) {
            TableCellLayout tableCell = cell.getLayoutBuilder();
            tableCell.render(canvas, drawPaint, context, imageLoader);
            // The translation builds up and is not undone, which leaves the canvas moved by the
            // row width; callers restore it themselves.
            canvas.translate(tableCell.getStartIndex(), 0);
        }
    }

    void drawBorders(Canvas canvas, Paint paint) {
        for (TableCell cell : row.getCells()) {
            TableCellLayout tableCell = cell.getLayoutBuilder();
            tableCell.drawBorders(canvas, paint);
            canvas.translate(tableCell.getStartIndex(), 0);
        }
    }

    public void layoutContent(LayoutContext context, ImageLoader imageLoader) {
        int rowWidth = 0, rowHeight = 0;
        List<TableCell> expendable = new ArrayList<TableCell>();
        for (TableCell cell : row.getCells()) {
            TableCellLayout tableCell = cell.getLayoutBuilder();
            // The width comes from the grid span, so TableLayout.layoutTable must have built the
            // grid first; setStartIndex has to come before layoutContent, which checks for it.
            int width = row.getTable().getLayoutHelper().getSpanWidth(cell.getColumn(), cell.getRow());
            tableCell.setColumnOffset(rowWidth);
            tableCell.setStartIndex(width);

            tableCell.layoutContent(context, imageLoader);

            rowWidth += tableCell.getStartIndex();

            // A cell in a vertical merge counts only if isSelected; its height is the last merged
            // cell's content height minus the heights of the rows of the cells before it, floored
            // at 0. With earlier rows of 30 and 25 and 80 of content, it asks for 25.
            if (!cell.isMerged() || cell.isSelected()) {
                int height = tableCell.getContentHeight();
                if (cell.isSelected()) {
                    expendable.add(cell);
                    List<TableCell> cells = cell.getMergeList();
                    int subTotal = 0;
                    for (int i = 0, numCell = cells.size(); i < numCell - 1; i++)
                        subTotal += cells.get(i).getParentRow().getRowLayoutHelper().getEndIndex();
                    height = Math.max(0, ArrayUtils.last(cells).getLayoutBuilder().getContentHeight() - subTotal);
                }
                rowHeight = Math.max(height, rowHeight);
            }
        }

        setStartIndex(rowWidth);
        setEndIndex(rowHeight);
        // Runs after setEndIndex, which would otherwise overwrite it: the last merged cell's
        // height becomes the sum of all merged cells' heights, so it covers every row of the
        // merge.
        for (TableCell cell : expendable) {
            List<TableCell> cells = cell.getMergeList();
            int totalHeight = 0;
            for (TableCell iter : cells)
                totalHeight += iter.getLayoutBuilder().getEndIndex();
            ArrayUtils.last(cells).getLayoutBuilder().setEndIndex(totalHeight);
        }
    }
}
