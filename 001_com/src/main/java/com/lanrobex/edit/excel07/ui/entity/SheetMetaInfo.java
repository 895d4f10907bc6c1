package com.lanrobex.edit.excel07.ui.entity;

import android.graphics.Point;
import android.util.Log;

import com.lanrobex.edit.excel07.ui.Constants;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * 
 * this class keeps the height and width(total) of the row/column of the sheet
 *
 */
public class SheetMetaInfo {
	/**
	 * Keys are zero-based indexes, and only non-default sizes are stored. A missing key means the
	 * size comes from Constants.
	 */
	private HashMap<Integer, Integer> widthsMap = new HashMap<Integer, Integer>();  // the key starts from 0 to n
	private HashMap<Integer, Integer> heightsMap = new HashMap<Integer, Integer>();
	
	private int rowNumber;
	private int columnNumber;
	
	/**
	 * By default, only the non-default sizes are stored in the sheet info maps,
	 * if the size doesn't exist, then use the Constants class.
	 */
	public int getRowHeight(int index) {
		if (index < 0 || index >= rowNumber) {
			throw new RuntimeException("index out of bound");
		}
		
		return heightsMap.containsKey(index) ? (heightsMap.get(index)) : Constants.DEFAULT_ROW_HEIGHT;
	}
	
	public int getColumnWidth(int index) {
		if (index < 0 || index >= columnNumber) {
			throw new RuntimeException("index out of bound");
		}
		
		return widthsMap.containsKey(index) ? (widthsMap.get(index)) : Constants.DEFAULT_COLUMN_WIDTH;
	}
	
	/**
	 * The column index is taken as one-based: index 1 is stored under key 0, the key that
	 * getColumnWidth(0) reads.
	 */
	public void resizeColumnWidth(int index, int size) {
		widthsMap.put(index - 1, size);
	}
	
	public void resizeRowHeight(int index, int size) {
		heightsMap.put(index, size);
	}
	
	/**
	 * Returns the top-left corner of the cell, past the grid titles. Widths of earlier columns are
	 * summed; the cell's own width is not. Example: with widths 10 and 20, column 1 is at x =
	 * title width + 10.
	 */
	public Point getLocation(int rowIndex, int columnIndex) {
		int xLocation = Constants.DEFAULT_GRIDTITLE_WIDTH;
		int yLocation = Constants.DEFAULT_GRIDTITLE_HEIGHT;
		
		for (int index = 0; index < columnIndex; ++index) {
			xLocation += getColumnWidth(index);
		}
		
		for (int index = 0; index < rowIndex; ++index) {
			yLocation += getRowHeight(index);
		}
		
		return new Point(xLocation, yLocation);
	}
	
	/**
	 * If the row index is larger than (the max row value - 1), or the row
	 * index is negative, a row is added to the end. Otherwise the stored
	 * row heights are discarded.
	 * 
	 * @param row
	 */
	public void addRowAfter(int row) {
		HashMap<Integer, Integer> tempMap = new HashMap<Integer, Integer>();
		
		if (row >= rowNumber || row < 0) {
			++rowNumber;
			
			Set<Integer> tempKeys = heightsMap.keySet();
			Iterator<Integer> it = tempKeys.iterator();
			while (it.hasNext()) {
				int temp = it.next();
				if (temp > row) {
					tempMap.put(temp + 1, heightsMap.get(temp));
				} else {
					tempMap.put(temp, heightsMap.get(temp));
				}
			}
		}
		
		heightsMap = tempMap;
	}

	/**
	 * Remove the row indexed "row"
	 * 
	 * @param row
	 */
	public void removeRow(int row) {
		HashMap<Integer, Integer> tempMap = new HashMap<Integer, Integer>();
		
		if (row < 0 || row >= rowNumber) {
			throw new RuntimeException("index out of bound");
		}
		
		--rowNumber;
		
		// Shifted entries go into a new map, because shifting keys in place would overwrite
		// neighbours. The removed row's own key is dropped.
		Set<Integer> tempKeys = heightsMap.keySet();
		Iterator<Integer> it = tempKeys.iterator();
		while (it.hasNext()) {
			int temp = it.next();
			if (temp > row) {
				tempMap.put(temp - 1, heightsMap.get(temp));
			} else if (temp < row) {
				tempMap.put(temp, heightsMap.get(temp));
			}
		}
		
		heightsMap = tempMap;
	}
	
	/**
	 * @return the cumulative width to this column, inclusive
	 */
	public int getCumColumnWidth(int columnIndex) {
		if (columnIndex < 0 || columnIndex >= columnNumber) {
			Log.e("index: ", columnIndex + " " + columnNumber);
			throw new RuntimeException("Column index out of bound");
		}
		
		int result = 0;
		
		for (int index = 0; index <= columnIndex; ++index) {
			result += getColumnWidth(index);
		}
		
		return result;
	}
	
	/**
	 * @return the cumulative height to this row, inclusive
	 */
	public int getCumRowHeight(int rowIndex) {
		Log.e("rowindex", rowIndex + "");
		if (rowIndex < 0 || rowIndex >= rowNumber) {
			throw new RuntimeException("Row index out of bound");
		}
		
		int result = 0;
		
		for (int index = 0; index <= rowIndex; ++index) {
			result += getRowHeight(index);
		}
		
		return result;
	}
	
	
	/**
	 * An empty sheet (columnNumber 0) throws, because index -1 fails the bound check.
	 */
	public int getSheetWidth() {
		return getCumColumnWidth(columnNumber - 1);
	}
	
	public int getSheetHeight() {
		return getCumRowHeight(rowNumber - 1);
	}

	/**
	 * @return the rowNumber
	 */
	public int getRowNumber() {
		return rowNumber;
	}

	/**
	 * @param rowNumber the rowNumber to set
	 */
	public void setRowNumber(int rowNumber) {
		this.rowNumber = rowNumber;
	}

	/**
	 * @return the columnNumber
	 */
	public int getColumnNumber() {
		return columnNumber;
	}

	/**
	 * @param columnNumber the columnNumber to set
	 */
	public void setColumnNumber(int columnNumber) {
		this.columnNumber = columnNumber;
	}
	
	public void addColumnAfter() {
	}
	
	/**
	 * Insert a row after the specified row (-1 inserts before the first row).
	 * If the row index is out of range, the stored row heights are discarded.
	 * 
	 */
	public void insertRowAfter(int row) {
		HashMap<Integer, Integer> tempMap = new HashMap<Integer, Integer>();
		
		if (row < rowNumber && row >= -1) {
			++rowNumber;
			
			Set<Integer> tempKeys = heightsMap.keySet();
			Iterator<Integer> it = tempKeys.iterator();
			while (it.hasNext()) {
				int temp = it.next();
				if (temp > row) {
					tempMap.put(temp + 1, heightsMap.get(temp));
				} else {
					tempMap.put(temp, heightsMap.get(temp));
				}
			}
		}
		
		heightsMap = tempMap;
	}
	
	/**
	 * Insert a column after the specified column (-1 inserts before the first column).
	 * If the column index is out of range, the stored column widths are discarded.
	 * 
	 */
	public void insertColumnAfter(int column) {
		HashMap<Integer, Integer> tempMap = new HashMap<Integer, Integer>();
		
		if (column < columnNumber && column >= -1) {
			++columnNumber;
			
			Set<Integer> tempKeys = widthsMap.keySet();
			Iterator<Integer> it = tempKeys.iterator();
			while (it.hasNext()) {
				int temp = it.next();
				if (temp > column) {
					tempMap.put(temp + 1, widthsMap.get(temp));
				} else {
					tempMap.put(temp, widthsMap.get(temp));
				}
			}
		}
		
		widthsMap = tempMap;
	}
	
	/**
	 * Replacing the value of an existing key is not a structural change, so the key-set iteration
	 * does not throw. Each stored size is truncated to an int.
	 */
	public void adjustAfterZoom(double zoomRate) {
		Set<Integer> tempKeys = widthsMap.keySet();
		Iterator<Integer> it = tempKeys.iterator();
		while (it.hasNext()) {
			Integer tempKey = it.next();
			
			widthsMap.put(tempKey, (int) (widthsMap.get(tempKey) * zoomRate));
		}
		
		it = heightsMap.keySet().iterator();
		while (it.hasNext()) {
			Integer tempKey = it.next();
			
			heightsMap.put(tempKey, (int) (heightsMap.get(tempKey) * zoomRate));
		}
	}
	
	/**
	 * This rescales static defaults shared by every sheet. Truncation compounds across zooms: 15
	 * at 0.5 gives 7, and then 7 at 2 gives 14.
	 */
	public void adjustDefaultAfterZoom(double zoomRate) {
		Constants.DEFAULT_COLUMN_WIDTH = (int) (Constants.DEFAULT_COLUMN_WIDTH * zoomRate);
		Constants.DEFAULT_ROW_HEIGHT = (int) (Constants.DEFAULT_ROW_HEIGHT * zoomRate);
		Constants.DEFAULT_GRIDTITLE_HEIGHT = (int) (Constants.DEFAULT_GRIDTITLE_HEIGHT * zoomRate);
		Constants.DEFAULT_GRIDTITLE_WIDTH = (int) (Constants.DEFAULT_GRIDTITLE_WIDTH * zoomRate);
	}
}
