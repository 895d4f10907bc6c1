package com.lanrobex.edit.excel07.ui.entity;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.lanrobex.chart.Chart;

public class SheetChart
{
	private Sheet sheet;
	private Rect drawArea;	// in cells: left/right are columns, top/bottom are rows
	
	// A chart that is to be drawn.
	private Chart chart;
	
	public SheetChart(Sheet i_sheet, Chart i_chart, Rect i_drawArea)
	{
		sheet = i_sheet;
		// The Rect is kept by reference; changes to it move the chart.
		drawArea = i_drawArea;
		chart = i_chart;
	}
	
	public Rect getDrawArea()
	{
		return drawArea;
	}
	
	public void setDrawArea(Rect i_drawArea)
	{
		drawArea = i_drawArea;
	}

	/**
	 * Converts the cell-based drawArea to drawing coordinates using the cumulative widths and
	 * heights from SheetMetaInfo. A null chart draws nothing.
	 */
	public void draw(Canvas canvas)
	{
		SheetMetaInfo metaInfo = sheet.getSheetMetaInfo();
		Rect rect = new Rect();
		rect.left = metaInfo.getCumColumnWidth(drawArea.left);
		rect.right = metaInfo.getCumColumnWidth(drawArea.right);
		rect.top = metaInfo.getCumRowHeight(drawArea.top);
		rect.bottom = metaInfo.getCumRowHeight(drawArea.bottom);
		
		if(chart != null)
			chart.draw(canvas, rect);
	}

}
