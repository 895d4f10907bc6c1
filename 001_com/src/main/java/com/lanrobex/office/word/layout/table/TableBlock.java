/*
 * Lays out a whole table as one leaf box whose range comes from the Table. Drawing, hit testing
 * and rectangle collection each walk the rows' TableRowLayout helpers, shifting coordinates by
 * this block's getHeight() and by each row's getX() value. hitTest sends a click on a merge
 * continuation to the cell that started the merge.
 */
package com.lanrobex.office.word.layout.table;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.lanrobex.office.word.content.Position;
import com.lanrobex.office.word.content.Table;
import com.lanrobex.office.word.content.TableCell;
import com.lanrobex.office.word.content.TableRow;
import com.lanrobex.office.word.content.LayoutContext;
import com.lanrobex.office.word.util.ArrayUtils;
import com.lanrobex.office.word.layout.AbstractLayoutBox;
import com.lanrobex.office.word.layout.DrawPaint;
import com.lanrobex.office.word.layout.Indexed;
import com.lanrobex.office.word.view.ImageLoader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TableBlock extends AbstractLayoutBox {

	private Table table;

	@Override
	public int getStart() {
		return table.getStart();
	}

	@Override
	public int getEnd() {
		return table.getEnd();
	}

	@Override
	public void setStart(int startIndex) {
		// The start always follows the table, so it cannot be set here.
		throw new UnsupportedOperationException();
	}

	void positionCell(int index, final Rect pos, final LayoutContext ctx, ImageLoader imgLoader) {
		TableCell cell = table.findCell(index);
		// When no cell holds the index, pos is left unchanged.
		if (cell != null) {
			TableCellLayout lb = cell.getLayoutBuilder();
			// mutate the pos rect:
			
			lb.drawItem(index, pos, ctx, imgLoader);
			// The cell layout fills pos in cell coordinates. These offsets shift it across by the
			// column offset and down by the row's getX() and this block's getHeight().
			pos.offset(lb.getColumnOffset(), 0);
			pos.offset(0, cell.getParentRow().getRowLayoutHelper()
					.getX());
			pos.offset(0, getHeight());
		}
	}
	
	void collectRects(Position position, List<Rect> rects, LayoutContext ctx, ImageLoader imgLoader) {
		if (overlaps(position)) {
			// This list is reused for every row and cleared after its rects are handed over, each
			// shifted into block coordinates first.
			List<Rect> temp = new ArrayList<>();
			for (TableRow row : table.getRows()) {
				TableRowLayout rowLayoutHelper = row.getRowLayoutHelper();
				rowLayoutHelper.collectRects(position, temp, ctx, imgLoader);
				for (Rect r : temp) {
					r.offset(0, getHeight() + rowLayoutHelper.getX());
				}
				if (!temp.isEmpty()) {
					rects.addAll(temp);
					temp.clear();
				}
			}
		}
	}

	int hitTest(int x, int y, final LayoutContext ctx, ImageLoader imgLoader) {
		List<Indexed> rows = new ArrayList<>();
		for (TableRow row : table.getRows())
			rows.add(row.getRowLayoutHelper());
		// y becomes relative to the block before the row lookup.
		y -= getHeight();
		int rowIndex = Indexed.IndexFinder.find(y, rows);
		TableRow parentRow = table.getRows().get(rowIndex);
		TableCell lastCell = parentRow.getLastCell();
		Iterator<TableCell> cells = parentRow.getCells().iterator();
		// The loop below runs at least once, so an x at or below the first cell's value hits the
		// first cell. For example, values of 100 and 150 with x = 180 give sums of 100 then 250,
		// which chooses the second cell.
		int pos = 0;
		TableCell target;
		// first cell whose accumulated width reaches x, else the row's last cell
		do {
			if (!cells.hasNext()) {
				target = lastCell;
				break;
			}
			target = cells.next();
			pos += target.getLayoutBuilder().getStartIndex();
		} while (pos < x);
		// The hit moves to the first cell in the merge list, the cell that started the merge, and
		// y is then measured against that cell's row.
		if (target.isMergeContinuation()) {
			target = ArrayUtils.first(target.getMergeList());
			parentRow = target.getParentRow();
		}
		x -= target.getLayoutBuilder().getColumnOffset();
		y -= parentRow.getRowLayoutHelper().getX();
		return target.getLayoutBuilder().computeLineBreak(x, y, ctx, imgLoader);
	}

	public void setTable(Table table) {
		this.table = table;
	}

	@Override
	public boolean isLeaf() {
		return true;
	}

	@Override
	public int getWidth() {
		return table.getLayoutHelper().getTotalHeight() + getHeight() + getBaseline();
	}

	public void draw(Canvas canvas, DrawPaint paint, final LayoutContext ctx, ImageLoader loader) {
		// This shift is applied before save, so it stays on the canvas after draw returns.
		canvas.translate(0, getHeight());
		canvas.save();
		for (TableRow row : table.getRows()) {
			TableRowLayout rowLayoutHelper = row.getRowLayoutHelper();
			// Each row renders under its own save so its transforms do not leak, and then the
			// canvas steps down by the row's getEndIndex().
			canvas.save();
			rowLayoutHelper.render(canvas, paint, ctx, loader);
			canvas.restore();
			canvas.translate(0, rowLayoutHelper.getEndIndex());
		}
		// This returns to the block top for the second pass, which draws all borders after all
		// contents so borders lie over the cell content of every row.
		canvas.restore();
		// Borders are drawn without antialiasing, and afterwards antialiasing is set to true
		// rather than to its earlier value.
		paint.setAntiAlias(false);
		for (TableRow row : table.getRows()) {
			TableRowLayout rowLayoutHelper = row.getRowLayoutHelper();
			canvas.save();
			rowLayoutHelper.drawBorders(canvas, paint);
			canvas.restore();
			canvas.translate(0, rowLayoutHelper.getEndIndex());
		}
		paint.setAntiAlias(true);
	}

}
