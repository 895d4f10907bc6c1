package com.lanrobex.office.word.view;

import com.lanrobex.office.wio.docmodel.impl.RangesTree;
import com.lanrobex.office.word.content.LayoutContext;
import com.lanrobex.office.word.content.Position;
import com.lanrobex.office.word.layout.Block;

/**
 * Half-open range [start, end); both bounds are -1 until set.
 */
public class ViewRange extends Position {

	/** Inclusive start */
	private int start = -1;

	/** Exclusive end */
	private int end = -1;

	public ViewRange() {
	}

	public ViewRange(int start, int end) {
		this.start = start;
		this.end = end;
	}

	public ViewRange(ViewRange selection) {
		this.start = selection.start;
		this.end = selection.end;
	}

	@Override
	public int getStart() {
		return start;
	}

	@Override
	public int getEnd() {
		return end;
	}

	@Override
	public void setStart(int start) {
		// Always throws; bounds change only through setRange, intersect, extend and expand.
		throw new UnsupportedOperationException();
	}

	/**
	 * Argument order does not matter: setRange(7, 3) gives [3, 7).
	 */
	public void setRange(int a, int b) {
		this.start = Math.min(a, b);
		this.end = Math.max(a, b);
	}

	public void intersect(int start, int end) {
		if (start > end) {
			throw new IllegalArgumentException("wrong range: [" + start + ", " + end + ")");
		}

		if (!intersects(start, end)) {
			throw new IllegalArgumentException(this + " has no intersection with given selection [" + start + ", " + end + ")");
		}

		// Keeps only the overlap: [2, 8) intersected with [5, 10) gives [5, 8).
		this.start = Math.max(start, this.start);
		this.end = Math.min(end, this.end);
	}

	public void extend(int start, int end) {
		if (start > end) {
			throw new IllegalArgumentException("wrong range: [" + start + ", " + end + ")");
		}
		this.start = Math.min(start, this.start);
		this.end = Math.max(end, this.end);
	}

	public void expand(final LayoutContext doc, final Block rootBlock) {
		// let the block adjust this range first
		rootBlock.expandRange(this);
		// Nothing to widen once normalize leaves the range empty or inverted.
		if (start >= end) {
			return;
		}

		// setup left-boundary
		for (final RangesTree.Range range : doc.getRangesAt(start)) {
			// The left pass looks up ranges at start and the right pass at end - 1, because end is
			// exclusive.
			if (containsPosition(range.getEnd())) {
				extend(range.getStart(), end);
			}
		}

		// setup right boundary
		for (final RangesTree.Range range : doc.getRangesAt(end - 1)) {
			if (containsPosition(range.getStart() - 1)) {
				extend(start, range.getEnd());
			}
		}
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "[" + start + ", " + end + ")";
	}
}
