/*
 * Resolves an axis crossing point from its mode: zero, or the maximum or minimum value of the
 * given series collection, which is read only for those two modes.
 */
package com.lanrobex.office.powerpoint;

public class AxisCrossingValue implements NumericResolver {

	private AxisCrossesType crossing;

	public AxisCrossingValue(AxisCrossesType crossing) {
		this.crossing = crossing;
	}

	@Override
	public double resolve(SeriesCollection refDistributionScale) {
		double ret;
		// A null crossing throws NullPointerException at this switch, and the default branch runs
		// only if the enum gains a constant.
		switch (crossing) {
		case AxisCrossesAtZero:
			ret = 0;
			break;
		case Maximum:
			ret = refDistributionScale.maxValue();
			break;
		case Minimum:
			ret = refDistributionScale.minValue();
			break;
		default:
			throw new RuntimeException("Unreachable state");
		}

		return ret;
	}
}
