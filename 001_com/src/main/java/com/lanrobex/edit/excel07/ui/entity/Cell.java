/*
 * Holds one spreadsheet cell: its value, style, type code and owning row. The value is stored as a
 * CellValue subtype and read back through typed getters. Font queries pass through to the style,
 * and the cell's position is found by looking it up in its parent row.
 */
package com.lanrobex.edit.excel07.ui.entity;

public class Cell{
	private static final long serialVersionUID = 1L;

	public static final int CELL_TYPE_STRING = 0;
	public static final int CELL_TYPE_NUMERIC = 1 ; 
	public static final int CELL_TYPE_BOOLEAN =2;
	public static final int CELL_TYPE_FORMULA = 3 ;
	public static final int CELL_TYPE_ERROR = 4;
	/**
	 * Defaults to CELL_TYPE_STRING to match the empty string value. setCellValue does not change
	 * it, so callers set the type and the value separately.
	 */
	private int cellType= 0;
	private CellValue cellValue = new CreationHelper().createStringCellValue("");
	private CellStyle cellStyle = CellStyle.defaultStyle;
	private Row parentRow;
	
	public Cell(Row row) {
		parentRow = row;
		((StringCellValue) cellValue).setTextParentCell(this);
	}
	
	public void setCellValue(CellValue value){
		cellValue = value;
	}
	
	public void setCellStyle(CellStyle style){
		cellStyle = style;
	}
	
	public void setCellType(int type){
		cellType = type;
	}
	
	/**
	 * Each typed getter returns null instead of throwing when the stored value is a different
	 * subtype.
	 */
	public StringCellValue getStringCellValue(){
		return (cellValue instanceof StringCellValue)?(StringCellValue)cellValue:null;
	}
	
	public BooleanCellValue getBooleanCellValue(){
		return (cellValue instanceof BooleanCellValue)?(BooleanCellValue)cellValue:null;
	}
	
	public NumericCellValue getNumericCellValue(){
		return (cellValue instanceof NumericCellValue)?(NumericCellValue)cellValue:null;
	}
	
	public DateCellValue getDateCellValue(){
		return (cellValue instanceof DateCellValue)?(DateCellValue)cellValue:null;
	}
	
	public FormulaCellValue getFormulaCellValue(){
		return (cellValue instanceof FormulaCellValue)?(FormulaCellValue)cellValue:null;
	}

	public Row getParentRow() {
		return parentRow;
	}

	public void setParentRow(Row parentRow) {
		this.parentRow = parentRow;
	}

	public int getCellType() {
		return cellType;
	}

	public CellValue getCellValue() {
		return cellValue;
	}

	public CellStyle getCellStyle() {
		return cellStyle;
	}
	
	public int getCellIndex(){
		if(parentRow == null)
			throw new RuntimeException("parentRow null");
		// The index comes from searching the parent row's cell list, so it reflects any cells
		// inserted earlier in the row.
		return parentRow.getCells().indexOf(this);
	}
	
	public int getWidth(){
		int index = getCellIndex();
		SheetMetaInfo sheetMetaInfo = parentRow.getParentSheet().getSheetMetaInfo();
		// Width is taken from the sheet-wide column widths, so every cell in a column reports the
		// same value.
		return sheetMetaInfo.getColumnWidth(index);
	}
	
	public boolean isBold(){
		return cellStyle.isBold();
	}
	
	public boolean isItalic(){
		return cellStyle.isItalic();
	}
	
	public boolean isUnderlined(){
		return cellStyle.isUnderlined();
	}
	
	public boolean isStrikThrough(){
		return cellStyle.isStrikThrough();
	}
	
	public int getFontColor(){
		return cellStyle.getFontColor();
	}
	
	public String getFontName(){
		return cellStyle.getFontName();
	}
	
	public int getFontSize(){
		return cellStyle.getFontSize();
	}
	
	public void adjustAfterZoom(double factor)
	{
		if(cellValue instanceof StringCellValue)
		{
			((StringCellValue) cellValue).adjustAfterZoom(factor);
		}
		// Only string values are scaled here; the style is scaled whatever the value type.
		cellStyle.adjustAfterZoom(factor);
	}
}
