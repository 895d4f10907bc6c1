/*
 * Holds a rectangular cell selection with inclusive bounds and an active cell, where whole rows or
 * whole columns are marked by flags and by an open end of Integer.MAX_VALUE. select and set turn
 * -1 arguments into row, column or whole-sheet selections, extend grows a plain rectangle, and
 * intersects tests overlap on one axis picked by the flags.
 */
package com.lanrobex.office.excel.view;

import java.io.Serializable;

public class Selection implements Serializable, Cloneable {
	private static final long serialVersionUID = 1L;
	public boolean bColSelected = false;
	public boolean bRowSelected = false;

	public int top = 0, left = 0, right = 0, bottom = 0;
	public int selCol = 0, selRow = 0;

	public boolean containsColumn(int column) {
		// Bounds are inclusive on both ends, so a single-column selection has left equal to right.
		return (column >= left && column <= right);
	}
	/**
	 * Get if the selection contains certain row.
	 * <p>
	 * Note: when the selection is entire row, </br>
	 * <code>left</code> is 0, and </br>
	 * <code>right</code> is {@link Integer.MAX_VALUE}.
	 */
	public boolean containsRow(int row) {
		return (row <= bottom && row >= top);
	}

	/**
	 * Only one axis is compared: rows when the column flag is clear, columns when it is set, and
	 * with both flags any non-null selection overlaps; e.g. rows 2 to 5 against rows 6 to 8 gives
	 * false because 6 > 5.
	 */
	public boolean intersects(Selection2 selection) {
		if (selection == null)
			return false;
		if (bColSelected == false) {
			if (selection.top > bottom)
				return false;
			return selection.bottom >= top;
		} else {
			if (bRowSelected == true)
				return true;
			if (selection.left > right)
				return false;
			return selection.right >= left;
		}
	}

	public void select(int selRow, int selCol) {
		// -1 means no index: a row and a column select one cell, only a row selects that row, only
		// a column that column, and neither selects the whole sheet.
		if (selRow != -1) {
			if (selCol != -1) {
				top = selRow;
				bottom = selRow;
				left = selCol;
				right = selCol;
				bRowSelected = false;
				bColSelected = false;
			} else {
				selectRow(selRow);
			}
		} else {
			if (selCol != -1) {
				selectColumn(selCol);
			} else {
				selectAll();
			}
		}
		// Stores the raw arguments, so -1 is kept in selRow or selCol, replacing the 0 that
		// selectRow, selectColumn or selectAll had just set.
		this.selRow = selRow;
		this.selCol = selCol;
	}

	public void set(int top, int left, int bottom, int right, int selRow,
			int selCol) {
		this.top = top;
		this.bottom = bottom;
		this.left = left;
		this.right = right;
		// -1 on either horizontal bound means all columns, e.g. set(3, -1, 3, -1, ...) becomes row
		// 3 across columns 0 to MAX_VALUE, marked below as a whole-row selection.
		if (this.left == -1 || this.right == -1) {
			this.left = 0;
			this.right = Integer.MAX_VALUE;
		}
		if (this.top == -1 || this.bottom == -1) {
			this.top = 0;
			this.bottom = Integer.MAX_VALUE;
		}
		this.selRow = selRow;
		this.selCol = selCol;
		// The flags come from the stored bounds, so bounds given explicitly as MAX_VALUE also
		// count as whole rows or columns.
		bRowSelected = this.right == Integer.MAX_VALUE;
		bColSelected = this.bottom == Integer.MAX_VALUE;
	}

	public void selectColumn(int column) {
		bColSelected = true;
		bRowSelected = false;
		left = column;
		right = column;
		top = 0;
		bottom = Integer.MAX_VALUE;
		selRow = 0;
		selCol = column;
	}

	public void selectRow(int row) {
		bRowSelected = true;
		bColSelected = false;
		top = row;
		bottom = row;
		left = 0;
		right = Integer.MAX_VALUE;
		selRow = row;
		selCol = 0;
	}

	@Override
	public Object clone() {
		// Builds a new object and copies every field by hand instead of calling super.clone.
		Selection p = new Selection();
		p.bColSelected = bColSelected;
		p.bRowSelected = bRowSelected;
		p.bottom = bottom;
		p.left = left;
		p.right = right;
		p.selCol = selCol;
		p.selRow = selRow;
		p.top = top;
		return p;
	}

	public void extend(int top, int left, int bottom, int right) {
		// Whole-row and whole-column selections stay as they are; otherwise each bound can only
		// grow, so the result covers both the old and the given rectangle.
		if (bRowSelected == true || bColSelected == true)
			return;
		if (top < this.top)
			this.top = top;
		if (left < this.left)
			this.left = left;
		if (bottom > this.bottom)
			this.bottom = bottom;
		if (right > this.right)
			this.right = right;
	}

	public boolean isSingleCell() {
		return left == right && top == bottom;
	}

	public void selectAll() {
		bRowSelected = true;
		bColSelected = true;
		top = left = 0;
		bottom = right = Integer.MAX_VALUE;
		selRow = selCol = 0;
	}
}
