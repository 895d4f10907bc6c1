/*
 * A point that starts as NaN and, unless it is repeatable, keeps only the first location set on
 * it. clear returns it to that empty state.
 */
package com.lanrobex.office.powerpoint.view;

import com.lanrobex.office.powerpoint.PointD;

class ExtentTracker extends PointD {
	private final boolean repeatable;
	private boolean hasPoint;

	@Override
	public PointD copy() {
		return copy2();
	}

	public static ExtentTracker create(boolean repeatable) {
		return new ExtentTracker(repeatable);
	}
	
	public ExtentTracker(boolean repeatable) {
		super(Double.NaN, Double.NaN);
		this.repeatable = repeatable;
		this.hasPoint = false;
	}

	/**
	 * The copy carries both the repeatable flag and hasPoint, so a copied non-repeatable tracker
	 * stays locked to its point.
	 */
	public ExtentTracker copy2() {
		ExtentTracker copy = new ExtentTracker(this.repeatable);
		copy.x = this.x;
		copy.y = this.y;
		copy.hasPoint = this.hasPoint;
		return copy;
	}

	public boolean hasBounds() {
		// Only the coordinates are tested, so a location set to NaN still counts as having no
		// bounds.
		return !Double.isNaN(x) && !Double.isNaN(y);
	}

	public void clear() {
		hasPoint = false;
		x = y = Double.NaN;
	}

	// only the first point is kept unless the tracker is repeatable
	@Override
	public void setLocation(double x, double y) {
		if (!hasPoint || this.repeatable) {
			super.setLocation(x, y);
			hasPoint = true;
		}
	}
}
