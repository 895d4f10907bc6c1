/*
 * Places one line or one box of a paragraph so it avoids floating images. A guide rectangle,
 * extent plus topMargin tall, is tested against the floaters it overlaps until they leave a gap of
 * at least minWidth. The node then records the guide top as its start and the distance to the
 * nearest floater wholly below it as its left margin. For lines, it also records the list of gaps.
 */
package com.lanrobex.office.word.layout;

import android.graphics.Rect;
import android.graphics.RectF;

import com.lanrobex.office.word.content.ImageBlock;
import com.lanrobex.office.word.layout.table.TableLayout;
import com.lanrobex.office.word.layout2.LineSegment;
import com.lanrobex.office.word.layout2.TextLine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

class LayoutBuilder {

	private static final boolean DEBUG = false;

	static TableLayout layoutBox(int limit, int minWidth, int extent, int topMargin, int start) {
		return layoutFlow(false, -1, 0, limit, 1000000, minWidth, extent, topMargin, start,
				new ArrayList<ImageBlock>()).asBox();
	}

	static TextLine layoutLine(int w, int left, int top, int right, int minWidth, int extent, int topMargin, int start, List<ImageBlock> floaters) {
		return layoutFlow(true, w, left, top, right, minWidth, extent, topMargin, start, floaters).asLine();
	}

	private static LayoutNode layoutFlow(boolean isLine, int w, int left, int top, int right, int minWidth, int extent, int topMargin, int start, List<ImageBlock> floaters) {
		int maxWidth = right - left;
		if (maxWidth <= 0) {
			throw new IllegalArgumentException("wrong arguments: left " + left + " >= right " + right);
		}
		// Clamping keeps the required gap no wider than the guide itself.
		if (minWidth > maxWidth) {
			minWidth = maxWidth;
		}
		int totalHeight = extent + topMargin;
		boolean found;

		LayoutNode node = isLine ? LayoutNode.createLine(w, left) : LayoutNode.createBox();
		TextLine line = node.asLine();
		node.setTopMargin(topMargin);

		Rect guide = new Rect(left, top, right, top + totalHeight);
		List<RectF> floaters2 = new ArrayList<RectF>();
		for (ImageBlock floater : floaters) {
			RectF floaterBounds = floater.getBounds();
			// Floaters are moved up by start before any test against the guide.
			floaterBounds.offset(0, -start);
			floaters2.add(floaterBounds);
		}

		// Move the guide down one unit at a time until a wide enough gap is found.
		for (found = false; !found; ) {
			List<RectF> relevant = LayoutBuilder.findIntersecting(guide, floaters2);
			List<LineSegment> gaps = LayoutBuilder.computeGaps(guide, relevant);

			// Drop leading gaps that are too small.
			for (Iterator<LineSegment> it = gaps.iterator(); it.hasNext(); ) {
				LineSegment segment = it.next();
				// Only gaps before the first passing one are removed; narrower gaps after it stay
				// in the list handed to setSegments.
				if (segment.getEnd2() < minWidth) {
					it.remove();
				} else {
					break;
				}
			}

			if (gaps.isEmpty()) {
				guide.offset(0, 1);
			} else {
				// The first remaining gap is wide enough.
				int gapTop = guide.top;
				node.setStart(gapTop);
				RectF nextBelow = findNextBelow(guide, floaters2);
				// Distance from the gap top to the nearest floater below the guide, or 1000000000
				// minus the gap top when none is below; e.g. gap top 40 and floater top 100.0 give
				// 60.
				int nextBelowTop = nextBelow == null ? 1000000000 - gapTop : (int) (nextBelow.top - gapTop);
				node.setLeftMargin(nextBelowTop);
				if (isLine) {
					line.setSegments(gaps);
				}
				found = true;
			}
		}

		return node;
	}

	/**
	 * Returns the floater whose top lies strictly below the guide bottom by the least distance, or
	 * null if none does; floaters overlapping or above the guide are ignored.
	 */
	private static RectF findNextBelow(Rect guide, List<RectF> floaters2) {
		RectF rectF = null;
		int guideBottom = guide.bottom;
		float distanceMin = Integer.MAX_VALUE;
		for (RectF f : floaters2) {
			if (f.top > guideBottom) {
				float deltaY = f.top - guideBottom;
				if (deltaY < distanceMin) {
					distanceMin = deltaY;
					rectF = f;
					// first match is OK here
				}
			}
		}
		return rectF;
	}

	/**
	 * Collects floaters overlapping the guide; RectF.intersects needs a positive overlap, so
	 * floaters that only touch an edge are left out.
	 */
	private static List<RectF> findIntersecting(Rect guide, List<RectF> floaters2) {
		List<RectF> selectedFloaters = new ArrayList<RectF>();
		for (RectF floater : floaters2) {
			if (floater.intersects(guide.left, guide.top, guide.right, guide.bottom)) {
				selectedFloaters.add(floater);
			}
		}
		return selectedFloaters;
	}

	/**
	 * Turns overlapping floaters into free segments of (offset from guide.left, length), sorting
	 * the list in place by left edge and rounding edges to the nearest int. E.g. guide 10..110
	 * with floaters 30..50 and 45..70 gives (0,20) and (60,40).
	 */
	private static List<LineSegment> computeGaps(Rect guide, List<RectF> floaters2) {
		List<LineSegment> segments = new ArrayList<LineSegment>();
		if (floaters2.size() == 0) {
			segments.add(new LineSegment(0, guide.width()));
		} else {
			Collections.sort(floaters2, new Comparator<RectF>() {
				@Override
				public int compare(RectF o1, RectF o2) {
					return Float.compare(o1.left, o2.left);
				}
			});

			int pos = guide.left;
			for (RectF f : floaters2) {
				int fleft = (int) (f.left + 0.5f);
				if (fleft > pos) {
					segments.add(new LineSegment(pos - guide.left, fleft - pos));
					pos = (int) (f.right + 0.5f);
				} else {
					if (f.right >= pos) {
						pos = (int) (f.right + 0.5f);
					}
				}
				if (pos >= guide.right) {
					break;
				}
			}

			if (pos < guide.right) {
				segments.add(new LineSegment(pos - guide.left, guide.right - pos));
			}
		}
		return segments;
	}
}
