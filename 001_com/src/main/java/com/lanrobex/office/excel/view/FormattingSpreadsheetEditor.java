/*
 * Adds automatic number formatting to cell text entry. After the text is set, a data format
 * implied by the text, or a date format implied by a formula, is applied when the cell still uses
 * the default format. The text change and the format change are then recorded as one undo step.
 */
package com.lanrobex.office.excel.view;

import com.lanrobex.office.eio.hssf.usermodel.Cell;
import com.lanrobex.office.eio.hssf.usermodel.CellStyle;
import com.lanrobex.office.eio.hssf.usermodel.DataFormat;
import com.lanrobex.office.eio.hssf.usermodel.PictureTable;
import com.lanrobex.office.eio.hssf.usermodel.Sheet;
import com.lanrobex.office.eio.hssf.util.CellRange;
import com.lanrobex.office.eio.hssf.usermodel.CellStyle;
import com.lanrobex.office.excel.command.ExcelUndoCommand;
import com.lanrobex.office.excel.command.FormatCellsCommand;
import com.lanrobex.office.excel.command.SetTextInCellCommand;
import com.lanrobex.office.excel.dialog.FunctionListDialog;

import java.io.IOException;
import java.util.ArrayList;

public class FormattingSpreadsheetEditor extends AbstractSpreadsheetEditor {

	public FormattingSpreadsheetEditor(Sheet sheet) {
		super(sheet);
	}

	@Override
	public void setCellText(int rowNumber, int columnNumber, String text)
			throws IOException {
		setCellTextAndStyle(rowNumber, columnNumber, text, null);
	}

	@Override
	public void setCellTextAndStyle(int rowNumber, int columnNumber,
			String text, CellStyle style) throws IOException {
		SetTextInCellCommand command = new SetTextInCellCommand();
		command.setTextAndFormat(sheet, rowNumber, columnNumber, text, style);

		// The cell is read after the command has written the text, so formatId is the format now
		// on the cell.
		Cell cell = sheet.getRow(rowNumber).getCell(columnNumber);
		if (cell != null) {
			short formatId = cell.getCellStyle().getDataFormat();

			// Auto-formatting runs only while the cell keeps the default format index, so a format
			// already chosen is left alone.
			if (formatId == PictureTable.getDefaultFormatIndex()) {
				// An empty string means no format was found; the text detector takes priority over
				// the formula check.
				String format = "";

				Cell.FormatDetector autocorrector = new Cell.FormatDetector(text);

				if (autocorrector.hasFormat())
					format = autocorrector.getFormat();
				else if (cell.getCellType() == 2) // formula
					format = FunctionListDialog.findDateFormat(
							cell.getCellFormula());

				if (format.length() > 0) {
					DataFormat formats = new DataFormat(sheet.getWorkbook()
							.getInternalWorkbook());
					short newFormatId = formats.getFormat(format);

					// A fresh workbook style carrying only the new data format, flagged so that
					// the format is applied.
					CellStyle newStyle = sheet.getWorkbook()
							.createCellStyle();

					newStyle.setDataFormat(newFormatId);
					newStyle.setApplyFormat(true);

					FormatCellsCommand formatCmd = new FormatCellsCommand();
					formatCmd.applyStyle(newStyle, sheet, new CellRange(
							rowNumber, rowNumber, columnNumber, columnNumber));

					// The text command comes first and the format command second, grouped into one
					// step by addUndoCommands.
					ArrayList<ExcelUndoCommand> commands = new ArrayList<ExcelUndoCommand>(
							2);
					commands.add(command);
					commands.add(formatCmd);
					addUndoCommands(commands);
				} else {
					addUndoCommand(command);
				}
			} else {
				addUndoCommand(command);
			}
		} else {
			addUndoCommand(command);
		}
	}

}
