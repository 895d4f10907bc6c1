/*
 * Models one worksheet. It holds its rows of cells, its merged regions, pictures and charts, a
 * SheetMetaInfo with the sheet's size and column widths, and a Selection bound to this sheet. Rows
 * and columns are added in two steps: first into the row list or each row's cells, then recorded
 * in SheetMetaInfo. The adjustAfter methods use those inserts to grow the sheet until a selection,
 * a loaded position, pictures and charts fit, and then store the far corner in ExcelView's static
 * fields. The zoom methods pass the scale factor to the meta info and to every row.
 */
package com.lanrobex.edit.excel07.ui.entity;

import com.lanrobex.edit.excel07.ui.ExcelView;

import java.util.ArrayList;
import java.util.Iterator;

public class Sheet {
	private String sheetTitle = "";
	private ArrayList<Row> rows = new ArrayList<Row>();
	private ArrayList<CellRangeAddress> cellRangeAddresses = new ArrayList<CellRangeAddress>();
	private SheetMetaInfo sheetMetaInfo = new SheetMetaInfo();
	private ArrayList<Picture> pictures = new ArrayList<Picture>();
	private ArrayList<SheetChart> charts = new ArrayList<SheetChart>();
	private Selection selection;
	private int sheetId;
	
	public ArrayList<SheetChart> getCharts() {
		return charts;
	}
	public void addChart(SheetChart chart) {
		this.charts.add(chart);
	}
	public void addPicture(Picture picture){
		pictures.add(picture);
	}
	public ArrayList<Picture> getPictures(){
		return pictures;
	}
	
	/**
	 * Inserts at index and shifts later rows down. SheetMetaInfo is not updated here, so
	 * insertRowAfter is the path that keeps the row list and the meta info in step.
	 */
	public Row createRow(int index){
		Row row = new Row(this);
		rows.add(index,row);
		return row;
	}

	public Sheet(String title,int id) {
		sheetTitle = title;
		sheetId = id;
		// The selection reads this sheet's meta info and merged regions to clamp and widen its
		// bounds, so it is built once the sheet's fields exist.
		selection = new Selection(this);
	}
	
	public Iterator<Row> iterator(){
		return rows.iterator();
	}

	public Row getRowAt(int index) {
		if(index<0||index>=rows.size()){
			throw new RuntimeException("index out of bound");
		}
		return rows.get(index);
	}

	public void addMergedRegion(CellRangeAddress cellRangeAddress){
		cellRangeAddresses.add(cellRangeAddress);
	}
	
	public String getSheetTitle() {
		return sheetTitle;
	}

	public void setSheetTitle(String sheetTitle) {
		this.sheetTitle = sheetTitle;
	}

	public Selection getSelection() {
		return selection;
	}

	public void setSelection(Selection selection) {
		this.selection = selection;
	}

	public ArrayList<Row> getRows() {
		return rows;
	}
	public ArrayList<CellRangeAddress> getCellRangeAddresses(){
		return cellRangeAddresses;
	}

	public SheetMetaInfo getSheetMetaInfo() {
		return sheetMetaInfo;
	}

	public void setSheetMetaInfo(SheetMetaInfo sheetMetaInfo) {
		this.sheetMetaInfo = sheetMetaInfo;
	}
	
	public Cell getCell(int rowIndex, int columnIndex) {
		// These checks compare against the meta info counts; getRowAt then rejects any index
		// outside the actual row list.
		if(rowIndex>sheetMetaInfo.getRowNumber())
		{
			throw new RuntimeException("Row index out of bound");
		}
		if(columnIndex>sheetMetaInfo.getColumnNumber())
		{
			throw new RuntimeException("Column index out of bound");
		}
		Row row = getRowAt(rowIndex);
		return row.getCellAt(columnIndex);
	}
	
	public void insertRowAfter(int index){
		// The new row goes at index+1 and gets one cell per current column, so it matches the
		// existing rows before SheetMetaInfo records the extra row.
		Row row = createRow(index+1);
		int colmnNumber = sheetMetaInfo.getColumnNumber();
		for(int i = 0;i < colmnNumber;i++){
			row.createCell();
		}		
		sheetMetaInfo.insertRowAfter(index);
	}
	
	/**
	 * insert a column after the index-th column, i.e, insert a column at (index+1)-th column
	 * 
	 * @param index
	 * 
	 */

	public void insertColumnAfter(int index)
	{
		Iterator<Row> iterator  = rows.iterator();
		while(iterator.hasNext())
		{
			Row tempRow = iterator.next();
			// Each row gets a new cell at index+1, which shifts its later cells right. The meta
			// info column count changes only after every row has its new cell.
			tempRow.createCell(index+1);
		}
		sheetMetaInfo.insertColumnAfter(index);
	}
	
	/**
	 * 
	 * grows the sheet so that the selection lies inside it
	 * 
	 */
	public void adjustAfterSelect()
	{
		int lastRow = selection.getLastRow();
		int lastColumn = selection.getLastColumn();
		int row = sheetMetaInfo.getRowNumber();
		int column = sheetMetaInfo.getColumnNumber();
		
		for(int i = row;i <= lastRow;i++)
		{
			insertRowAfter(i-1);
		}
		
		// Each pass adds the column at index i. For example, with 17 columns and lastColumn 19,
		// columns 17, 18 and 19 are added.
		for(int i = column;i <= lastColumn;i++)
		{
			insertColumnAfter(i-1);
		}
		
		// These are static fields, so the value is shared by all sheets and the last sheet
		// adjusted wins.
		ExcelView.lastActiveX = lastColumn;
		ExcelView.lastActiveY = lastRow;
	}
	
	public void adjustAfterLoad(int i_LastActiveX, int i_LastActiveY)
	{
		int row = sheetMetaInfo.getRowNumber();
		int column = sheetMetaInfo.getColumnNumber();
		
		// at least 17 columns and 36 rows are shown
		int lastColumn = 16;
		int lastRow = 35;
		if (i_LastActiveX > lastColumn)
		{
			lastColumn = i_LastActiveX;
		}
		if (i_LastActiveY > lastRow)
		{
			lastRow = i_LastActiveY;
		}
		
		// Pictures and charts push the bounds out to their last column and row; a chart's drawArea
		// right and bottom are counted in cells.
		Iterator<Picture> pic_iter  = pictures.iterator();
		Iterator<SheetChart> chart_iter  = charts.iterator();
		while(pic_iter.hasNext())
		{
			Picture tempPicture = pic_iter.next();
			if (lastColumn < tempPicture.getLastColumn())
			{
				lastColumn = tempPicture.getLastColumn();
			}
			if (lastRow < tempPicture.getLastRow())
			{
				lastRow = tempPicture.getLastRow();
			}
		}
		
		while(chart_iter.hasNext())
		{
			SheetChart tempChart = chart_iter.next();
			if (lastColumn < tempChart.getDrawArea().right)
			{
				lastColumn = tempChart.getDrawArea().right;
			}
			if (lastRow < tempChart.getDrawArea().bottom)
			{
				lastRow = tempChart.getDrawArea().bottom;
			}
		}
		
		// The row and column counts were read before the loops. For example, with 20 rows loaded
		// and lastRow 35, rows 20 to 35 are appended, giving 36 rows.
		for(int i = row;i <= lastRow;i++)
		{
			insertRowAfter(i-1);
		}
		
		for(int i = column;i <= lastColumn;i++)
		{
			insertColumnAfter(i-1);
		}
		
		ExcelView.lastActiveX = lastColumn;
		ExcelView.lastActiveY = lastRow;
	}
	
	public void adjustAfterZoom(double factor)
	{
		sheetMetaInfo.adjustAfterZoom(factor);		
		// Defaults are scaled here as well; adjustZoomAfterExtract leaves out this step and scales
		// only the meta info sizes and the rows.
		sheetMetaInfo.adjustDefaultAfterZoom(factor);
		Iterator<Row> rowIterator  = rows.iterator();
		while(rowIterator.hasNext())
		{
			Row tempRow = rowIterator.next();
			tempRow.adjustAfterZoom(factor);
		}
	}
	
	public void adjustZoomAfterExtract(double factor)
	{
		sheetMetaInfo.adjustAfterZoom(factor);
		Iterator<Row> rowIterator  = rows.iterator();
		while(rowIterator.hasNext())
		{
			Row tempRow = rowIterator.next();
			tempRow.adjustAfterZoom(factor);
		}
	}
	
	public int getSheetId() {
		return sheetId;
	}
	public void setSheetId(int sheetId) {
		this.sheetId = sheetId;
	}
}
