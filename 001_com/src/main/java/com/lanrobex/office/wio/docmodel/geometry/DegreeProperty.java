/*
 * An integer angle property whose text form shows whole degrees; zero values share one instance.
 */
package com.lanrobex.office.wio.docmodel.geometry;

import com.lanrobex.office.wio.docmodel.properties.IntProperty;

public class DegreeProperty extends IntProperty {
	private static final long serialVersionUID = -453381766776405602L;

	public static DegreeProperty of2(int value) {
		// Zero returns the shared ZERO2 instead of a new object, and copy4 goes through here too.
		return value == 0 ? ZERO2 : new DegreeProperty(value);
	}

	public static final DegreeProperty ZERO2 = new DegreeProperty(0);

	public DegreeProperty(int value) {
		super(value);
	}

	/**
	 * @return new instance
	 */
	@Override
	public DegreeProperty copy() throws CloneNotSupportedException {
		return copy4();
	}

	@Override
	public String toString() {
		// Integer division truncates, so 5400000 prints as 90° and 59999 as 0°.
		return "Degree(" + (getValue() / 60000) + "\u00B0)";
	}

	/**
	 * @return a copy of this instance
	 */
	public DegreeProperty copy4() throws CloneNotSupportedException {
		return of2(getValue());
	}

}
