package com.lanrobex.office.powerpoint;

/**
 * A value axis (valAx): its values run along the bars' length; its scaling with the set major and
 * minor units gives the range.
 */
public class ChartSeries extends ChartAxis2 {

	final AxisPosition position;
	EnumValue2 fill;
	DoubleValue line;
	DoubleValue effect;
	Marker4 color;

	public ChartSeries(int axisId, int crossAxisId, AxisPosition position) {
		super(axisId, crossAxisId);
		this.position = position;
	}

	public AxisPosition getPosition() {
		return position;
	}

	/**
	 * The range and ticks of the axis for the data: through its scaling, or the default scaling,
	 * with the major unit (line) and minor unit (effect) where they are set.
	 */
	public ValueRange computeScale(SeriesCollection data) {
		ScaleSpec scale = scaleCalculator != null ? scaleCalculator : ElementRegistry.INSTANCE;
		return scale.getRange(data, line != null ? line.getValue() : 0, effect != null ? effect.getValue() : 0);
	}

	@Override
	public ValueRange getValueRange(SeriesCollection data) {
		return computeScale(data);
	}
}
