/*
 * Models one spreadsheet cell as a type code, a value object, a style and a link back to its row.
 * The typed getters return the value only when its runtime class matches and return null
 * otherwise, so callers can test the kind without casting. Position and width are derived rather
 * than stored: the index comes from the parent row's cell list, and the width comes from the
 * sheet's column widths. A zoom change is passed down to the text value and to the style.
 */
package com.lanrobex.edit.excel03.ui.entity;

public class Cell {

	private static final long serialVersionUID = 1L;
	public static final int CELL_TYPE_STRING = 0;
	public static final int CELL_TYPE_NUMERIC = 1;
	public static final int CELL_TYPE_BOOLEAN = 2;
	public static final int CELL_TYPE_FORMULA = 3;
	public static final int CELL_TYPE_ERROR = 4;

	/**
	 * setCellValue does not update the type code, so callers must set the type and the value
	 * together.
	 */
	private int cellType = CELL_TYPE_STRING;

	/**
	 * Every cell starts with an empty StringCellValue, which is why the constructor can cast it
	 * without a check.
	 */
	private CellValue cellValue = new CreationHelper()
			.createStringCellValue("");
	private CellStyle cellStyle = new CellStyle();

	private Row parentRow;

	public Cell(Row parentRow) {
		super();
		this.parentRow = parentRow;
		// Link the default text value to this cell
		((StringCellValue) this.cellValue).setTextParentCell(this);
	}

	public void setCellValue(CellValue cellValue) {
		this.cellValue = cellValue;
	}

	public void setCellStyle(CellStyle cellStyle) {
		this.cellStyle = cellStyle;
	}

	public void setCellType(int cellType) {
		this.cellType = cellType;
	}

	public StringCellValue getStringCellValue() {
		if (cellValue instanceof StringCellValue)
			return (StringCellValue) cellValue;
		else
			return null;
	}

	public BooleanCellValue getBooleanCellValue() {
		if (cellValue instanceof BooleanCellValue)
			return (BooleanCellValue) cellValue;
		else
			return null;
	}

	public NumericCellValue getNumericCellValue() {
		if (cellValue instanceof NumericCellValue)
			return (NumericCellValue) cellValue;
		else
			return null;
	}

	public DateCellValue getDateCellValue() {
		if (cellValue instanceof DateCellValue)
			return (DateCellValue) cellValue;
		else
			return null;
	}

	public FormulaCellValue getFormulaCellValue() {
		if (cellValue instanceof FormulaCellValue)
			return (FormulaCellValue) cellValue;
		else
			return null;
	}

	/* *********** Normal Getters *********** */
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

	/**
	 * 获得当前 cell 的位置
	 */
	public int getCellIndex() {
		if (parentRow == null) {
			throw new RuntimeException("parentRow null");
		}
		// Cell does not override equals, so indexOf matches this exact instance by a linear
		// search. It returns -1 when the cell is not in its row's list.
		return this.parentRow.getCells().indexOf(this);
	}

	/**
	 * The width belongs to the column, so every cell in a column reports the same value.
	 */
	public int getWidth() {
		int columnIndex = getCellIndex();
		SheetMetaInfo sheetMetaInfo = parentRow.getParentSheet()
				.getSheetMetaInfo();
		return sheetMetaInfo.getColumnWidth(columnIndex);
	}

	public boolean isBold() {
		return cellStyle.isBold();
	}

	public boolean isItalic() {
		return cellStyle.isItalic();
	}

	public boolean isUnderlined() {
		return cellStyle.isUnderlined();
	}

	public boolean isStrikThrough() {
		return cellStyle.isStrikThrough();
	}

	public int getFontColor() {
		return cellStyle.getFontColor();
	}

	public String getFontName() {
		return cellStyle.getFontName();
	}

	public int getFontSize() {
		return cellStyle.getFontSize();
	}

	/**
	 * Only a StringCellValue is rescaled; other value kinds are left unchanged, while the style is
	 * rescaled in every case.
	 */
	public void adjustAfterZoom(double zoom) {
		// cellValue
		if (cellValue instanceof StringCellValue) {
			((StringCellValue) cellValue).adjustAfterZoom(zoom);
		}

		// cellStyle
		cellStyle.adjustAfterZoom(zoom);
	}
}
