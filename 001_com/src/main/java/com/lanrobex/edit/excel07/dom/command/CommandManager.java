/*
 * Entry points the editor calls to change the open workbook. Each one marks the Dom as edited,
 * builds a Command over the documents ExtractManager currently holds, and executes it at once; the
 * command is then dropped, so unexecute is never reached from here. Row and column changes are
 * followed by formula recalculation. The String value edit and the formula edit first record the
 * cell in the sheet dimension and then recalculate. Style and number-format changes are not
 * followed by recalculation.
 */
package com.lanrobex.edit.excel07.dom.command;

import com.lanrobex.edit.excel07.dom.Dom;
import com.lanrobex.edit.excel07.dom.extract.ExtractManager;
import com.lanrobex.edit.excel07.ui.entity.StringCellValue;

public class CommandManager {

	/**
	 * 删除一行
	 * 
	 * @param row
	 *            要删除的行
	 */
	public static void deleteRow(int row) {
		Dom.getInstance().setEdited(true);

		// Structural commands get the calc-chain document and the sheet number from getSheetIndex.
		// The value commands further down use the current sheet's sheetId instead.
		Command cmd = new DeleteRow(ExtractManager.getSheetDocument(),
				ExtractManager.getCalDocument(),
				String.valueOf(ExtractManager.getSheetIndex()),
				String.valueOf(row));

		// Recalculation comes after execute, so it runs over the already modified documents.
		cmd.execute();
		// 公式重新计算
		InnerCommand.reCalculateChain();
	}

	/**
	 * 
	 * 删除一列
	 * 
	 * @param column
	 *            要删除的列
	 */
	public static void deleteColumn(int column) {
		Dom.getInstance().setEdited(true);

		Command cmd = new DeleteColumn(ExtractManager.getSheetDocument(),
				ExtractManager.getCalDocument(),
				String.valueOf(ExtractManager.getSheetIndex()),
				String.valueOf(column));
		cmd.execute();
		// 公式重新计算
		InnerCommand.reCalculateChain();
	}

	/**
	 * 
	 * 插入一行
	 * 
	 * @param row
	 *            在这之前插入
	 */
	public static void insertRow(int row) {
		Dom.getInstance().setEdited(true);

		Command cmd = new InsertRow(ExtractManager.getSheetDocument(),
				ExtractManager.getCalDocument(),
				String.valueOf(ExtractManager.getSheetIndex()),
				String.valueOf(row));
		cmd.execute();
		// 公式重新计算
		InnerCommand.reCalculateChain();
	}

	/**
	 * 
	 * 插入一列
	 * 
	 * @param column
	 *            在这之前插入
	 */
	public static void insertColumn(int column) {
		Dom.getInstance().setEdited(true);

		Command cmd = new InsertColumn(ExtractManager.getSheetDocument(),
				ExtractManager.getCalDocument(),
				String.valueOf(ExtractManager.getSheetIndex()),
				String.valueOf(column));
		cmd.execute();
		// 公式重新计算
		InnerCommand.reCalculateChain();
	}

	/**
	 * 
	 * 格式化单元格样式
	 * 
	 * @param bold
	 *            是否加粗
	 * @param italic
	 *            是否斜体
	 * @param underline
	 *            是否有下划线
	 * @param sizeString
	 *            字号
	 * @param textColorString
	 *            字体色
	 * @param cellColorString
	 *            背景色
	 * @param cellIndex
	 *            单元格下标
	 */
	public static void formatCellStyle(Boolean bold, Boolean italic,
			Boolean underline, String sizeString, String textColorString,
			String cellColorString, String cellIndex) {
		Dom.getInstance().setEdited(true);

		Command cmd = new ModifyCellStyle(bold, italic, underline, sizeString,
				textColorString, cellColorString,
				ExtractManager.getSheetDocument(),
				ExtractManager.getStyleDocument(), cellIndex);
		cmd.execute();
	}

	/**
	 * 
	 * 修改单元格内容
	 * 
	 * @param cellValue
	 *            待改的单元格值
	 * @param cellIndex
	 *            待改的单元格下标
	 */
	public static void modifyCellValue(StringCellValue cellValue,
			String cellIndex) {
		Dom.getInstance().setEdited(true);

		// This overload records the dimension but does not recalculate.
		Command cmd = new ModifyStyleString(cellIndex, cellValue,
				ExtractManager.getSheetDocument(), String.valueOf(ExtractManager.getCurrentSheet().getSheetId()));
		cmd.execute();
		InnerCommand.addDimension(cellIndex);
	}

	/**
	 * 
	 * 修改单元格内容
	 * 
	 * @param cellValue
	 *            待改的单元格值
	 * @param cellIndex
	 *            待改的单元格下标
	 */
	public static void modifyCellValue(String cellValue, String cellIndex) {
		Dom.getInstance().setEdited(true);
		Command cmd;
		// Values are checked in this order: null or empty clears the cell, then numbers, then TRUE
		// or FALSE in any case, and anything else is stored as a string. Double.parseDouble
		// accepts forms such as "1e3", " 12 " and "NaN", so those go to ModifyNum.
		if (cellValue == null || cellValue.equals("")) {
			cmd = new ModifyNull(cellIndex, ExtractManager.getSheetDocument() , String.valueOf(ExtractManager.getCurrentSheet().getSheetId()));
		} else if (isNumeric(cellValue)) {
			cmd = new ModifyNum(cellIndex, cellValue,
					ExtractManager.getSheetDocument(), String.valueOf(ExtractManager.getCurrentSheet().getSheetId()));
		} else if (isBoolean(cellValue)) {
			cmd = new ModifyBool(ExtractManager.getSheetDocument(), cellIndex,
					cellValue, String.valueOf(ExtractManager.getCurrentSheet().getSheetId()));
		} else {
			cmd = new ModifyString(cellIndex, cellValue,
					ExtractManager.getSheetDocument(), String.valueOf(ExtractManager.getCurrentSheet().getSheetId()));
		}
		cmd.execute();
		// 公式重新计算
		InnerCommand.addDimension(cellIndex);
		InnerCommand.reCalculateChain();
	}

	/**
	 * 修改单元格的值及公式内容，由程序自动重算并展示修改后的值
	 * 
	 * @param cellValue
	 *            需要修改为的值
	 * @param cellFormula
	 *            需要修改为的公式内容
	 * @param cellIndex
	 *            需要修改的单元格下标
	 */
	public static void modifyCellFormula(String cellValue, String cellFormula,
			String cellIndex) {
		Dom.getInstance().setEdited(true);
		Command cmd = new ModifyFormula(cellFormula, cellValue, cellIndex,
				ExtractManager.getSheetDocument() , String.valueOf(ExtractManager.getCurrentSheet().getSheetId()));
		cmd.execute();
		// 公式重新计算
		InnerCommand.addDimension(cellIndex);
		InnerCommand.reCalculateChain();

	}

	public static void modifyNumericFormat(String cellIndex, int numericsFormat) {
		Dom.getInstance().setEdited(true);

		// The style document comes from Dom here, not from ExtractManager.getStyleDocument() as in
		// formatCellStyle.
		Command cmd = new ModifyNumFormat(ExtractManager.getSheetDocument(), Dom
				.getInstance().getStyle(), cellIndex,
				String.valueOf(numericsFormat));
		cmd.execute();
	}

	/**
	 * 公式重新计算
	 */
	public static void reCalculateClain() {
		// Reruns recalculation without any edit and does not set the edited flag.
		InnerCommand.reCalculateChain();
	}

	private static boolean isBoolean(String value) {
		// Case-insensitive, so "true", "True" and "FALSE" all match, while "yes" or "1" do not.
		if (value.toUpperCase().equals("TRUE")
				|| value.toUpperCase().equals("FALSE")) {
			return true;
		}
		return false;

	}

	private static boolean isNumeric(String value) {

		boolean re = false;
		try {
			// A null value would throw NullPointerException rather than NumberFormatException; the
			// caller rules null out before this check.
			Double.parseDouble(value);
			re = true;
		} catch (NumberFormatException e) {
			re = false;
		}
		return re;
	}
}
