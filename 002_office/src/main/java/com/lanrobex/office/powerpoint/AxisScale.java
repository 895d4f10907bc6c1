package com.lanrobex.office.powerpoint;

import java.util.Iterator;
import java.util.List;

/**
 * An axis' value range with the values of its major and minor tick marks, in drawing order.
 */
public class AxisScale implements ValueRange {

	private final double min;
	private final double max;
	private final List<Double> majorTicks;
	private final List<Double> minorTicks;

	public AxisScale(double min, double max, List<Double> majorTicks, List<Double> minorTicks) {
		this.min = min;
		this.max = max;
		this.majorTicks = majorTicks;
		this.minorTicks = minorTicks;
	}

	@Override
	public double getMin() {
		return min;
	}

	@Override
	public double getMax() {
		return max;
	}

	public List<Double> getMajorTicks() {
		return majorTicks;
	}

	public List<Double> getMinorTicks() {
		return minorTicks;
	}

	/** The minor tick values. */
	@Override
	public Iterator getMinItems() {
		return minorTicks.iterator();
	}

	/** The major tick values. */
	@Override
	public Iterator getMaxItems() {
		return majorTicks.iterator();
	}
}
