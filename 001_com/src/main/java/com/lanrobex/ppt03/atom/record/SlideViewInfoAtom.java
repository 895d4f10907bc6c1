/*
 * Holds three view switches as booleans: show guides, snap to grid and snap to shape.
 * SlideViewInfoAtomService reads and writes them in that order, with one boolean call for each.
 */
package com.lanrobex.ppt03.atom.record;

import com.lanrobex.ppt03.RecordAtom;

public class SlideViewInfoAtom extends RecordAtom {
	private boolean showGuides;
	private boolean snapToGrid;
	private boolean snapToShape;

	public boolean isShowGuides() {
		return showGuides;
	}

	public void setShowGuides(boolean showGuides) {
		this.showGuides = showGuides;
	}

	public boolean isSnapToGrid() {
		return snapToGrid;
	}

	public void setSnapToGrid(boolean snapToGrid) {
		this.snapToGrid = snapToGrid;
	}

	public boolean isSnapToShape() {
		return snapToShape;
	}

	public void setSnapToShape(boolean snapToShape) {
		this.snapToShape = snapToShape;
	}
}
