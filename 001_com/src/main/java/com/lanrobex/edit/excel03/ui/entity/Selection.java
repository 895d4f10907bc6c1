/*
 * Tracks one rectangular cell selection on a sheet by its first and last row and column.
 * setLastRow and setLastColumn clamp the last corner to the parent sheet's current row and column
 * counts. Callers set the anchor with setFirstLocation, then the other corner with
 * setLastLocation, which runs adjust to order the corners and grow the rectangle over any merged
 * regions it overlaps. isSingleCell treats the rectangle as one cell when its corners coincide or
 * when it exactly matches one merged region.
 */
package com.lanrobex.edit.excel03.ui.entity;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 选区
 * 
 */
public class Selection {
	private int firstColumn;
	private int firstRow;
	private int lastColumn;
	private int lastRow;
	private boolean selectionStarted = false;
	private boolean selected = false;
	/**
	 * When true, adjust stops after ordering the corners, so merged regions never widen the
	 * selection.
	 */
	private boolean gridTitleSelected = false;
	/**
	 * Set once in the constructor. Supplies the row and column counts used for clamping and the
	 * merged-region list that adjust and isSingleCell read.
	 */
	private Sheet parentSheet;

	public Selection(Sheet parentSheet) {
		this.parentSheet = parentSheet;
	}

	public Sheet getParentSheet() {
		return parentSheet;
	}

	public void setGridTitleSelected(boolean gridTitleSelected) {
		this.gridTitleSelected = gridTitleSelected;
	}

	public boolean isSelected() {
		return selected;
	}

	public boolean isSelectionStarted() {
		return selectionStarted;
	}

	public void setSelectionStarted(boolean selectionStarted) {
		this.selectionStarted = selectionStarted;
	}

	public int getFirstRow() {
		return firstRow;
	}

	public void setFirstRow(int firstRow) {
		this.firstRow = firstRow;
	}

	public int getLastRow() {
		return lastRow;
	}

	public void setLastRow(int lastRow) {
		// Clamps to the last valid row index. With 40 rows a value of 45 becomes 39, while smaller
		// values, including negative ones, pass through unchanged.
		this.lastRow = lastRow >= parentSheet.getSheetMetaInfo().getRowNumber()-1 ? parentSheet
				.getSheetMetaInfo().getRowNumber()-1 : lastRow;
	}

	public int getFirstColumn() {
		return firstColumn;
	}

	public void setFirstColumn(int firstColumn) {
		this.firstColumn = firstColumn;
	}

	public int getLastColumn() {
		return lastColumn;
	}

	public void setLastColumn(int lastColumn) {
		// Same clamp as setLastRow, using the column count instead.
		this.lastColumn = lastColumn >= parentSheet.getSheetMetaInfo()
				.getColumnNumber()-1 ? parentSheet.getSheetMetaInfo()
				.getColumnNumber()-1 : lastColumn;
	}

	/**
	 * Puts the corners in order so first <= last on both axes, then widens the selection to cover
	 * every merged region it touches. Regions are visited again whenever the selection grows.
	 */
	public void adjust() {
		if (firstRow > lastRow) {
			int temp = firstRow;
			firstRow = lastRow;
			lastRow = temp;
		}

		if (firstColumn > lastColumn) {
			int temp = firstColumn;
			firstColumn = lastColumn;
			lastColumn = temp;
		}

		if (this.gridTitleSelected)
			return;
		ArrayList<CellRangeAddress> cellRangeAddresses = this.parentSheet
				.getCellRangeAddresses();
		Iterator<CellRangeAddress> iterator = cellRangeAddresses.iterator();
		CellRangeAddress tempCellRangeAddress = null;
		while (iterator.hasNext()) {
			tempCellRangeAddress = iterator.next();
			if (this.isIntersect(tempCellRangeAddress)) {
				int rangeFirstRow = tempCellRangeAddress.getFirstRow();
				int rangeLastRow = tempCellRangeAddress.getLastRow();
				int rangeFirstColumn = tempCellRangeAddress.getFirstColumn();
				int rangeLastColumn = tempCellRangeAddress.getLastColumn();
				// If a region pushes any edge outward, the scan restarts so that regions already
				// passed are tested again against the larger rectangle. Example: the selection is
				// rows 2-2, cols 2-2. Region A covers rows 3-4, cols 5-6 and is seen first with no
				// overlap. Region B covers rows 1-3, cols 2-5 and grows the selection to rows 1-3,
				// cols 2-5. The restart then finds A overlapping at row 3, col 5 and grows the
				// selection to rows 1-4, cols 2-6.
				if (rangeFirstRow < firstRow || rangeFirstColumn < firstColumn
						|| rangeLastRow > lastRow || rangeLastColumn > lastColumn)
					iterator = cellRangeAddresses.iterator();
				if (rangeFirstRow < firstRow)
					firstRow = rangeFirstRow;
				if (rangeFirstColumn < firstColumn)
					firstColumn = rangeFirstColumn;
				if (rangeLastRow > lastRow)
					lastRow = rangeLastRow;
				if (rangeLastColumn > lastColumn)
					lastColumn = rangeLastColumn;
			}
		}
	}

	/**
	 * Sets the anchor without ordering, clamping or merged-region growth. adjust runs only from
	 * setLastLocation, so this corner should be set first.
	 */
	public void setFirstLocation(int column, int row) {
		this.firstColumn = column;
		this.firstRow = row;
	}

	/**
	 * Unlike setLastRow and setLastColumn, this assigns the values without clamping them to the
	 * sheet size. It then orders the corners and expands over merged regions.
	 */
	public void setLastLocation(int column, int row) {
		this.lastColumn = column;
		this.lastRow = row;
		this.adjust();
	}

	public void select() {
		this.selected = true;
	}

	public void unselect() {
		this.selected = false;
	}

	/**
	 * True when the selection lies wholly inside the range, when any of its four corners falls
	 * within it, or when the two overlap in any other way. Example: selection rows 2-4, cols 1-1
	 * and range rows 4-6, cols 0-3 gives true through the last-row corner.
	 */
	private boolean isIntersect(CellRangeAddress cellRangeAddress) {
		int rangeFirstRow = cellRangeAddress.getFirstRow();
		int rangeLastRow = cellRangeAddress.getLastRow();
		int rangeFirstColumn = cellRangeAddress.getFirstColumn();
		int rangeLastColumn = cellRangeAddress.getLastColumn();
		if (firstRow >= rangeFirstRow
				&& firstColumn >= rangeFirstColumn
				&& lastRow <= rangeLastRow
				&& lastColumn <= rangeLastColumn) {
			return true;
		}
		if (lastRow >= rangeFirstRow && lastRow <= rangeLastRow
				&& lastColumn >= rangeFirstColumn
				&& lastColumn <= rangeLastColumn)
			return true;
		if (lastRow >= rangeFirstRow && lastRow <= rangeLastRow
				&& firstColumn >= rangeFirstColumn
				&& firstColumn <= rangeLastColumn)
			return true;
		if (firstRow >= rangeFirstRow
				&& firstRow <= rangeLastRow
				&& lastColumn >= rangeFirstColumn
				&& lastColumn <= rangeLastColumn)
			return true;
		if (firstRow >= rangeFirstRow
				&& firstRow <= rangeLastRow
				&& firstColumn >= rangeFirstColumn
				&& firstColumn <= rangeLastColumn)
			return true;
		// General overlap test, where both the row spans and the column spans must intersect and
		// touching edges count. Example: rows 2-4 against a range on rows 5-6 fails, because 4 >=
		// 5 is false.
		if (firstRow <= rangeLastRow && lastRow >= rangeFirstRow
				&& firstColumn <= rangeLastColumn
				&& lastColumn >= rangeFirstColumn)
			return true;
		return false;
	}

	/**
	 * Returns true at once when both corners coincide. Otherwise it returns true only when some
	 * merged region has exactly the same four bounds. For example, rows 1-2, cols 0-0 counts as
	 * one cell only if a merged region spans exactly rows 1-2, cols 0-0.
	 */
	public boolean isSingleCell() {
		boolean result = false;
		if (this.firstColumn != this.lastColumn
				|| this.firstRow != this.lastRow) {
			ArrayList<CellRangeAddress> cellRangeAddresses = this.parentSheet
					.getCellRangeAddresses();
			Iterator<CellRangeAddress> iterator = cellRangeAddresses.iterator();
			CellRangeAddress tempCellRangeAddress = null;
			while (iterator.hasNext()) {
				tempCellRangeAddress = iterator.next();
				if (tempCellRangeAddress.getFirstRow() == firstRow
						&& tempCellRangeAddress.getFirstColumn() == firstColumn
						&& tempCellRangeAddress.getLastRow() == lastRow
						&& tempCellRangeAddress.getLastColumn() == lastColumn)
					return true;
			}
			return result;
		} else {
			return true;
		}
	}
}
