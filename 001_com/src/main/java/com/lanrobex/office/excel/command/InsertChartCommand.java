/*
 * Stores a chart and its target workbook in a command object and saves or restores it through a
 * RandomAccessFile. setChart fixes the target sheet index, writeTo2 writes the chart's settings
 * and series ranges, and readFrom reads them back in the same order before calling setChart.
 */
package com.lanrobex.office.excel.command;

import com.lanrobex.office.excel.chart.Chart;
import com.lanrobex.office.excel.chart.ChartSeries;

import java.io.IOException;
import java.io.RandomAccessFile;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.CellRangeAddress;

public class InsertChartCommand extends ExcelUndoCommand {
	
	Chart _chart;
	HSSFWorkbook _workBook;
	int _chartSheetIdx;
	
	public void setChart(HSSFWorkbook sh,Chart chart) {
		_workBook = sh;
		_chart = chart;
		// The sheet count is the index of the next appended sheet: with sheets 0 to 2, this stores
		// 3.
		_chartSheetIdx = sh.getNumberOfSheets();
	}

	@Override
	public void release() {
		// Only the workbook is cleared, and writeTo2 reads just _chart.
		_workBook = null;
	}

	@Override
	public int getCommandId() {
		return 14;
	}

	@Override
	public void readFrom(HSSFWorkbook wb, RandomAccessFile in)
			throws IOException {
		Chart chart = new Chart();
		chart.setChartType((short) in.readInt());
		chart.setShowLegend(in.readBoolean());
		chart.setShowTitle(in.readBoolean());
		chart.setShowAxes(in.readBoolean());
		chart.setTitle(in.readUTF());
		chart.setXTitle(in.readUTF());
		chart.setYTitle(in.readUTF());

		// Each pass adds a series, then reads its name, value and category ranges, each behind a
		// flag, in writeTo2's order.
		int n = in.readInt();
		CellRangeAddress v = new CellRangeAddress(0, 0, 0, 0);
		for (int i = 0; i < n; i++) {
			chart.addSeries();
			if (in.readBoolean()) {
				v.readFrom(in);
				chart.setNameRange(v);
			}
			if (in.readBoolean()) {
				v.readFrom(in);
				chart.setValueRange(v);
			}
			if (in.readBoolean()) {
				v.readFrom(in);
				chart.setCategoryRange(v);
			}
		}

		// The stored sheet index comes from the reading workbook's sheet count at load time.
		setChart(wb,chart);
		
	}

	@Override
	public void writeTo2(RandomAccessFile out) throws IOException {
		out.writeInt(_chart.getChartType());
		out.writeBoolean(_chart.isShowLegend());
		out.writeBoolean(_chart.isShowTitle());
		out.writeBoolean(_chart.isShowAxes());
		// writeUTF cannot encode null, so these three titles must be set.
		out.writeUTF(_chart.getTitle());
		out.writeUTF(_chart.getXTitle());
		out.writeUTF(_chart.getYTitle());
		out.writeInt(_chart.getSeriesCount());

		for (int i = 0; i < _chart.getSeriesCount(); i++) {
			ChartSeries series = _chart.getSeries(i);
			CellRangeAddress range = series.getNameRange();
			// The presence flag tells readFrom whether range bytes follow.
			out.writeBoolean(range != null);
			if (range != null) {
				range.writeTo(out);
			}

			range = series.getValueRange();
			out.writeBoolean(range != null);
			if (range != null) {
				range.writeTo(out);
			}

			range = series.getCategoryRange();
			out.writeBoolean(range != null);
			if (range != null) {
				range.writeTo(out);
			}
		}
		
	}

	@Override
	public void redo() {
		
		
	}

	@Override
	public void undo() {
		
		
	}

}
