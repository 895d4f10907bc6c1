/*
 * Text-wrap modes for a shape, each fixing at construction whether it splits a line, whether it
 * floats, and a layer level relative to the text.
 */
package com.lanrobex.office.wio.docmodel.geometry.util;

public enum ShapeAroundType {
	Inline(false, false, 0), Square(false, false, 0), Tight(false, false, 0), Through(
			false, false, 0), TopAndBottom(false, false, 0), LineInTextBelow(
			false, true, -1), FloatOverText(false, true, 1), UnKnown(false,
			false, 0);

	private ShapeAroundType(boolean splitLine_, boolean floatable_, int layerLevel_) {
		splitLine = splitLine_;
		floatable = floatable_;
		layerLevel = layerLevel_;
	}

	public boolean isSplitLine() {
		return splitLine;
	}

	public boolean isFloatable() {
		return floatable;
	}

	private boolean splitLine = false;
	private boolean floatable = false;
	private int layerLevel = 0;

	public int getLayerLevel() {
		return layerLevel;
	}

	/**
	 * Only FloatOverText has a positive level and only LineInTextBelow a negative one, so these
	 * two tests pick out just those modes; every other constant sits at level 0.
	 */
	public boolean isAboveText() {
		return layerLevel > 0;
	}

	public boolean isBelowText() {
		return layerLevel < 0;
	}
}
