package com.lanrobex.office.excel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.lanrobex.office.eio.hssf.usermodel.Cell;
import com.lanrobex.office.excel.command.PersistentCommand;
import com.lanrobex.office.excel.render.CellDrawable;
import com.lanrobex.office.excel.render.FilledTextCellRenderer;
import com.lanrobex.office.excel.util.DisplayScale;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * The grid of one sheet: column letters and row numbers along the edges, the cells drawn by their
 * cell drawables, and the selection. A tap selects a cell (or a whole row or column on a header),
 * a drag scrolls and a pinch zooms. Positions of rows and columns are in pixels of the sheet area,
 * before scrolling.
 */
public class TableView extends TouchScrollView {

	/** Told when the user selects another cell or range. */
	public interface SelectionListener {
		void onSelectionChanged(Selection selection);
	}

	/** The scroll position, zoom and selection of the view, kept with the undo steps. */
	public static class TableViewState implements PersistentCommand {
		public int scrollX, scrollY, zoom;
		public Selection selection = new Selection();

		@Override
		public int getCommandType() {
			return 9;
		}

		@Override
		public void writeTo(RandomAccessFile out) throws IOException {
			out.writeInt(scrollX);
			out.writeInt(scrollY);
			out.writeInt(zoom);
			out.writeInt(selection.top);
			out.writeInt(selection.left);
			out.writeInt(selection.bottom);
			out.writeInt(selection.right);
			out.writeInt(selection.selRow);
			out.writeInt(selection.selCol);
		}
	}

	private static final int MAX_ROWS = 65536, MAX_COLUMNS = 256;

	private SpreadsheetEditor editor = new NoOpExcelListener();
	private final DisplayScale scale;
	private final PaintStyler styler;
	private final FilledTextCellRenderer header;
	private final Paint paint = new Paint();
	private final Rect rect = new Rect();
	private final Selection selection = new Selection();
	private final GestureDetector gestures;
	private SelectionListener selectionListener;
	private int zoom = 75;
	/** While set, selecting a cell extends the selection from the active cell to it (start select). */
	private boolean extending;
	private boolean headers = true;
	/** Pixel offsets of rows and columns; rebuilt when the sheet or zoom changes. */
	private int[] rowTops, columnLefts;

	public TableView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scale = new DisplayScale(context);
		styler = new DefaultCellStyle(scale);
		header = new FilledTextCellRenderer(styler);
		gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				selectAt((int) e.getX(), (int) e.getY());
				return true;
			}
		});
	}

	public void setSpreadsheetEditor(SpreadsheetEditor editor) {
		this.editor = editor;
		scrollX = 0;
		scrollY = 0;
		relayout();
	}

	public void setSelectionListener(SelectionListener listener) {
		selectionListener = listener;
	}

	public Selection getSelection() {
		return selection;
	}

	public DisplayScale getDisplayScale() {
		return scale;
	}

	public PaintStyler getPaintStyler() {
		return styler;
	}

	/** Drops cached cell drawings and positions after the sheet changed, and redraws. */
	public void relayout() {
		editor.clearCellCache();
		rowTops = null;
		columnLefts = null;
		postInvalidate();
	}

	private void ensureLayout() {
		if (rowTops != null)
			return;
		int rows = Math.min(MAX_ROWS, Math.max(editor.getRowCount(), 1) + 100);
		rowTops = new int[rows + 1];
		for (int i = 0; i < rows; i++)
			rowTops[i + 1] = rowTops[i] + rowPixels(i);
		int columns = Math.min(MAX_COLUMNS, Math.max(editor.getColumnCount(), 1) + 26);
		columnLefts = new int[columns + 1];
		for (int i = 0; i < columns; i++)
			columnLefts[i + 1] = columnLefts[i] + columnPixels(i);
	}

	private int rowPixels(int row) {
		if (editor.isRowHidden(row))
			return 0;
		return scale.fromTwips(editor.getRowHeight(row, true));
	}

	private int columnPixels(int column) {
		// Widths are in 1/256 of a character, about 7 pixels a character at full size.
		return scale.toPixels(editor.getRowOrColumnSize(column, false) * 7 / 512);
	}

	public int getRowTop(int row) {
		ensureLayout();
		return row < rowTops.length ? rowTops[row] : rowTops[rowTops.length - 1];
	}

	public int getColumnLeft(int column) {
		ensureLayout();
		return column < columnLefts.length ? columnLefts[column] : columnLefts[columnLefts.length - 1];
	}

	public int getRowHeight(int row) {
		return getRowTop(row + 1) - getRowTop(row);
	}

	public int getColumnWidth(int column) {
		return getColumnLeft(column + 1) - getColumnLeft(column);
	}

	public int getVerticalScroll() {
		return scrollY;
	}

	public int getHorizontalScroll() {
		return scrollX;
	}

	public boolean isFrozen() {
		return editor.isFrozen();
	}

	public int getFreezeRow() {
		return editor.getFreezeRow();
	}

	public int getFreezeCol() {
		return editor.getFreezeColumn();
	}

	public Cell getCell(int row, int column) {
		return editor.getCell(row, column);
	}

	private int headerWidth() {
		return headers ? scale.toPixels(20) : 0;
	}

	private int headerHeight() {
		return headers ? scale.toPixels(10) : 0;
	}

	@Override
	public int getMaxScrollX() {
		ensureLayout();
		return Math.max(1, columnLefts[columnLefts.length - 1] - getWidth() + headerWidth() + 1);
	}

	@Override
	public int getMaxScrollY() {
		ensureLayout();
		return Math.max(1, rowTops[rowTops.length - 1] - getHeight() + headerHeight() + 1);
	}

	@Override
	public void zoomTo(int zoomPercent, int freezePaneX, int freezePaneY) {
		zoom = Math.max(25, Math.min(400, zoomPercent));
		scale.setZoom(zoom);
		relayout();
	}

	public int getZoom() {
		return zoom;
	}

	private int rowAt(int y) {
		ensureLayout();
		int row = 0;
		while (row < rowTops.length - 2 && rowTops[row + 1] <= y)
			row++;
		return row;
	}

	private int columnAt(int x) {
		ensureLayout();
		int column = 0;
		while (column < columnLefts.length - 2 && columnLefts[column + 1] <= x)
			column++;
		return column;
	}

	/** Selects what lies under a point of the view: a cell, or a row or column on the headers. */
	public void selectAt(int x, int y) {
		x -= headerWidth();
		y -= headerHeight();
		// the frozen rows and columns don't scroll
		int row = y < 0 ? -1 : rowAt(y + (y < getRowTop(getFreezeRow()) ? 0 : scrollY));
		int column = x < 0 ? -1 : columnAt(x + (x < getColumnLeft(getFreezeCol()) ? 0 : scrollX));
		select(row, column);
	}

	public void setExtending(boolean extending) {
		this.extending = extending;
	}

	public boolean isExtending() {
		return extending;
	}

	/** Shows or hides the column letters and row numbers. */
	public void setHeadersShown(boolean shown) {
		headers = shown;
		invalidate();
	}

	public boolean isHeadersShown() {
		return headers;
	}

	/**
	 * Selects a cell; -1 for the row or column selects a whole column or row (both: all). While
	 * extending, a cell extends the range from the active cell to it instead.
	 */
	public void select(int row, int column) {
		if (extending && row >= 0 && column >= 0)
			selection.set(Math.min(selection.selRow, row), Math.min(selection.selCol, column),
					Math.max(selection.selRow, row), Math.max(selection.selCol, column), selection.selRow,
					selection.selCol);
		else
			selection.select(row, column);
		if (selectionListener != null)
			selectionListener.onSelectionChanged(selection);
		invalidate();
	}

	/** Scrolls so that a cell is in view and selects it. */
	public void goTo(int row, int column) {
		scrollTo(getColumnLeft(column) - getColumnLeft(getFreezeCol()), getRowTop(row) - getRowTop(getFreezeRow()));
		select(row, column);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		gestures.onTouchEvent(event);
		return super.onTouchEvent(event);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		ensureLayout();
		int hw = headerWidth(), hh = headerHeight();
		int width = getWidth(), height = getHeight();

		paint.setStyle(Paint.Style.FILL);
		paint.setColor(0xffffffff);
		canvas.drawRect(0, 0, width, height, paint);

		// Four panes: the rest of the sheet, the frozen rows, the frozen columns and their
		// corner, each scrolled only along the axes that move (as the cell renderers expect).
		int right = hw + getColumnLeft(getFreezeCol()), bottom = hh + getRowTop(getFreezeRow());
		drawPane(canvas, scrollX, scrollY, right, bottom, width, height);
		drawPane(canvas, scrollX, 0, right, hh, width, bottom);
		drawPane(canvas, 0, scrollY, hw, bottom, right, height);
		drawPane(canvas, 0, 0, hw, hh, right, bottom);
		if (headers) {
			rect.set(0, 0, hw, hh);
			header.setContent(null, true, false);
			header.draw(canvas, paint, rect, this);
		}
	}

	/** Draws the sheet from x, y on into the area left, top, right, bottom, with its headers. */
	private void drawPane(Canvas canvas, int x, int y, int left, int top, int right, int bottom) {
		int hw = headerWidth(), hh = headerHeight();
		int firstRow = rowAt(y + top - hh), lastRow = rowAt(y + bottom - hh - 1);
		int firstColumn = columnAt(x + left - hw), lastColumn = columnAt(x + right - hw - 1);
		if (left < right && top < bottom) {
			canvas.save();
			canvas.clipRect(left, top, right, bottom);
			canvas.translate(hw - x, hh - y);
			drawCells(canvas, firstRow, lastRow, firstColumn, lastColumn);
			drawSelection(canvas);
			canvas.restore();
		}

		if (!headers)
			return;
		canvas.save();
		canvas.clipRect(left, 0, right, hh);
		for (int c = firstColumn; c <= lastColumn; c++) {
			rect.set(hw + getColumnLeft(c) - x, 0, hw + getColumnLeft(c + 1) - x, hh);
			header.setContent(columnName(c), false, selection.containsColumn(c));
			header.draw(canvas, paint, rect, this);
			styler.applyHeaderPaint(paint);
			canvas.drawRect(rect, paint);
		}
		canvas.restore();
		canvas.save();
		canvas.clipRect(0, top, hw, bottom);
		for (int r = firstRow; r <= lastRow; r++) {
			rect.set(0, hh + getRowTop(r) - y, hw, hh + getRowTop(r + 1) - y);
			if (rect.height() == 0)
				continue;
			header.setContent(Integer.toString(r + 1), false, selection.containsRow(r));
			header.draw(canvas, paint, rect, this);
			styler.applyHeaderPaint(paint);
			canvas.drawRect(rect, paint);
		}
		canvas.restore();
	}

	private void cellRect(int row, int column) {
		rect.set(getColumnLeft(column), getRowTop(row), getColumnLeft(column + 1), getRowTop(row + 1));
	}

	private void drawCells(Canvas canvas, int firstRow, int lastRow, int firstColumn, int lastColumn) {
		CellDrawable[][] views = new CellDrawable[lastRow - firstRow + 1][lastColumn - firstColumn + 1];
		for (int r = firstRow; r <= lastRow; r++) {
			if (editor.isRowHidden(r))
				continue;
			for (int c = firstColumn; c <= lastColumn; c++) {
				CellDrawable view = editor.getCachedCellView(editor.getRow(r), r, c, styler, scale);
				views[r - firstRow][c - firstColumn] = view;
				if (view != null) {
					cellRect(r, c);
					view.drawBackground(canvas, paint, rect);
				}
			}
		}
		styler.applyGridPaint(paint);
		int right = getColumnLeft(lastColumn + 1), bottom = getRowTop(lastRow + 1);
		for (int r = firstRow; r <= lastRow + 1; r++)
			canvas.drawLine(getColumnLeft(firstColumn), getRowTop(r), right, getRowTop(r), paint);
		for (int c = firstColumn; c <= lastColumn + 1; c++)
			canvas.drawLine(getColumnLeft(c), getRowTop(firstRow), getColumnLeft(c), bottom, paint);
		for (int r = firstRow; r <= lastRow; r++)
			for (int c = firstColumn; c <= lastColumn; c++) {
				CellDrawable view = views[r - firstRow][c - firstColumn];
				if (view != null) {
					cellRect(r, c);
					canvas.save();
					view.drawBorder(canvas, paint, rect, this);
					view.drawOverlay(canvas, paint, rect);
					canvas.restore();
				}
			}
	}

	private void drawSelection(Canvas canvas) {
		int top = Math.min(selection.top, MAX_ROWS - 1), bottom = Math.min(selection.bottom, MAX_ROWS - 1);
		int left = Math.min(selection.left, MAX_COLUMNS - 1), right = Math.min(selection.right, MAX_COLUMNS - 1);
		rect.set(getColumnLeft(left), getRowTop(top), getColumnLeft(right + 1), getRowTop(bottom + 1));
		styler.applyFramePaint(paint);
		paint.setStrokeWidth(3);
		canvas.drawRect(rect, paint);
		paint.setStrokeWidth(0);
	}

	private static String columnName(int column) {
		String name = "";
		for (int c = column + 1; c > 0; c = (c - 1) / 26)
			name = (char) ('A' + (c - 1) % 26) + name;
		return name;
	}

	/** The current scroll, zoom and selection. */
	public TableViewState getState() {
		TableViewState state = new TableViewState();
		state.scrollX = scrollX;
		state.scrollY = scrollY;
		state.zoom = zoom;
		state.selection = (Selection) selection.clone();
		return state;
	}

	public void restoreState(TableViewState state) {
		zoomTo(state.zoom, 0, 0);
		scrollTo(state.scrollX, state.scrollY);
		Selection s = state.selection;
		selection.set(s.top, s.left, s.bottom, s.right, s.selRow, s.selCol);
		invalidate();
	}
}
