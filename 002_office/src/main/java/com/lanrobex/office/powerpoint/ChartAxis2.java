package com.lanrobex.office.powerpoint;

import java.io.Serializable;

/**
 * What the axes of a chart share: their id and the id of the axis they cross, the value where they
 * cross it, their scaling, line formats and tick label text properties. As a ShapeStyle2 an axis
 * gives its range and its major (positive) and minor (negative) gridlines.
 */
public abstract class ChartAxis2 implements ShapeStyle2, Serializable {

	final int axisId;
	final int crossAxisId;
	NumericResolver valueFormatter;
	ScaleSpec scaleCalculator;
	AbstractValue lineFormat;
	AbstractValue fillFormat;
	PresentationRecordRegistry textProps;
	ChartRecordRegistry majorLineFormat;
	ChartRecordRegistry minorLineFormat;
	ChartRecordRegistry categoryFormat;
	/** A deleted axis (c:delete) shows no labels. */
	boolean deleted;
	/** The number format of the labels (c:numFmt), or null. */
	String numberFormat;

	protected ChartAxis2(int axisId, int crossAxisId) {
		this.axisId = axisId;
		this.crossAxisId = crossAxisId;
	}

	public int getAxisId() {
		return axisId;
	}

	public String getNumberFormat() {
		return numberFormat;
	}

	public boolean isDeleted() {
		return deleted;
	}

	/** The tick label text properties, or null. */
	public PresentationRecordRegistry getLabelStyle() {
		return textProps;
	}

	/**
	 * Where the axis crosses the axis it stands on: the value that its resolver gives, else 0.
	 */
	@Override
	public double getBaseValue(SeriesCollection data) {
		return valueFormatter != null ? valueFormatter.resolve(data) : 0;
	}

	@Override
	public boolean isPositive() {
		return majorLineFormat != null;
	}

	@Override
	public boolean isNegative() {
		return minorLineFormat != null;
	}

	@Override
	public PropertyDescriptor getPositiveTransform(PaintProvider paint) {
		return paint.getMutedColor();
	}

	@Override
	public PropertyDescriptor getNegativeTransform(PaintProvider paint) {
		return paint.getMutedColor();
	}

	/**
	 * A range over count slots (categories or series), with a major tick at each slot boundary.
	 */
	static ValueRange slotRange(int count) {
		java.util.List<Double> ticks = new java.util.ArrayList<Double>();
		for (int i = 0; i <= count; i++) {
			ticks.add((double) i);
		}
		return new AxisScale(0, Math.max(count, 1), ticks, new java.util.ArrayList<Double>());
	}
}
