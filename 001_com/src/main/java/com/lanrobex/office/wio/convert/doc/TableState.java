/*
 * Holds the table, row and cell properties gathered while reading a table row, plus a stack of end
 * cells whose last entry is the current one. The constructor and reset leave exactly one end cell.
 * reset clears the cells and row properties but keeps the table properties.
 */
package com.lanrobex.office.wio.convert.doc;

import com.lanrobex.office.wio.docmodel.properties.CellProperties;
import com.lanrobex.office.wio.docmodel.properties.TableProperties;
import com.lanrobex.office.wio.docmodel.properties.TableRowProperties;
import com.lanrobex.office.wio.docmodel.properties.WidthProperty;

import java.util.ArrayList;

public class TableState {
	int cursor;

	TableProperties tableProperties = new TableProperties();
	TableRowProperties rowProperties = new TableRowProperties();

	ArrayList<CellProperties> endCells = new ArrayList<CellProperties>();
	ArrayList<CellProperties> cells = new ArrayList<CellProperties>();

	public TableState()
	{
		addEndCell();
	}

	public void addEndCell()
	{
		CellProperties ea = new CellProperties();
		endCells.add(ea);
	}

	public CellProperties getCell(int index) {
		return cells.get(index);
	}

	public boolean isValidRange(int startCell, int endCell) {
		// The end is exclusive: with 3 cells, 0 to 3 is valid, while 2 to 1 or 0 to 4 is not.
		if (startCell < 0 || endCell > cells.size())
			return false;
		if (startCell > endCell)
			return false;
		return true;
	}

	public void setCellCount(short count) {
		// Allowed only while the cell list is empty, for example right after reset.
		if (cells.size() != 0)
			throw new AssertionError();
		cells.clear();
		for (int i = 0; i < count; ++i) {
			cells.add(new CellProperties());
		}
	}

	public void removeEndCell() {
		if (endCells.isEmpty())
			throw new AssertionError();
		endCells.remove(endCells.size() - 1);
	}

	public void reset() {
		endCells.clear();
		cells.clear();
		rowProperties = new TableRowProperties();
		addEndCell();
	}

	public CellProperties getEndCell() {
		if (endCells.isEmpty())
			throw new AssertionError();
		return endCells.get(endCells.size() - 1);
	}

	public void insertCells(short insertIndex, short nCells, int length) {
		for (int i = 0; i < nCells; ++i) {
			CellProperties cp = new CellProperties();
			cp.setGridWidth(length);
			cp.putProperty(503, new WidthProperty(2, length));
			// Every new cell is inserted at the same index, so earlier ones shift right; they are
			// identical, so their order does not matter.
			cells.add(insertIndex, cp);
		}
	}

	public final TableRowProperties getRowProperties() {
		return rowProperties;
	}

	public final TableProperties getTableProperties() {
		return tableProperties;
	}

	public void mergeCellProperties() {
		// Pairs cells by index up to the shorter list, so extra cells or end cells are left
		// untouched.
		int n = Math.min(endCells.size(), cells.size());
		for (int i = 0; i < n; ++i) {
			CellProperties src = cells.get(i);
			CellProperties dst = endCells.get(i);
			src.copyTo(dst);
			dst.setGridWidth(src.getGridWidth());
		}
	}

}
