/*
 * Defines the line dash styles as a fixed set of shared constants, each an anonymous subclass that
 * returns its own stop array. Styles match when their stop arrays are equal. clone gives back the
 * shared constant for the instance's class instead of a new object, found by testing the class of
 * each constant in turn.
 */
package com.lanrobex.office.wio.docmodel.geometry;

import com.lanrobex.office.wio.docmodel.properties.Property;

import java.util.Arrays;

public abstract class LineDashProperty extends Property {
	private static final long serialVersionUID = -3268615249712513425L;

	public static final LineDashProperty SOLID;

	public static final LineDashProperty DASH;
	public static final LineDashProperty DASH_DOT;
	public static final LineDashProperty DOT;
	public static final LineDashProperty LONG_DASH;
	public static final LineDashProperty LONG_DASH_DOT;
	public static final LineDashProperty LONG_DASH_DOT_DOT;
	public static final LineDashProperty SYS_DOT;
	public static final LineDashProperty SYS_DASH;
	public static final LineDashProperty SYS_DASH_DOT;
	public static final LineDashProperty SYS_DASH_DOT_DOT;
	public static final LineDashProperty ROUND_DOT;

	static {
		// SOLID has no stops and returns null; Arrays.equals treats two nulls as equal, so it
		// matches any style whose stops are null.
		SOLID = new LineDashProperty() {
			@Override
			public int[] getDashStops() {
				return null;
			}
		};

		DASH = new LineDashProperty() {
			@Override
			public int[] getDashStops() {
				// Each call builds a new array, so a caller may change the result without altering
				// the constant.
				return new int[] {4, 3};
			}
		};
		DASH_DOT = new LineDashProperty() {
			@Override
			public int[] getDashStops() {
				return new int[] {4, 3, 1, 3};
			}
		};
		DOT = new LineDashProperty() {
			@Override
			public int[] getDashStops() {
				return new int[] {1, 3};
			}
		};
		LONG_DASH = new LineDashProperty() {
			@Override
			public int[] getDashStops() {
				return new int[] {8, 3};
			}
		};
		LONG_DASH_DOT = new LineDashProperty() {
			@Override
			public int[] getDashStops() {
				return new int[] {8, 3, 1, 3};
			}
		};
		LONG_DASH_DOT_DOT = new LineDashProperty() {
			@Override
			public int[] getDashStops() {
				return new int[] {8, 3, 1, 3, 1, 3};
			}
		};
		SYS_DOT = new LineDashProperty() {
			@Override
			public int[] getDashStops() {
				return new int[] {1};
			}
		};
		SYS_DASH = new LineDashProperty() {
			@Override
			public int[] getDashStops() {
				return new int[] {3, 1};
			}
		};
		SYS_DASH_DOT = new LineDashProperty() {
			@Override
			public int[] getDashStops() {
				return new int[] {3, 1, 1, 1};
			}
		};
		SYS_DASH_DOT_DOT = new LineDashProperty() {
			@Override
			public int[] getDashStops() {
				return new int[] {3, 1, 1, 1, 1, 1};
			}
		};
		ROUND_DOT = new LineDashProperty() {
			@Override
			public int[] getDashStops() {
				return new int[] {1, 1};
			}
		};
	}

	/**
	 * @return the matching LineDashProperty constant of this class
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		// Returns a shared constant, so a cloned style is the same object as that constant.
		return canonicalize();
	}

	@Override
	public boolean matches(Property obj) {
		// Anything but a LineDashProperty never matches. Between two styles the comparison is by
		// value, so stops of {4, 3} match DASH even from another subclass.
		if (obj instanceof LineDashProperty) {
			LineDashProperty other = (LineDashProperty) obj;
			return Arrays.equals(this.getDashStops(), other.getDashStops());
		}
		return false;
	}

	/**
	 * @return the matching LineDashProperty constant of this class
	 */
	public LineDashProperty canonicalize() throws CloneNotSupportedException {
		// Every constant has its own anonymous class, so one isInstance test picks the constant.
		// An instance of SOLID's class or of any other subclass falls through to SOLID; for
		// example, a subclass returning {4, 3} canonicalizes to SOLID even though it matches DASH.
		return DASH.getClass().isInstance(this) ? DASH : DASH_DOT.getClass().isInstance(this)?DASH_DOT:DOT.getClass().isInstance(this)?DOT:LONG_DASH.getClass().isInstance(this)?LONG_DASH:LONG_DASH_DOT.getClass().isInstance(this)?LONG_DASH_DOT:LONG_DASH_DOT_DOT.getClass().isInstance(this)?LONG_DASH_DOT_DOT:SYS_DOT.getClass().isInstance(this)?SYS_DOT:SYS_DASH.getClass().isInstance(this)?SYS_DASH:SYS_DASH_DOT.getClass().isInstance(this)?SYS_DASH_DOT:SYS_DASH_DOT_DOT.getClass().isInstance(this)?SYS_DASH_DOT_DOT:ROUND_DOT.getClass().isInstance(this)?ROUND_DOT:SOLID;
	}
	
	@Override
	public String toString() {
		return "LineDashProperty [getDashStopList()=" + Arrays.toString(getDashStops()) + "]";
	}

	/**
	 * @return the dash stops
	 */
	public abstract int[] getDashStops();
}
