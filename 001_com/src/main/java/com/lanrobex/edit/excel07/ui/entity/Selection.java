package com.lanrobex.edit.excel07.ui.entity;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Rectangular cell range on one sheet, held as inclusive first/last row and column indices.
 */
public class Selection {
	//when selectionStarted is true,the selection starts.
	private boolean selectionStarted = false;
	
	//when selected is true,then selection exists.
	private boolean selected = false;
	
	private int firstColumn;
	private int firstRow;
	private int lastColumn;
	private int lastRow;
	
	// selection is only for one sheet
	private Sheet parentSheet;
	
	// when the Grid Title is selected, gridTitleSelected is set to true;
	private boolean gridTitleSelected = false;
	public Selection(Sheet sheet){
		parentSheet = sheet;
	}
	
	public Sheet getParentSheet()
	{
		return parentSheet;
	}
	public void setGridTitleSelected(boolean gridTitleSelected)
	{
		this.gridTitleSelected = gridTitleSelected;
	}
	public boolean isSelected(){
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
	
	/**
	 * get the last row, if the last row is not smaller than the last row index of the sheet,
	 * then set lastRow to that index
	 * 
	 * @return last row
	 */
	public int getLastRow() {
		// The clamped value is written back, so reading lastRow through this getter changes state.
		if(lastRow >= parentSheet.getSheetMetaInfo().getRowNumber()-1)
			lastRow = parentSheet.getSheetMetaInfo().getRowNumber() -1;
		return lastRow;
	}
	public void setLastRow(int lastRow) {
		this.lastRow = lastRow;
	}
	public int getFirstColumn() {
		return firstColumn;
	}
	public void setFirstColumn(int firstColumn) {
		this.firstColumn = firstColumn;
	}
	
	/**
	 * get the last column
	 * 
	 * @return last column
	 */
	public int getLastColumn() {
		return lastColumn;
	}
	public void setLastColumn(int lastColumn) {
		// Clamped when set. setLastLocation assigns lastColumn directly and skips this clamp.
		this.lastColumn = lastColumn >= parentSheet.getSheetMetaInfo().getColumnNumber()-1? 
				parentSheet.getSheetMetaInfo().getColumnNumber() - 1 : lastColumn;
	}
	
	/**
	 * adjust the selection to a proper size: 
	 *   1) make sure the firstRow is smaller than the last row
	 *   2) make sure the first coloumn is smaller than the last coloumn
	 *   3) make sure the region of selection contains all the merged cells
	 *   
	 *   
	 */
	public void adjust(){
		// Ordering first <= last must come before the merged-region pass, because isIntersect and
		// the widening compare against ordered bounds.
		if(firstRow > lastRow)
		{
			int temp = firstRow;
			firstRow = lastRow;
			lastRow = temp;
		}
		
		if(firstColumn > lastColumn)
		{
			int temp = firstColumn;
			firstColumn = lastColumn;
			lastColumn = temp;
		}
		
		// When the grid title is selected, merged regions do not widen the selection.
		if(!gridTitleSelected)
		{
			ArrayList<CellRangeAddress> cellRangeAddresses 
			=  parentSheet.getCellRangeAddresses();
			Iterator<CellRangeAddress> iterator = cellRangeAddresses.iterator();
			while(iterator.hasNext())
			{
				CellRangeAddress tempCellRangeAddress = iterator.next();
				// The selection grows to the union of itself and each merged region it touches.
				if(isIntersect(tempCellRangeAddress))
				{
					int rangeFirstRow = tempCellRangeAddress.getFirstRow();
					int rangeLastRow = tempCellRangeAddress.getLastRow();
					int rangeFirstColumn = tempCellRangeAddress.getFirstColumn();
					int rangeLastColumn = tempCellRangeAddress.getLastColumn();
					boolean widened = rangeFirstRow < firstRow || rangeFirstColumn < firstColumn
						|| rangeLastRow > lastRow || rangeLastColumn > lastColumn;
					if(rangeFirstRow < firstRow)
					{
						firstRow = rangeFirstRow;
					}
					if(rangeFirstColumn < firstColumn)
					{
						firstColumn = rangeFirstColumn;
					}
					if(rangeLastRow > lastRow)
					{
						lastRow = rangeLastRow;
					}
					if(rangeLastColumn > lastColumn)
					{
						lastColumn = rangeLastColumn;
					}
					if(widened)
					{
						iterator = cellRangeAddresses.iterator();
					}
				}
			}
		}
	}
	
	/**
	 * set the first location
	 * 
	 * @param column
	 * @param row
	 * 
	 */
	public void setFirstLocation(int column,int row){
		this.firstColumn = column;
		this.firstRow = row;
	}
	
	/**
	 * set the last location
	 * 
	 * @param column
	 * @param row
	 * 
	 */
	public void setLastLocation(int column,int row){
		this.lastColumn = column;
		this.lastRow = row;
		// Setting the end point may swap first and last, and may widen the range to cover merged
		// regions.
		adjust();
	}
	
	/**
	 * select current selection
	 * 
	 */

	public void select(){
		selected = true;
	}

	/**
	 * unselect current selection
	 *
	 */

	public void unselect(){
		selected = false;
	}

	/**
	 * True when the selection lies inside the region. Also true when the region's rows overlap the
	 * selection's rows and the region's columns overlap the selection's columns.
	 */
	private boolean isIntersect(CellRangeAddress cellRangeAddress)
	{
		int rangeFirstRow = cellRangeAddress.getFirstRow();
		int rangeLastRow = cellRangeAddress.getLastRow();
		int rangeFirstColumn = cellRangeAddress.getFirstColumn();
		int rangeLastColumn = cellRangeAddress.getLastColumn();
		if(firstRow >= rangeFirstRow && firstColumn >= rangeFirstColumn
			&& lastRow <= rangeLastRow && lastColumn <= rangeLastColumn)
		{
			return true;
		}
		if(rangeFirstRow <= lastRow && rangeLastRow >= firstRow
			&& rangeFirstColumn <= lastColumn && rangeLastColumn >= firstColumn)
		{
			return true;
		}
		return false;
	}


	public boolean isSingleCell()
	{
		// One cell, or a range that exactly matches a single merged region.
		if(firstColumn == lastColumn && firstRow == lastRow)
		{
			return true;
		}
		boolean result = false;
		ArrayList<CellRangeAddress> cellRangeAddresses 
		=  parentSheet.getCellRangeAddresses();
		Iterator<CellRangeAddress> iterator = cellRangeAddresses.iterator();
		while(iterator.hasNext())
		{
			CellRangeAddress tempCellRangeAddress = iterator.next();
			if(tempCellRangeAddress.getFirstRow() == firstRow)
				if(tempCellRangeAddress.getFirstColumn() == firstColumn)
					if(tempCellRangeAddress.getLastRow() == lastRow)
						if(tempCellRangeAddress.getLastColumn() == lastColumn)
						{
							return true;
						}
		}
		return result;
	}
	
	private static final int MAX_SIZE_SELECTION = 50;
	
	public boolean tooBig(){
		
		// Area in cells, assuming first <= last. Rows 0..4 by columns 0..9 give 5*10=50, which is
		// not too big; 51 cells would be.
		return (lastRow-firstRow+1) * (lastColumn-firstColumn+1) > MAX_SIZE_SELECTION;
	}
}
