package com.lanrobex.office.excel.xlsx.reader;

import com.lanrobex.office.eio.hssf.usermodel.Sheet;

/**
 * Reads a chart part that a sheet's drawing refers to, and hands it to the sheet.
 */
public class ChartReader extends PictureReader {

	public ChartReader(String path) {
		super(null, null, path, null);
	}

	/** Gives the sheet the chart read: its kind and its series ranges. */
	public void addToSheet(Sheet sheet) {
		sheet.addChart(getChartType(), getSeriesRanges());
	}
}
