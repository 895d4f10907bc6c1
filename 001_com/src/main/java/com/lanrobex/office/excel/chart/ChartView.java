/*
 * Shows one chart in a scrollable view by handing all drawing to a SeriesChartBox. setData passes
 * the chart and sheet index to that drawer. The drawer's bounds follow the view's rectangle
 * whenever the size changes, and scrollTo clamps the position before forwarding it. The maximum
 * scroll extents are the drawer's content size.
 */
package com.lanrobex.office.excel.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.lanrobex.office.eio.hssf.model.PictureTable;
import com.lanrobex.office.excel.view.ScrollableView;

public class ChartView extends ScrollableView {

	int zoom = 75;

	protected SeriesChartBox drawer;

	protected int activeSheetIndex = 0;
	protected boolean goBackFlag = false;

	public ChartView(Context c, AttributeSet attrs) {
		super(c, attrs);
		drawer = null;
		// Bounds set here may be empty before layout; onSizeChanged sets them again once the view
		// has a size.
		initDrawer();
	}

	protected void initDrawer() {
		drawer = new SeriesChartBox();
		Rect rect = getRect();
		drawer.setBounds(rect);
		this.invalidate();
	}

	public int getActiveSheetIndex() {
		return activeSheetIndex;
	}

	protected int sheetIndex = 0;

	public int getSheetIndex() {
		return sheetIndex;
	}

	protected PictureTable sheet = null;

	protected Chart chart = null;

	public void setData(PictureTable sheet, Chart chart, int sheetIndex,
			int activeSheetIndex) {
		this.sheetIndex = sheetIndex;
		this.activeSheetIndex = activeSheetIndex;
		this.chart = chart;
		drawer.setChart(sheet, this.chart, sheetIndex);
		drawer.setBounds(getRect());
		this.invalidate();
	}
	
	public void setGoBackFlag(boolean goBackFlag) {
		this.goBackFlag = goBackFlag;
	}

	public Chart getChart() {
		return chart;
	}

	@Override
	public int getMaxScrollX() {
		return drawer.getContentWidth();
	}

	@Override
	public int getMaxScrollY() {
		return drawer.getContentHeight();
	}

	public Rect getRect() {
		// The rectangle is built from the view's position in its parent, not from zero.
		return new Rect(getLeft(), getTop(), getRight(), getBottom());
	}

	@Override
	protected void onDraw(Canvas c) {
		super.onDraw(c);
		if (drawer != null) {
			drawer.draw(c);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// resize
		if (drawer != null) {
			// Keeps the drawer's bounds in step with the view after a resize.
			drawer.setBounds(getRect());
			this.invalidate();
		}
	}

	@Override
	public void scrollTo(int scrollX, int scrollY) {
		int old_scrollX = this.scrollPosX;
		int old_scrollY = this.scrollPosY;

		this.scrollPosX = scrollX;
		this.scrollPosY = scrollY;

		// The drawer receives the clamped values, not the requested ones.
		clampScroll();

		// Redraws only when clamping leaves a changed position; postInvalidate also works off the
		// UI thread.
		if (this.scrollPosX != old_scrollX || this.scrollPosY != old_scrollY) {
			drawer.setScrollX(this.scrollPosX);
			drawer.setScrollY(this.scrollPosY);
			this.postInvalidate();
		}

	}

	public void setZoom(int zoom) {
	}

	@Override
	public void zoomIn() {
		// Each zoom step moves 25 from the current zoom value.
		setZoom(zoom + 25);
	}

	@Override
	public void zoomOut() {
		setZoom(zoom - 25);
	}

	@Override
	public void handlePosition(int xpos, int ypos, int wh) {

	}

}
