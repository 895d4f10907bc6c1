package com.lanrobex.office.powerpoint;

/**
 * A category axis (catAx): one slot per category, across the bars.
 */
public class ValueAxis extends ChartAxis2 {

	final Side side;
	EnumValue2 scaleRef;
	IntProperty2 majorUnit;
	IntProperty2 minorUnit;
	IntProperty2 tickLabelSkip;
	BoolValue majorGrid;
	BoolValue minorGrid;

	public ValueAxis(int axisId, int crossAxisId, Side side) {
		super(axisId, crossAxisId);
		this.side = side;
	}

	@Override
	public ValueRange getValueRange(SeriesCollection data) {
		return slotRange(data.getMaxCount());
	}
}
