package com.lanrobex.xls.edit;

/**
 * Static edit operations. Sheets, rows and columns are addressed by zero-based numbers, and
 * success is reported through the boolean result.
 */
public class Eidt {
	/**
	 * Edit cell content
	 * 
	 * @param sheetNumber
	 *            Sheet Number begins at 0
	 * @param rowNumber
	 *            Row Number begins at 0
	 * @param columnNumber
	 *            Column Number begins at 0
	 * @param cellContent
	 *            New Cell Content
	 * @return true if operation succeeds
	 */
	public static boolean editCellContent(int sheetNumber, int rowNumber,
			int columnNumber, String cellContent) {
		return false;
	}

	/**
	 * Set numberFormat of one cell
	 * 
	 * @param sheetNumber
	 *            Sheet Number begins at 0
	 * @param rowNumber
	 *            Row Number begins at 0
	 * @param columnNumber
	 *            Column Number begins at 0
	 * @param formatString
	 *            New Format of the cell
	 * @return true if operation succeeds
	 */
	public static boolean editCellNumberFormat(int sheetNumber, int rowNumber,
			int columnNumber, String formatString) {
		return false;
	}

	/**
	 * Set Style of one cell
	 * 
	 * @param sheetNumber
	 *            Sheet Number. Sheet Number begins at 0
	 * @param rowNumber
	 *            Row Number begins at 0
	 * @param columnNumber
	 *            Column Number begins at 0
	 * @param bold
	 *            Boolean value, whether bold
	 * @param italic
	 *            Boolean value, whether italic
	 * @param underline
	 *            Boolean value, whether underlined
	 * @param fontSize
	 *            Integer value, the size of font
	 * @param cellColor
	 *            Background color of the cell
	 * @param fontColor
	 *            Font color
	 * @return true if operation succeeds
	 */
	public static boolean editCellStyle(int sheetNumber, int rowNumber,
			int columnNumber, Boolean bold, Boolean italic, Boolean underline,
			Integer fontSize, Integer cellColor, Integer fontColor) {
		// The style arguments are boxed, so any of them may be passed as null.
		return false;
	}

	/**
	 * Insert a new row before the row specified by the "rowNumber" in sheet
	 * 
	 * @param sheetNumber
	 *            Sheet Number begins at 0
	 * @param rowNumber
	 *            Row Number begins at 0
	 * @return true if operation succeeds
	 */
	public static boolean insertRow(int sheetNumber, int rowNumber) {
		return false;
	}

	/**
	 * Delete line of the sheet
	 * 
	 * @param sheetNumber
	 *            Sheet Number begins at 0
	 * @param rowNumber
	 *            Row Number begins at 0
	 * @return true if operation succeeds
	 */
	public static boolean deleteRow(int sheetNumber, int rowNumber) {
		return false;
	}

	/**
	 * Insert a new column before the column specified by the columnNumber in
	 * sheet
	 * 
	 * @param sheetNumber
	 *            Sheet Number begins at 0
	 * @param columnNumber
	 *            Column Number begins at 0
	 * @return true if operation succeeds
	 */
	public static boolean insertColumn(int sheetNumber, int columnNumber) {
		return false;
	}

	/**
	 * Delete the column specified by the columnNumber in sheet
	 * 
	 * @param sheetNumber
	 *            Sheet Number begins at 0
	 * @param columnNumber
	 *            Column Number begins at 0
	 * @return true if operation succeeds
	 */
	public static boolean deleteColumn(int sheetNumber, int columnNumber) {
		return false;
	}

	/**
	 * Edit Area Style
	 * 
	 * @param sheetNumber
	 *            Sheet Number. Sheet Number begins at 0
	 * @param rowBeginNumber
	 *            Begin Row Number
	 * @param rowEndNumber
	 *            End Row Number
	 * @param columnBeginNumber
	 *            Begin Column Number
	 * @param columnEndNumber
	 *            End Column Number
	 * @param bold
	 *            Boolean value, whether bold
	 * @param italic
	 *            Boolean value, whether italic
	 * @param underline
	 *            Boolean value, whether underlined
	 * @param fontSize
	 *            Integer value, the size of font
	 * @param cellColor
	 *            Background color of the cell
	 * @param fontColor
	 *            Font color
	 * @return true if operation succeeds
	 */
	public static boolean editAreaStyle(int sheetNumber, int rowBeginNumber,
			int rowEndNumber, int columnBeginNumber, int columnEndNumber,
			Boolean bold, Boolean italic, Boolean underline, Integer fontSize,
			Integer cellColor, Integer fontColor) {
		// Rows and columns are given as separate begin and end numbers, not as a range object.
		return false;
	}

	/**
	 * Edit Area Number Format
	 * 
	 * @param sheetNumber
	 *            Sheet Number. Sheet Number begins at 0
	 * @param rowBeginNumber
	 *            Begin Row Number
	 * @param rowEndNumber
	 *            End Row Number
	 * @param columnBeginNumber
	 *            Begin Column Number
	 * @param columnEndNumber
	 *            End Column Number
	 * @param formatString
	 *            New Format of the cells
	 * @return true if operation succeeds
	 */
	public static boolean editAreaNumberFormat(int sheetNumber,
			int rowBeginNumber, int rowEndNumber, int columnBeginNumber,
			int columnEndNumber, String formatString) {
		return false;
	}
}
