/*
 * Mutable point with public double coordinates, copyable through copy or clone.
 */
package com.lanrobex.office.powerpoint;

import java.io.Serializable;

public class PointD implements Serializable, Cloneable {
	public double x;
	public double y;

	@Override
	public Object clone() {
		return this.copy();
	}

	public static PointD of(double x, double y) {
		return new PointD(x, y);
	}

	public PointD() {
	}

	public PointD copy() {
		return of(this.x, this.y);
	}

	public PointD(double x, double y) {
		this.x = x;
		this.y = y;
	}

	public void setLocation(double x, double y) {
		this.x = x;
		this.y = y;
	}

	@Override
	public String toString() {
		return "PointD [x=" + x + ", y=" + y + "]";
	}
}
