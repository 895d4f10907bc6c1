/*
 * Fluent builder that creates a ChartSeries target and sets its fill, line, effect and colour.
 */
package com.lanrobex.office.powerpoint;

public class StyleBuilder extends AbstractTargetBuilder {

	@Override
	protected ChartAxis2 createTarget(int index, int level, AxisPosition kind) {
		return this.newPaint(index, level, kind);
	}

	public StyleBuilder(int index, int level, AxisPosition kind) {
		super(index, level, kind);
	}

	/**
	 * Each setter casts the target to ChartSeries and returns this for chaining; a target of
	 * another type throws ClassCastException.
	 */
	public StyleBuilder withFill(EnumValue2 fill) {
		((ChartSeries) this.target).fill = fill;
		return this;
	}

	public StyleBuilder withLine(DoubleValue line) {
		((ChartSeries) this.target).line = line;
		return this;
	}

	public StyleBuilder withEffect(DoubleValue effect) {
		((ChartSeries) this.target).effect = effect;
		return this;
	}

	public StyleBuilder withColor(Marker4 color) {
		((ChartSeries) this.target).color = color;
		return this;
	}

	protected ChartSeries newPaint(int index, int level, AxisPosition kind) {
		return new ChartSeries(index, level, kind);
	}
}
