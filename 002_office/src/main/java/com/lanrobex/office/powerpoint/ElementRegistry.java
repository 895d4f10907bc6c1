package com.lanrobex.office.powerpoint;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An axis' scaling: 3301 log base, 3302 orientation, 3303 maximum and 3304 minimum. As a ScaleSpec it
 * works out the axis' range and tick values from the series data, with a round major unit where
 * none is given.
 */
public class ElementRegistry extends PropertyMap implements ScaleSpec {

	/**
	 * Maps keys to value classes. Key 3302 also gets a default value in INSTANCE.
	 */
	private static final SparseArray typeMap = new SparseArray();

	public static final ElementRegistry INSTANCE = new ElementRegistry();

	static {
		typeMap.append(3301, DoubleValue.class);
		typeMap.append(3302, EnumValue2.class);
		typeMap.append(3303, DoubleValue.class);
		typeMap.append(3304, DoubleValue.class);

		INSTANCE.put(3302, EnumValue2.of(AxisOrientation.MinMax));
	}

	@Override
	public ValueRange getRange(SeriesCollection data) {
		return getRange(data, 0);
	}

	@Override
	public ValueRange getRange(SeriesCollection data, double aMajorUnit) {
		return getRange(data, aMajorUnit, 0);
	}

	/**
	 * Without a set minimum the range starts at 0, or below the least value when that is negative;
	 * without a set maximum it ends on the first major tick at or past the greatest value plus a
	 * twentieth of the spread. A unit of 0 or less is worked out: 1, 2 or 5 times a power of ten,
	 * near a fifth of the spread; the minor unit is a fifth of the major one.
	 */
	@Override
	public ValueRange getRange(SeriesCollection data, double aMajorUnit, double aMinorUnit) {
		DoubleValue fixedMax = (DoubleValue) findValue(3303);
		DoubleValue fixedMin = (DoubleValue) findValue(3304);
		double low = Math.min(0, data.minValue());
		double high = Math.max(0, data.maxValue());
		if (fixedMin != null) {
			low = fixedMin.getValue();
		}
		if (fixedMax != null) {
			high = fixedMax.getValue();
		}
		if (high <= low) {
			high = low + 1;
		}
		double major = aMajorUnit > 0 ? aMajorUnit : roundUnit((high - low) / 5);
		double min = fixedMin != null ? low : Math.floor(low / major) * major;
		double max = fixedMax != null ? high : Math.ceil((high + (high - low) / 20) / major) * major;
		double minor = aMinorUnit > 0 ? aMinorUnit : major / 5;
		List<Double> majorTicks = new ArrayList<Double>();
		List<Double> minorTicks = new ArrayList<Double>();
		int majorCount = (int) Math.round((max - min) / major);
		for (int i = 0; i <= majorCount; i++) {
			majorTicks.add(min + i * major);
		}
		int minorCount = (int) Math.round((max - min) / minor);
		for (int i = 0; i <= minorCount; i++) {
			double value = min + i * minor;
			double position = (value - min) / major;
			if (Math.abs(position - Math.rint(position)) > 1e-9) {
				minorTicks.add(value);
			}
		}
		if (getOrientation() == AxisOrientation.MaxMin) {
			Collections.reverse(majorTicks);
			Collections.reverse(minorTicks);
		}
		return new AxisScale(min, max, majorTicks, minorTicks);
	}

	@Override
	public AxisOrientation getOrientation() {
		EnumValue2 orientation = (EnumValue2) findValue(3302);
		return orientation != null ? (AxisOrientation) orientation.getValue() : AxisOrientation.MinMax;
	}

	/**
	 * The range with its ticks from the maximum down to the minimum.
	 */
	@Override
	public ValueRange getReversedRange(SeriesCollection data, double major) {
		AxisScale scale = (AxisScale) getRange(data, major);
		List<Double> majorTicks = new ArrayList<Double>(scale.getMajorTicks());
		List<Double> minorTicks = new ArrayList<Double>(scale.getMinorTicks());
		Collections.reverse(majorTicks);
		Collections.reverse(minorTicks);
		return new AxisScale(scale.getMin(), scale.getMax(), majorTicks, minorTicks);
	}

	/** 1, 2 or 5 times the power of ten at or just above the rough unit. */
	static double roundUnit(double rough) {
		double power = Math.pow(10, Math.floor(Math.log10(rough)));
		double fraction = rough / power;
		double step = fraction <= 1 ? 1 : fraction <= 2 ? 2 : fraction <= 5 ? 5 : 10;
		return step * power;
	}
}
