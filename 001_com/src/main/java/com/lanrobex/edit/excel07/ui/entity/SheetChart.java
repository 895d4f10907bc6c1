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
	 * Converts the cell-based drawArea to drawing coordinates using the cell locations from
	 * SheetMetaInfo, as a Picture does: from the top-left corner of its first cell to that of its
	 * last. A null chart draws nothing.
	 */
	public void draw(Canvas canvas)
	{
		SheetMetaInfo metaInfo = sheet.getSheetMetaInfo();
		Rect rect = new Rect();
		rect.left = metaInfo.getLocation(drawArea.top, drawArea.left).x;
		rect.right = metaInfo.getLocation(drawArea.bottom, drawArea.right).x;
		rect.top = metaInfo.getLocation(drawArea.top, drawArea.left).y;
		rect.bottom = metaInfo.getLocation(drawArea.bottom, drawArea.right).y;
		
		if(chart != null)
			chart.draw(canvas, rect);
	}

}
