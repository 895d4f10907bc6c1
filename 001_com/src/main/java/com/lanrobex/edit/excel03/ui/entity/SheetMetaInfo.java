/*
 * Keeps a sheet's row and column counts plus sparse maps of custom row heights and column widths
 * keyed by index. Any index missing from a map uses the default size in Constants. Pixel positions
 * and cumulative sizes are summed per index from these lookups. Insert and remove operations
 * rebuild a map, shifting keys past the changed index by one so that custom sizes follow their
 * rows or columns.
 */
package com.lanrobex.edit.excel03.ui.entity;

import android.graphics.Point;

import com.lanrobex.edit.excel03.ui.Constants;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * Sheet表(页面)元信息
 * 
 */
public class SheetMetaInfo {
	private int rowNumber;
	private int columnNumber;
	/**
	 * Holds only entries set through the resize methods; a missing key means the default size.
	 */
	private HashMap<Integer, Integer> widthsMap = new HashMap<Integer, Integer>();
	private HashMap<Integer, Integer> heightsMap = new HashMap<Integer, Integer>();

	public int getRowHeight(int index) {
		if (index < 0 || index >= this.rowNumber) {
			throw new RuntimeException("index out of bound");
		}
		return heightsMap.containsKey(index) ? heightsMap.get(index)
				: Constants.DEFAULT_ROW_HEIGHT;
	}

	public int getColumnWidth(int index) {
		if (index < 0 || index >= this.columnNumber) {
			throw new RuntimeException("index out of bound");
		}
		return widthsMap.containsKey(index) ? widthsMap.get(index)
				: Constants.DEFAULT_COLUMN_WIDTH;
	}

	public void resizeColumnWidth(int index, int width) {
		// Stores under index - 1, whereas resizeRowHeight uses its index as given. A caller
		// passing 3 therefore sets the width that getColumnWidth(2) reads back.
		widthsMap.put(index - 1, width);
	}

	public void resizeRowHeight(int index, int height) {
		heightsMap.put(index, height);
	}

	/**
	 * Returns a cell's top-left pixel: the header size plus the sizes of all earlier columns and
	 * rows. If the header width were 40 and every column 80 wide, column 2 would start at x = 40 +
	 * 80 + 80 = 200.
	 */
	public Point getLocation(int rowIndex, int columnIndex) {
		int xLocation = Constants.DEFAULT_GRIDTITLE_WIDTH;
		int yLocation = Constants.DEFAULT_GRIDTITLE_HEIGHT;
		for (int i = 0; i < columnIndex; i++) {
			xLocation += this.getColumnWidth(i);
		}
		for (int i = 0; i < rowIndex; i++) {
			yLocation += this.getRowHeight(i);
		}
		return new Point(xLocation, yLocation);
	}

	/**
	 * Keys above index move up by one, so a custom height stays with its row. After
	 * addRowAfter(2), a height stored at 3 is read at 4.
	 */
	public void addRowAfter(int index) {
		HashMap<Integer, Integer> newHeightsMap = new HashMap<Integer, Integer>();
		if (index < this.rowNumber && index >= 0) {
			this.rowNumber++;
			Set<Integer> set = this.heightsMap.keySet();
			Iterator<Integer> iterator = set.iterator();
			while (iterator.hasNext()) {
				int key = iterator.next();
				if (key > index)
					newHeightsMap.put(key + 1, this.heightsMap.get(key));
				else
					newHeightsMap.put(key, this.heightsMap.get(key));
			}
		}
		this.heightsMap = newHeightsMap;
	}

	/**
	 * Drops the removed row's own custom height, keeps keys below it and moves keys above it down
	 * by one. An index outside 0 to rowNumber - 1 throws.
	 */
	public void removeRow(int index) {
		HashMap<Integer, Integer> newHeightsMap = new HashMap<Integer, Integer>();
		if (index < 0 || index >= this.rowNumber) {
			throw new RuntimeException("index out of bound");
		} else {
			this.rowNumber--;
			Set<Integer> set = this.heightsMap.keySet();
			Iterator<Integer> iterator = set.iterator();
			while (iterator.hasNext()) {
				int key = iterator.next();
				if (key > index) {
					newHeightsMap.put(key - 1, this.heightsMap.get(key));
				} else if (key < index) {
					newHeightsMap.put(key, this.heightsMap.get(key));
				}
			}
		}
		this.heightsMap = newHeightsMap;
	}

	/**
	 * Sums the widths of columns 0 through index inclusive. Unlike getLocation, it adds no header
	 * width.
	 */
	public int getCumColumnWidth(int index) {
		if (index < 0 || index >= this.columnNumber) {
			throw new RuntimeException("Column index out of bound");
		} else {
			int width = 0;
			for (int i = 0; i <= index; i++) {
				width += this.getColumnWidth(i);
			}
			return width;
		}
	}

	public int getCumRowHeight(int index) {
		if (index < 0 || index >= this.rowNumber) {
			throw new RuntimeException("Row index out of bound");
		} else {
			int height = 0;
			for (int i = 0; i <= index; i++) {
				height += this.getRowHeight(i);
			}
			return height;
		}
	}

	/**
	 * Throws when there are no columns, because index -1 fails the check in getCumColumnWidth.
	 */
	public int getSheetWidth() {
		return this.getCumColumnWidth(this.columnNumber - 1);
	}

	public int getSheetHeight() {
		return this.getCumRowHeight(this.rowNumber - 1);
	}

	public int getRowNumber() {
		return rowNumber;
	}

	public void setRowNumber(int rowNumber) {
		this.rowNumber = rowNumber;
	}

	public int getColumnNumber() {
		return columnNumber;
	}

	public void setColumnNumber(int columnNumber) {
		this.columnNumber = columnNumber;
	}

	public void addColumnAfter() {

	}

	public void insertRowAfter(int index) {
		HashMap<Integer, Integer> newHeightsMap = new HashMap<Integer, Integer>();
		// Also accepts -1, meaning insert before the first row, which addRowAfter rejects. Key
		// shifting works the same way as in addRowAfter.
		if (index >= this.rowNumber || index < -1) {
			// ignore
		} else {
			this.rowNumber++;
			Set<Integer> set = this.heightsMap.keySet();
			Iterator<Integer> iterator = set.iterator();
			while (iterator.hasNext()) {
				int key = iterator.next();
				if (key > index)
					newHeightsMap.put(key + 1, this.heightsMap.get(key));
				else
					newHeightsMap.put(key, this.heightsMap.get(key));
			}
		}
		this.heightsMap = newHeightsMap;
	}

	public void insertColumnAfter(int index) {
		HashMap<Integer, Integer> newWidthsMap = new HashMap<Integer, Integer>();
		// Column counterpart of insertRowAfter, applied to widthsMap and columnNumber.
		if (index >= this.columnNumber || index < -1) {
			// ignore
		} else {
			this.columnNumber++;
			Set<Integer> set = this.widthsMap.keySet();
			Iterator<Integer> iterator = set.iterator();
			while (iterator.hasNext()) {
				int key = iterator.next();
				if (key > index)
					newWidthsMap.put(key + 1, this.widthsMap.get(key));
				else
					newWidthsMap.put(key, this.widthsMap.get(key));
			}
		}
		this.widthsMap = newWidthsMap;
	}

	public void adjustAfterZoom(double zoom) {
		Set<Integer> keys = this.widthsMap.keySet();
		Iterator<Integer> iterator = keys.iterator();
		Integer tempKey = null;
		while (iterator.hasNext()) {
			tempKey = iterator.next();
			// The cast truncates each scaled size, so zooming out and back can lose a pixel. For
			// example, 81 at 0.5 becomes 40, and 40 at 2 becomes 80.
			this.widthsMap.put(tempKey, (int) (this.widthsMap.get(tempKey) * zoom));
		}
		iterator = this.heightsMap.keySet().iterator();
		while (iterator.hasNext()) {
			tempKey = iterator.next();
			this.heightsMap.put(tempKey, (int) (this.heightsMap.get(tempKey) * zoom));
		}
	}

	public void adjustDefaultAfterZoom(double zoom) {
		// These defaults are static and shared, so every sheet's default sizes change.
		// Sheet.adjustAfterZoom calls this method, while adjustZoomAfterExtract does not.
		Constants.DEFAULT_COLUMN_WIDTH = (int) (Constants.DEFAULT_COLUMN_WIDTH * zoom);
		Constants.DEFAULT_ROW_HEIGHT = (int) (Constants.DEFAULT_ROW_HEIGHT * zoom);
		Constants.DEFAULT_GRIDTITLE_HEIGHT = (int) (Constants.DEFAULT_GRIDTITLE_HEIGHT * zoom);
		Constants.DEFAULT_GRIDTITLE_WIDTH = (int) (Constants.DEFAULT_GRIDTITLE_WIDTH * zoom);
	}
}
