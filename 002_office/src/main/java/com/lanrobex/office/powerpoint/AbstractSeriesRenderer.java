/*
 * Draws the lines for two chart axes as GL line pairs. onDraw rebuilds up to four vertex buffers
 * from the axes' value ranges, one for each side (positive or negative) of each axis. onDrawLabels
 * then draws whichever buffers exist, so onDraw must run first in a frame for the lines to be
 * current. Subclasses choose the two axes, the scales that turn values into positions, and the
 * point mappers that turn each position into a segment.
 */
package com.lanrobex.office.powerpoint;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public abstract class AbstractSeriesRenderer extends GlRenderable {
	private FloatBuffer vertexBuffer;
	private FloatBuffer normalBuffer;
	private PropertyDescriptor positiveTransform;
	private PropertyDescriptor negativeTransform;
	private int normalCount;
	private int vertexCount;
	private FloatBuffer topBuffer;
	private PropertyDescriptor topTransform;
	private int topCount;
	private FloatBuffer bottomBuffer;
	private PropertyDescriptor bottomTransform;
	private int bottomCount;
	private ShapeContext chartContext;
	/**
	 * Read through the subclass getters on every onDraw, so the axes may change between frames.
	 */
	protected AxisProvider axisProvider;
	protected SeriesCollection seriesData;

	public AbstractSeriesRenderer(ShapeContext chartContext, AxisProvider axisProvider, SeriesCollection seriesData) {
		super(chartContext);
		this.chartContext = chartContext;
		this.axisProvider = axisProvider;
		this.seriesData = seriesData;
	}

	@Override
	public void onDraw(GL10 gl) {
		super.onDraw(gl);
		// Either axis may be null, in which case its buffers are left untouched.
		ShapeStyle2 axisValues = getAxisValues();
		ShapeStyle2 boundsAxis = getBoundsAxis();
		if (axisValues != null) {
			ValueRange range = axisValues.getValueRange(seriesData);
			// Positive sides use the range's max items and negative sides use the min items. The
			// value axis is spaced by getAxisScale with getStartPoint; the bounds axis is spaced
			// by getAxisOffset with getEndPoint.
			if (axisValues.isPositive()) {
				buildTop(range);
			}
			if (axisValues.isNegative()) {
				buildVertexSide(range);
			}
		}
		if (boundsAxis != null) {
			ValueRange range = boundsAxis.getValueRange(seriesData);
			if (boundsAxis.isPositive()) {
				buildNormals(range);
			}
			if (boundsAxis.isNegative()) {
				buildBottom(range);
			}
		}
	}

	@Override
	public void onDrawLabels(GL10 gl) {
		// Each helper draws one built buffer with its own transform and skips it while the buffer
		// is still null.
		drawTopFace(gl);
		drawBottomFace(gl);
		drawVertexSide(gl);
		drawNormals(gl);
	}

	/**
	 * The count is the number of vertices, two per item, which is what glDrawArrays with GL_LINES
	 * expects.
	 */
	private void buildTop(ValueRange range) {
		List list = buildVertices(range, true, getAxisScale(), getStartPoint());
		topBuffer = toFloatBuffer(Point3D.toFloatArray(list));
		topCount = list.size();
		topTransform = getAxisValues().getPositiveTransform(chartContext.getLegend());
	}

	private void buildVertexSide(ValueRange range) {
		List list = buildVertices(range, false, getAxisScale(), getStartPoint());
		vertexBuffer = toFloatBuffer(Point3D.toFloatArray(list));
		vertexCount = list.size();
		negativeTransform = getAxisValues().getNegativeTransform(chartContext.getLegend());
	}

	/**
	 * Counterpart for the bounds axis: positions scale by getAxisOffset and segments come from
	 * getEndPoint.
	 */
	private void buildNormals(ValueRange range) {
		List list = buildVertices(range, true, getAxisOffset(), getEndPoint());
		normalBuffer = toFloatBuffer(Point3D.toFloatArray(list));
		normalCount = list.size();
		positiveTransform = getBoundsAxis().getPositiveTransform(chartContext.getLegend());
	}

	private void buildBottom(ValueRange range) {
		List list = buildVertices(range, false, getAxisOffset(), getEndPoint());
		bottomBuffer = toFloatBuffer(Point3D.toFloatArray(list));
		bottomCount = list.size();
		bottomTransform = getBoundsAxis().getNegativeTransform(chartContext.getLegend());
	}

	private void drawNormals(GL10 gl) {
		if (topBuffer != null) {
			applyLineStyle(gl, topTransform, chartContext);
			// The vertex-array client state is turned off again right after each draw call.
			gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, topBuffer);
			gl.glDrawArrays(GL10.GL_LINES, 0, topCount);
			gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		}
	}

	private void drawVertexSide(GL10 gl) {
		if (vertexBuffer != null) {
			applyLineStyle(gl, negativeTransform, chartContext);
			gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
			gl.glDrawArrays(GL10.GL_LINES, 0, vertexCount);
			gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		}
	}

	private void drawBottomFace(GL10 gl) {
		if (normalBuffer != null) {
			applyLineStyle(gl, positiveTransform, chartContext);
			gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, normalBuffer);
			gl.glDrawArrays(GL10.GL_LINES, 0, normalCount);
			gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		}
	}

	private void drawTopFace(GL10 gl) {
		if (bottomBuffer != null) {
			applyLineStyle(gl, bottomTransform, chartContext);
			gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, bottomBuffer);
			gl.glDrawArrays(GL10.GL_LINES, 0, bottomCount);
			gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		}
	}

	/**
	 * Each item from the chosen iterator maps to (value - min) / span * scale and yields two
	 * points, so n items give 2n points. Example: min 0, max 50, item 25, scale 2 gives position
	 * 1.0. Items must be Double. A zero span gives NaN or infinite positions rather than an
	 * exception.
	 */
	protected List buildVertices(ValueRange range, boolean positive, float scale, PointMapper mapper) {
		double min = range.getMin();
		double span = range.getMax() - min;
		Iterator iterator;
		if (positive) {
			iterator = range.getMaxItems();
		} else {
			iterator = range.getMinItems();
		}
		List list = new ArrayList<Point3D>();
		while (iterator.hasNext()) {
			float position = (float) (((Double) iterator.next() - min) / span * scale);
			list.add(mapper.startPoint(position));
			list.add(mapper.endPoint(position));
		}
		return list;
	}

	protected abstract float getAxisOffset();

	protected abstract float getAxisScale();

	protected abstract PointMapper getStartPoint();

	protected abstract PointMapper getEndPoint();

	protected abstract ShapeStyle2 getBoundsAxis();

	protected abstract ShapeStyle2 getAxisValues();
}
