/*
 * Lays out a whole table: it builds a column grid, then lays out each TableRow's TableRowLayout
 * from top to bottom, stacking them at cumulative offsets and taking the widest row as its own
 * width. The grid comes from the table's stored column widths converted with UnitConverter, or,
 * without them, from the width given through setStartIndex split evenly over the columns.
 * Painting, hit testing and selection go through the rows list of TableBlock items, which holds at
 * most one block, filled by addRow and closed by finishRow.
 */
package com.lanrobex.office.word.layout.table;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.lanrobex.office.wio.units.UnitConverter;
import com.lanrobex.office.word.content.LayoutContext;
import com.lanrobex.office.word.content.Position;
import com.lanrobex.office.word.content.Table;
import com.lanrobex.office.word.content.TableCell;
import com.lanrobex.office.word.content.TableNode;
import com.lanrobex.office.word.content.TableRow;
import com.lanrobex.office.word.util.ArrayUtils;
import com.lanrobex.office.word.layout.AbstractLayoutItem;
import com.lanrobex.office.word.layout.Block;
import com.lanrobex.office.word.layout.DrawPaint;
import com.lanrobex.office.word.layout.Indexed;
import com.lanrobex.office.word.layout.paragraph.TextSpan;
import com.lanrobex.office.word.view.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class TableLayout extends AbstractLayoutItem {
    private Table table;
    private List<Integer> columnWidths;
    private int totalHeight;
    private boolean widthSet = false;
    /**
     * At most one entry; addRow rejects a second.
     */
    private final List<TableBlock> rows = new ArrayList<>();

    public TableLayout(Table table) {
        this.table = table;
    }

    @Override
    public void refresh() {
        // Refreshes the content of every cell that has been laid out; cells without content are
        // skipped.
        for (TableRow row : table.getRows()) {
            for (TableCell cell : row.getCells()) {
                Block content = cell.getLayoutBuilder().getContent();
                if (content != null)
                    content.refresh();
            }
        }
    }

    @Override
    public void layoutContent(final LayoutContext context, final ImageLoader imageLoader) {
        // nothing to do
    }

    public void clearRows() {
        rows.clear();
    }

    @Override
    public int getStart() {
        return table.getStart();
    }

    @Override
    public int getEnd() {
        return table.getEnd();
    }

    @Override
    public void shift(int delta) {
        ((TableNode)table).shift(delta);
        // Each row layout also shifts its cells, so one call moves the table, its rows and its
        // cells.
        for (TableRow row : table.getRows()) {
            TableRowLayout tableRow = row.getRowLayoutHelper();
            tableRow.shift(delta);
        }
    }

    public Table getTable() {
        return this.table;
    }

    public void addRow(TableBlock row) {
        if (rows.size() > 0)
            throw new IllegalArgumentException("must be only one line for each table in current version");
        rows.add(row);
    }

    public void finishRow() {
        // Must follow addRow, since it reads the last block.
        TableBlock last = ArrayUtils.last(rows);
        last.setTable(table);
        // The bottom is the block's top plus its height.
        int bottom = last.getRight();
        setEndIndex(bottom);
    }

    @Override
    public void setStartIndex(int startIndex) {
        super.setStartIndex(startIndex);
        // Also satisfies the width check in layoutTable, which calls this itself at the end with
        // the widest row.
        widthSet = true;
    }

    @Override
    public void render(final Canvas canvas, final DrawPaint drawPaint, final LayoutContext context,
            final ImageLoader imageLoader) {
        for (TableBlock row : rows) {
            // Save and restore keep each block's transforms from carrying over into the next.
            canvas.save();
            row.draw(canvas, drawPaint, context, imageLoader);
            canvas.restore();
        }
    }

    public void layoutTable(final LayoutContext context, final ImageLoader imageLoader) {
        // The grid must exist before any row lays out, since rows read their cell widths through
        // getSpanWidth.
        if (!table.hasColumnWidths() && !widthSet)
            throw new IllegalStateException("Width must be set via setWidth(float width) before layout().");

        if (table.hasColumnWidths())
            buildGrid();
        else
            computeGrid();

        totalHeight = 0;
        int width = 0;
        for (TableRow row : table.getRows()) {
            TableRowLayout rowLayout = row.getRowLayoutHelper();
            // Each row starts at the sum of the heights above it; a row's height is known only
            // after it lays out, so setting the offset, laying out and summing must stay in this
            // order.
            rowLayout.setOffsetY(totalHeight);
            rowLayout.layoutContent(context, imageLoader);
            width = Math.max(rowLayout.getStartIndex(), width);
            totalHeight += rowLayout.getEndIndex();
        }
        // The widest row, not the given width, becomes this item's width.
        setStartIndex(width);
    }

    public int getTotalHeight() {
        return totalHeight;
    }

    public int getSpanWidth(int column, int span) {
        if (columnWidths == null) {
            // Reached when this is called before layoutTable has built the grid.
            throw new NullPointerException("grid not initialized");
        } else {
            int w = 0;
            final List<Integer> widths = columnWidths;
            int i = 0;
            // Sums the widths of span columns starting at column: with widths 34, 33, 33, column 1
            // and span 2 give 66. A column + span past the grid makes List.get throw.
            while (i < span) {
                w += widths.get(column + i);
                ++i;
            }
            return w;
        }
    }

    private void buildGrid() {
        if (!table.hasColumnWidths()) {
            throw new IllegalStateException("no table grid information");
        }
        columnWidths = convertGrid(table.getColumnWidths());
    }

    private static List<Integer> convertGrid(List<Integer> twips) {
        final int len = twips.size();
        final List<Integer> pixels = new ArrayList<Integer>(len);
        for (int i = 0; i < len; ++i) {
            // Each entry is converted with heightToPixels, and the list keeps the order of the
            // stored widths.
            pixels.add(UnitConverter.heightToPixels(twips.get(i)));
        }
        return pixels;
    }

    private void computeGrid() {
        final int width = getStartIndex();
        // First pass, determine column index
        int columns = 0;
        // A cell's column is the sum of getRow() over the cells before it in the row, the same
        // value getSpanWidth later uses as the span; the grid has as many columns as the widest
        // row.
        for (TableRow row : table.getRows()) {
            int column = 0;
            for (TableCell cell : row.getCells()) {
                cell.setColumn(column);
                column += cell.getRow();
            }
            columns = Math.max(column, columns);
        }

        // The width is split evenly and the rounding leftover goes to the first column: 100 over 3
        // columns gives 33 each, summing to 99, so the grid is 34, 33, 33.
        final int width1 = (int) (1.0f * width / columns);
        final List<Integer> grid = ArrayUtils.filledList(columns, width1);
        final int totalWidth = ArrayUtils.sum(grid);
        if (totalWidth != width) {
            // Add residual to first column
            grid.set(0, width1 + (width - totalWidth));
        }
        this.columnWidths = grid;
        // Runs only after every cell has its column index.
        table.mergeVerticalCells();
    }

    @Override
    public int getY() {
        // The last block's getRight is used as the bottom.
        return ArrayUtils.last(rows).getRight();
    }

    @Override
    public void setBaseline(int baseLine) {
        ArrayUtils.first(rows).setBaseline(baseLine);
    }

    @Override
    public int computeLineBreak(int x, int y, LayoutContext context, ImageLoader imageLoader) {
        // The block is found by y, and y is made relative to the block's top (its getX) before the
        // hit test.
        int index = Indexed.IndexFinder.find(y, rows);
        TableBlock table = rows.get(index);
        return table.hitTest(x, y - table.getX(), context, imageLoader);
    }

    @Override
    public void drawItem(int charOffset, Rect dest, LayoutContext context, ImageLoader imageLoader) {
        for (TableBlock row : rows) {
            if (row.containsPosition(charOffset)) {
                row.positionCell(charOffset, dest, context, imageLoader);
                dest.offset(0, row.getX());
            }
        }
    }

    @Override
    public void collectRects(Position position, List<Rect> rects, LayoutContext context, ImageLoader imageLoader) {
        for (TableBlock row : rows) {
            if (row.overlaps(position)) {
                List<Rect> list = new ArrayList<>();
                row.collectRects(position, list, context, imageLoader);

                for (Rect rect : list) {
                    // Each block gets a fresh list, so only its own rects receive its vertical
                    // offset plus this item's getX.
                    rect.offset(0, getX() + row.getX());
                }
                rects.addAll(list);
            }
        }
    }

    @Override
    public TextSpan createSplitResult(int endIndex, LayoutContext context, ImageLoader imageLoader) {
        for (TableBlock row : rows) {
            if (row.containsPosition(endIndex)) {
                // Looks up the cell that holds endIndex; the result is null when no block or no
                // cell contains it.
                TableCell hit = table.findCell(endIndex);
                if (hit == null)
                    return null;
                Block content = hit.getLayoutBuilder().getContent();
                return content.getRunAt(endIndex, context, imageLoader);
            }
        }
        return null;
    }
}
