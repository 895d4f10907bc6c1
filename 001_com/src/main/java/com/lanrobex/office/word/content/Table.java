/*
 * Builds a table from a position range. layout splits the range into rows using sizes from the
 * layout context and has each row lay out its cells. It then decides column widths, cell padding,
 * spacing colors and borders. Column widths come from the table's raw grid when its length matches
 * the widest row, are computed from cell spans when any cell has a span, and are otherwise left
 * null. Vertically merged cells are linked to the nearest earlier merge origin in the same column.
 * findCell then locates the cell holding a document position.
 */
package com.lanrobex.office.word.content;

import android.graphics.Rect;

import com.lanrobex.office.word.helper.DebugLog;
import com.lanrobex.office.word.helper.LayoutUtils;
import com.lanrobex.office.word.util.ArrayUtils;
import com.lanrobex.office.wio.docmodel.properties.CellProperties;
import com.lanrobex.office.wio.docmodel.properties.TableProperties;
import com.lanrobex.office.word.layout.table.TableLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Table extends TableNode {
	private final List<TableRow> rows = new ArrayList<>();

	private final TableLayout layoutHelper = new TableLayout(this);
	private List<Integer> columnWidths = null;

	Table(int startPos, int endPos, int level) {
		super(startPos, endPos, level);
	}

	/**
	 * Meant to run once after construction, because rows are appended and a second call would add
	 * them again.
	 */
	void layout(LayoutContext context) {
		// 1. Layout all rows
		int rowCount = 0;
		int maxColumnCount = 0;
		boolean hasColumnSpan = false;

		for (int pos = getStart(); pos < this.getEnd();) {
			// Rows tile the range back to back: each starts where the previous ended and takes the
			// size the context reports for that position and level.
			int rowSize = context.getTableRowSize(pos, getLevel());
			int rowStartPos = pos;
			pos += rowSize;
			TableRow row = new TableRow(this, rowStartPos, rowStartPos + rowSize, getLevel());
			row.layout(context);
			DebugLog.logFormatted(this, "populate", row.toString());
			addRow(row);

			// Pre-process all cells
			int cellStartPos = 0;
			int columnCount = 0;
			for (TableCell cell : row.getCells()) {
				// A row's column count is the sum of its cells' getRow values, and the widest row
				// sets maxColumnCount for the grid check below.
				columnCount += cell.getRow();
				if (cell.getColSpan() > 0) {
					hasColumnSpan = true;
				}
				// Each cell gets its row index through setStartX and its index within the row
				// through setRowSpan.
				cell.setStartX(rowCount);
				cell.setRowSpan(cellStartPos);
				cellStartPos++;
			}

			maxColumnCount = Math.max(columnCount, maxColumnCount);
			rowCount++;
		}

		// 2. Deal with column widths
		TableProperties props = context.getTableProperties(getStart(), getLevel());
		if (props.hasRawGrid()) {
			this.columnWidths = props.getRawGrid();
			// A grid whose length differs from maxColumnCount is dropped, leaving no column
			// widths. For example, a 4-entry grid with a widest row of 3 gives null.
			if (columnWidths.size() != maxColumnCount) {
				columnWidths = null;
			} else {
				// With a matching grid, each cell's column is the running sum of the getRow values
				// of the cells before it in its row. For example, values 1, 2, 1 give columns 0,
				// 1, 3.
				for (TableRow row : rows) {
					int pos = 0;
					for (TableCell cell : row.getCells()) {
						cell.setColumn(pos);
						pos += cell.getRow();
					}
				}
				mergeVerticalCells();
			}
		} else if (hasColumnSpan) {
			this.columnWidths = computeColumnWidths();
		}

		// 3. Deal with padding
		Rect cellPadding = new Rect();
		props.fillMargins(cellPadding, -1);
		// fillMargins and replaceDefaultEdges both take -1 as the marker value. The fallback table
		// padding is 100 left and right and 0 top and bottom.
		Rect defaultCellPadding = new Rect(100, 0, 100, 0);
		LayoutUtils.replaceDefaultEdges(cellPadding, -1, defaultCellPadding);
		// One Rect is reused for every cell, so setBounds receives the same object each time.
		Rect padding = new Rect();

		// 4. Spacing & border color & fill color
		int cellSpacing = props.getCellSpacing(-1);
		int borderColor = props.getBorderColor();
		int fillColor = props.getShadingColor();

		TableCell.BorderStyle[] tableBorder = props.getCellBorders();

		int rowIndex = 0;
		int rows = this.rows.size();
		for (TableRow row : this.rows) {
			List<TableCell> cells = row.getCells();
			int cellIndex = 0;
			TableCell.BorderStyle[] rowBorder = context.getTableRowProperties(row.getStart(), row.getLevel())
					.getCellBorders();

			int cellCount = cells.size();
			for (TableCell cell : cells) {
				CellProperties cellProps = context.getCellProperties(cell.getStart(), cell.getLevel());

				// Padding, defaulting to the table's padding
				cellProps.getPadding(padding, -1);
				LayoutUtils.replaceDefaultEdges(padding, -1, cellPadding);
				cell.setBounds(padding);

				// Set spacing color information
				int cellSpace = cellProps.getIntOr(-1);
				// A cell's own spacing wins when it is set. Otherwise the table's spacing, border
				// color and shading are used. If the table has no spacing (-1), the cell's values
				// are used even when they are -1.
				if (cellSpace != -1 || cellSpacing == -1) {
					cell.setOffsetX(cellSpace);
					cell.setOffsetY(cellProps.getBackgroundColor());
					cell.setExtent(cellProps.getForegroundColor());
				} else {
					cell.setOffsetX(cellSpacing);
					cell.setOffsetY(borderColor);
					cell.setExtent(fillColor);
				}

				// Borders
				TableCell.BorderStyle[] cellBorder = cell.getBorders();
				// Row borders are applied to all four sides first. Table borders then fill only
				// the outer edges: left on the first cell, top on the first row, right on the last
				// cell and bottom on the last row.
				LayoutUtils.fillDefaultBorders(true, true, true, true, rowBorder, cellBorder);
				LayoutUtils.fillDefaultBorders(cellIndex == 0, rowIndex == 0, cellIndex == cellCount - 1,
						rowIndex == rows - 1, tableBorder, cellBorder);
				cellProps.setBorders(cellBorder);

				// Iterate
				cellIndex ++;
			}
			rowIndex ++;
		}
	}

	/**
	 * Returns the cell containing the given position, or null if it doesn't exist.
	 */
	public TableCell findCell(int startPos) {
		// Rows are checked in order. If a row contains the position but none of its cells does,
		// later rows are still searched.
		for (TableRow row : rows) {
			if (row.containsPosition(startPos)) {
				for (TableCell cell : row.getCells()) {
					if (cell.containsPosition(startPos)) {
						return cell;
					}
				}
			}
		}
		return null;
	}

	public boolean hasColumnWidths() {
		return columnWidths != null;
	}

	public List<Integer> getColumnWidths() {
		return columnWidths;
	}

	public List<TableRow> getRows() {
		return Collections.unmodifiableList(rows);
	}

	public TableLayout getLayoutHelper() {
		return layoutHelper;
	}

	/**
	 * Lookup origin of merged table cell, and link them together.
	 */
	public void mergeVerticalCells() {
		// Origins are collected in row order. A continuation cell is attached to the most recently
		// collected origin with the same column and getRow value, and loses its merge if there is
		// none. Afterwards an origin whose group holds only one cell is unmerged, and the last
		// cell of every other group is marked selected.
		List<TableCell> cells = new ArrayList<>();
		for (TableRow row : rows) {
			for (TableCell cell : row.getCells()) {
				if (cell.isMerged()) {
					// If origin, just add
					if (cell.isMergeOrigin()) {
						cells.add(cell);
					} else {
						// If non-origin, search to see if we can find origin
						boolean found = false;
						for (int pos = cells.size() - 1; pos >= 0; pos--) {
							TableCell test = cells.get(pos);
							if (sameColumn(test, cell)) {
								test.addMergedCell(cell);
								found = true;
								break;
							}
						}
						if (!found) {
							cell.clearMerge();
						}
					}
				}
			}
		}

		for (TableCell cell : cells) {
			List<TableCell> group = cell.getMergeList();
			if (group.size() == 1) {
				cell.clearMerge();
			} else {
				ArrayUtils.last(group).markSelected();
			}
		}
	}

	/**
	 * Collects every row's cumulative span boundaries, deduplicated and sorted, and turns the gaps
	 * between them into widths. For example, rows with spans 2,3 and 3,2 give boundaries 0, 2, 3,
	 * 5 and widths 2, 1, 2. In the second row, the 3-span cell takes widths 2 and 1, so setRow
	 * gets 2 and the next cell starts at column 2.
	 */
	private List<Integer> computeColumnWidths() {
		List<Integer> gridValues = new ArrayList<>();
		gridValues.add(0);
		for (TableRow row : rows) {
			int col = 0;
			for (TableCell cell : row.getCells()) {
				col += cell.getColSpan();
				if (!gridValues.contains(col)) {
					gridValues.add(col);
				}
			}
		}

		Collections.sort(gridValues);

		List<Integer> columns = new ArrayList<>();
		for (int pos = 0; pos < gridValues.size() - 1; pos++) {
			columns.add(gridValues.get(pos + 1) - gridValues.get(pos));
		}

		for (TableRow row : rows) {

			int currentSpanPos = 0;

			for (TableCell cell : row.getCells()) {
				cell.setColumn(currentSpanPos);

				int targetSpanValue = cell.getColSpan();
				int rowSpan = 1;
				// A cell wider than its first grid column absorbs the following columns until
				// their sum reaches its span. The loop stops at the last column if the sum never
				// gets there.
				if (targetSpanValue > columns.get(currentSpanPos)) {
					int span = columns.get(currentSpanPos);
					for (int pos = currentSpanPos + rowSpan; pos < columns.size(); pos++) {
						rowSpan++;
						span += columns.get(pos);
						if (span >= targetSpanValue) {
							break;
						}
					}
				}

				cell.setRow(rowSpan);
				currentSpanPos += rowSpan;
			}
		}

		// Merge any cells that appear to be aligned
		mergeVerticalCells();

		return columns;
	}

	private static boolean sameColumn(TableCell prev, TableCell next) {
		// Cells count as aligned when both the start column and the getRow value match.
		return (prev.getColumn() == next.getColumn() && prev.getRow() == next.getRow());
	}

	private void addRow(TableRow row) {
		rows.add(row);
	}

	@Override
	public String toString() {
		StringBuilder output = new StringBuilder();
		output.append(String.format("Table[cp:[%d,%d), lv:%d]\n{\n", getStart(), getEnd(), getLevel()));
		for (TableRow row : rows) {
			output.append(row).append("\n");
		}
		output.append("}");
		return output.toString();
	}
}
