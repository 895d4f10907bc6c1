package com.lanrobex.office.powerpoint;

/**
 * A series axis (serAx) of a 3-D chart: one slot per series, along the depth.
 */
public class ChartTitle extends ChartAxis2 {

	public ChartTitle(int axisId, int crossAxisId) {
		super(axisId, crossAxisId);
	}

	@Override
	public ValueRange getValueRange(SeriesCollection data) {
		return slotRange(data.getItems().size());
	}
}
