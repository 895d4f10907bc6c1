package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

/**
 * A preset shape outline sized to its shape: setSize stores the size and recomputes the guide
 * values, getPaths gives the outline as PathData in that size. Subclasses override the steps
 * under any of their names.
 */
public abstract class ShapeGeometry3 implements Cloneable {
	protected double width;
	protected double height;

	public void setSize(double width, double height) {
		this.width = width;
		this.height = height;
		reset();
	}

	public double getWidth() {
		return width;
	}

	public double getHeight() {
		return height;
	}

	public void reset() {
		updateGuides();
	}

	public void updateGuides() {
		computeGuides();
	}

	public void computeGuides() {
		computePoints();
	}

	/** No guides: the outline uses the size alone. */
	public void computePoints() {
	}

	public List getPaths() {
		return getPathList();
	}

	public List getPathList() {
		return getPath();
	}

	/** No outline. */
	public List getPath() {
		return new ArrayList();
	}

	/** Null: the whole shape. */
	public IntRect getBounds() {
		return null;
	}

	public IntRect getTextRect() {
		return getBounds();
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
