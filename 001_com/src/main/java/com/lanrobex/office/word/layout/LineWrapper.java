package com.lanrobex.office.word.layout;

import android.graphics.Rect;
import android.graphics.RectF;

import com.lanrobex.office.word.content.WrapObject;
import com.lanrobex.office.word.layout.paragraph.TextLine;
import com.lanrobex.office.word.layout.paragraph.TextSegment;
import com.lanrobex.office.word.layout.table.TableBlock;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Finds horizontal gaps between wrap objects on a line rectangle. The rectangle moves down one
 * pixel at a time until a gap is wide enough.
 */
class LineWrapper {

    static TableBlock layoutLine(int startIndex, int endIndex, int width, int height, int floatPosition){
        return createLayoutBox(false, -1, 0, startIndex, 1000000, endIndex, width, height, floatPosition, new ArrayList<WrapObject>()).asLeaf();
    }
	static TextLine layoutFloatingBlock(int parentID, int parentLeft, int startIndex, int endIndex, int endIndex1, int width, int height, int floatPosition, List<WrapObject> wrapObjects){
		return createLayoutBox(true, parentID, parentLeft, startIndex, endIndex, endIndex1, width, height, floatPosition, wrapObjects).asGroup();
	}

	/**
	 * The rectangle spans parentLeft to endIndex horizontally and starts at startIndex with height
	 * width + height. Right must exceed left or this throws.
	 */
	private static AbstractLayoutBox createLayoutBox(boolean isRow, int parentID, int parentLeft, int startIndex, int endIndex, int endIndex1, int width, int height, int floatPosition, List<WrapObject> wrapObjects) {
		/* Sanity checks, just to be safe */
		int contentWidth = endIndex - parentLeft;
		if (contentWidth <= 0) {
			throw new IllegalArgumentException("wrong arguments: left [" + parentLeft
					+ "] >= right [" + endIndex + "]");
		}

		// The required right edge is capped at the content width. For example, left 100 and right
		// 400 give 300, so a requirement of 500 becomes 300.
		if (endIndex1 > contentWidth) {
			endIndex1 = contentWidth;
		}

		int boxHeight = width + height;
		AbstractLayoutBox layoutBox;
		if(isRow){
            layoutBox = AbstractLayoutBox.createRow(parentID, parentLeft);
		} else {
            layoutBox = AbstractLayoutBox.createRootBox();
		}
        // This is used only when isRow, and is null otherwise.
        TextLine textLine = layoutBox.asGroup();

        layoutBox.setHeight(height);
		Rect rect = new Rect(parentLeft, startIndex, endIndex, startIndex + boxHeight);

		/* First, collect all objects with coordinates. */
		List<RectF> layoutObjects = new ArrayList<RectF>();

		for (WrapObject wrap : wrapObjects) {
			RectF rectF = wrap.getBounds();
			// Only top moves, so each rectangle grows taller by floatPosition.
			rectF.top -= floatPosition;
			layoutObjects.add(rectF);
		}

		boolean layoutFinished = false;

		List<TextSegment> layout = null;
		while (!layoutFinished) {
			/*
			 * Check for things that intersect the line's rectangle using borders. Ie. we want
			 * intersections, not just containment, on the vertical axis.
			 */
			List<RectF> intersect = filterIntersecting(rect, layoutObjects);

			/* Divide the space between objects into line segments */
			layout = splitSegments(rect, intersect);

            // Drops leading segments whose right edge falls short of endIndex1. Segments after the
            // first that fits are kept whatever their width.
            for (Iterator<TextSegment> it = layout.iterator(); it.hasNext();) {
                TextSegment segment = it.next();
                if (segment.getRight() < endIndex1) {
                    it.remove();
                } else {
					/* this segment is wide enough */
                    break;
                }
            }

			if (layout.isEmpty()) {
				/* No space. Move the line down one pixel. */
				rect.offset(0, 1);
			} else {
                int textRowTop = rect.top;
				layoutBox.setX(textRowTop);

				/*
				 * The descent is the distance to the next object below. Without one, a huge
				 * margin is used.
				 */
				RectF nearest = findNearestBelow(rect, layoutObjects);

				// When nothing lies below, a large fixed margin is used instead.
				final int INT32_MAX = 1000000000;
				if (nearest == null) {
					layoutBox.setY(INT32_MAX - textRowTop);
				} else {
					layoutBox.setY((int) (nearest.top - textRowTop));
				}
                if(isRow){
                    textLine.setSegments(layout);
                }
				layoutFinished = true;
			}
		}
		return layoutBox;
	}

	/**
	 * Returns the object whose top lies strictly below rect.bottom with the smallest gap. Touching
	 * or overlapping objects are ignored, and the result is null if none qualify.
	 */
	private static RectF findNearestBelow(Rect rect, List<RectF> layoutObjects) {
		/* Look for things below us */
		RectF nearest = null;
		int bottom = rect.bottom;

		float minOffset = Integer.MAX_VALUE;

		for (RectF object : layoutObjects) {
			if (object.top <= bottom) {
				continue;
			}

			float off = object.top - bottom;
			if (off < minOffset) {
				minOffset = off;
				nearest = object;
			}
		}
		return nearest;
	}

	private static List<RectF> filterIntersecting(Rect rect, List<RectF> layoutObjects) {
		List<RectF> intersect = new ArrayList<RectF>();

		for (RectF obj : layoutObjects) {
            // RectF.intersects uses strict comparisons, so an object merely touching an edge does
            // not block the line.
            if (obj.intersects(rect.left, rect.top, rect.right, rect.bottom)) {
                intersect.add(obj);
            }
		}
		return intersect;
	}

	/**
	 * Returns free gaps as an offset from rect.left and a width, ordered left to right.
	 */
	private static List<TextSegment> splitSegments(Rect rect, List<RectF> intersect) {
		final List<TextSegment> layout = new ArrayList<TextSegment>();

		/*
		 * As for the line segments, we must first check that there are any!
		 */
		if (intersect.size() == 0) {
			// The offset is always 0 because offsets are relative to rect.left.
			layout.add(new TextSegment(rect.left - rect.left, rect.width()));
		} else {
			/* We must sort on the Left sides */
            Collections.sort(intersect, new Comparator<RectF>() {
                @Override
                public int compare(RectF left, RectF right) {
                    return Float.compare(left.left, right.left);
                }
            });

			/* Scan the rectangles, counting offsets. */
			int sl = rect.left;

			for (RectF obj : intersect) {
				// Edges are rounded to the nearest pixel.
				int start = (int) (0.5f + obj.left);
				int end = (int) (0.5f + obj.right);

				/* OK, now, this is what is available! */
				if (start > sl) {
					// For example, on a line from 0 to 100 with objects spanning 20 to 30 and 50
					// to 60, this yields (0,20), (30,20) and finally (60,40).
					layout.add(new TextSegment(sl - rect.left, start - sl));
					sl = end;
				} else if (obj.right >= sl) {
					sl = end;
				} else {
					continue;
				}

				/*
				 * If the start of the next segment has moved beyond the end of the line, then
				 * we're done.
				 */
				if (sl >= rect.right) {
					return layout;
				}
			}

			/* But wait! There might be one more left over... */
			if (sl < rect.right) {
				layout.add(new TextSegment(sl - rect.left, rect.right - sl));
			}
		}
		return layout;
	}

}
