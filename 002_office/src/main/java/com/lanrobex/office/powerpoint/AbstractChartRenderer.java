/*
 * Composes a chart from three axis-line renderers. All three share one series collection and an
 * axis provider from createSeriesRenderer. Drawing, labels and release are forwarded to all of
 * them. Labels go in the reverse order of the geometry pass, and the children are released before
 * the base handle.
 */
package com.lanrobex.office.powerpoint;

import javax.microedition.khronos.opengles.GL10;

public abstract class AbstractChartRenderer extends GlRenderable {
	private SeriesCollection seriesData;
	private RowRenderer barRenderer;
	private ColumnRenderer lineRenderer;
	private VerticalLineShape areaRenderer;

	public AbstractChartRenderer(ChartContext chartContext, SeriesCollection seriesData) {
		super(chartContext);
		this.seriesData = seriesData;
		barRenderer = new RowRenderer(chartContext, createSeriesRenderer(), seriesData);
		lineRenderer = new ColumnRenderer(chartContext, createSeriesRenderer(), seriesData);
		areaRenderer = new VerticalLineShape(chartContext, createSeriesRenderer(), seriesData);
	}

	@Override
	public void onDraw(GL10 gl) {
		super.onDraw(gl);
		barRenderer.onDraw(gl);
		lineRenderer.onDraw(gl);
		areaRenderer.onDraw(gl);
	}

	@Override
	public void onDrawLabels(GL10 gl) {
		areaRenderer.onDrawLabels(gl);
		lineRenderer.onDrawLabels(gl);
		barRenderer.onDrawLabels(gl);
	}

	@Override
	public void release() {
		barRenderer.release();
		lineRenderer.release();
		areaRenderer.release();
		super.release();
	}

	/**
	 * Called three times from this constructor, before any subclass field is set. BarChartRenderer
	 * returns itself here, and its axes are only read at draw time.
	 */
	protected abstract AxisProvider createSeriesRenderer();

	protected SeriesCollection getSeriesData() {
		return seriesData;
	}
}
