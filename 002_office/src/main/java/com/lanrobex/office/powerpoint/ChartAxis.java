/*
 * Chart axis with fields filled in by AxisBuilder. The id getters throw if an id was never set.
 * The two finders scan the series list and the value-axis list for an entry whose axis id equals
 * either id of this axis.
 */
package com.lanrobex.office.powerpoint;

import java.util.List;

public class ChartAxis extends ChartAxisBase {

	boolean deleted2;
	AbstractValue lineStyle;
	ChartRecordRegistry tickLabelStyle;
	boolean reversed;
	IntProperty2 axisId;
	AbstractValue minorGridlines;
	ChartRecordRegistry majorTicksStyle;
	AbstractValue majorGridlines;
	ChartRecordRegistry minorTicksStyle;
	BoolValue font;
	BoolValue labelFont;
	IntProperty2 primaryAxisId;
	IntProperty2 secondaryAxisId;
	ChartAxis crossAxis;
	ChartAxis parentAxis;
	public ChartAxis(PowerPointDocument document, PrefixedId zoneId, String title) {
		super(document, zoneId, title);
	}

	public ChartAxis getCrossAxis() {
		return crossAxis;
	}
	public ChartAxis getParentAxis() {
		return parentAxis;
	}

	/**
	 * Throws instead of returning a default, so a missing id cannot silently match anything.
	 */
	public int getPrimaryAxisId() {
		if (primaryAxisId == null) {
			throw new RuntimeException("Axis id can't be empty");
		}
		return primaryAxisId.getValue();
	}
	
	public int getSecondaryAxisId() {
		if (secondaryAxisId == null) {
			throw new RuntimeException("Axis id can't be empty");
		}
		return secondaryAxisId.getValue();
	}
	
	/**
	 * Returns the last series in the list that matches. It returns null if the list is null or if
	 * nothing matches. Because both id getters run for each element, a non-empty list throws when
	 * either id is unset.
	 */
	public ChartSeries findSeriesOnAxis() {

		List<ChartSeries> list = getSeries();
		//iterator on ChartSeries from the list
		if (getSeries() != null) {
			ChartSeries match = null;
			for (ChartSeries series:list) {
				if (getPrimaryAxisId() == series.getAxisId()
						|| getSecondaryAxisId() == series.getAxisId()) {
					// Later matches overwrite earlier ones.
					match = series;
				}
			}
			return match;
			
		} else {
			return null;
		}
	}
	/**
	 * Uses the same scan and last-match rule as findSeriesOnAxis, applied to the value axes.
	 */
	public ValueAxis findMarkerSeriesOnAxis() {

		List<ValueAxis> list = getValueAxes();
		//iterator on ValueAxis from the list
		if (getValueAxes() != null) {
			ValueAxis match = null;
			for (ValueAxis series:list) {
				if (getPrimaryAxisId() == series.getAxisId()
						|| getSecondaryAxisId() == series.getAxisId()) {
					match = series;
				}
			}
			return match;
			
		} else {
			return null;
		}
	}

}
