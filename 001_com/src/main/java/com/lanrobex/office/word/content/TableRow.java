/*
 * Represents one table row. layout splits the row's position range into cells using sizes from the
 * layout context, creates and populates each cell in order, and stores them in a list exposed
 * read-only. The row also keeps a value read from the row properties, a row layout helper made at
 * construction, and a link back to its owning table.
 */
package com.lanrobex.office.word.content;

import com.lanrobex.office.word.helper.DebugLog;
import com.lanrobex.office.word.util.ArrayUtils;
import com.lanrobex.office.word.layout.table.TableRowLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TableRow extends TableNode {

	private Table table;
	private final List<TableCell> cells = new ArrayList<>();

	private TableRowLayout rowLayoutHelper = new TableRowLayout(this);
	private int columnCount = 0;

	TableRow(Table table, int startPos, int endPos, int level) {
		super(startPos, endPos, level);
		this.table = table;

	}

	void layout(LayoutContext context) {
		// The column count comes from the row properties (their row height), not from the number
		// of cells found; TableRowLayout keeps the row at least this high.
		this.columnCount = context.getTableRowProperties(getStart(), getLevel()).getRowHeight();

		// Cells tile the row back to back, each starting where the previous ended. As with rows, a
		// second layout call would append the cells again.
		for (int pos = getStart(); pos < this.getEnd();) {
			int cellSize = context.getCellSize(pos, getLevel());
			int cellStartPos = pos;
			pos += cellSize;
			TableCell cell = new TableCell(this, cellStartPos, cellStartPos + cellSize, getLevel());
			cell.populate(context);
			DebugLog.logFormatted(this, "populate", cell.toString());

			addCell(cell);
		}
	}


	public Table getTable() {
		return table;
	}

	public TableCell getLastCell() {
		return ArrayUtils.last(cells);
	}

	public List<TableCell> getCells() {
		// Callers get a read-only view of the live list, so cells added later show up in it.
		return Collections.unmodifiableList(cells);
	}

	private void addCell(TableCell cell) {
		cells.add(cell);
	}

	public int getColumnCount() {
		return columnCount;
	}

	public TableRowLayout getRowLayoutHelper() {
		return rowLayoutHelper;
	}

	@Override
	public String toString() {
		StringBuilder output = new StringBuilder();
		output.append(String.format("  TableRow[cp:[%4d,%4d), lv:%1d] {", getStart(), getEnd(), getLevel()));
		for (TableCell cell : cells) {
			output.append(cell).append(" | ");
		}
		return output.append("}").toString();
	}
}
