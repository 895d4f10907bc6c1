/*
 * Undo command, id 17, that keeps the workbook, sheet index and chart of a chart deletion and
 * saves the sheet and chart indexes as two ints.
 */
package com.lanrobex.office.excel.command;

import com.lanrobex.office.excel.chart.Chart;

import java.io.IOException;
import java.io.RandomAccessFile;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class DeleteChartCommand extends ExcelUndoCommand {
	HSSFWorkbook _workBook;
	Chart _chart;
	int _sheetIdx;
	int _chartIdx;

	public void setup(HSSFWorkbook workBook, int sheetIdx, Chart chart) {
		_workBook = workBook;
		_sheetIdx = sheetIdx;
		_chart = chart;
	}

	@Override
	public void redo() {

	}

	@Override
	public void release() {
		_workBook = null;

	}



	@Override
	public int getCommandId() {
		return 17;
	}

	@Override
	public void readFrom(HSSFWorkbook workbook, RandomAccessFile in)
			throws IOException {
		// Reads the two ints in the order writeTo2 writes them; the chart index is skipped and the
		// sheet is only looked up.
		int sheetIdx = in.readInt();
		in.readInt();
		workbook.getSheetAt(sheetIdx);
	}

	@Override
	public void writeTo2(RandomAccessFile out) throws IOException {
		out.writeInt(_sheetIdx);
		out.writeInt(_chartIdx);

	}



	@Override
	public void undo() {

	}

}
