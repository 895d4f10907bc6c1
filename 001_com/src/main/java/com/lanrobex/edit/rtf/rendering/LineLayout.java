package com.lanrobex.edit.rtf.rendering;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import com.lanrobex.edit.rtf.rendering.entity.Element;
import com.lanrobex.edit.rtf.rendering.entity.Paragraph;
import com.lanrobex.edit.rtf.rendering.entity.TextEntity;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Represents a horizontal line of text.
 * 
 */
public class LineLayout {

	/**
	 * Must be set through setLayout before placeCursorAt, which asks it for the previous line.
	 */
	private DocumentLayout layout;
	float width = 0.0f;
	float height = 0.0f;
	/**
	 * Null until draw has run.
	 */
	Rect bounds;
	private Paragraph paragraph;

	/** whether a list marker is drawn before this line */
	private boolean showMarker = false;

	ArrayList<Segment> segments = new ArrayList<Segment>();

	public LineLayout(Paragraph paragraph) {
		this.paragraph = paragraph;
	}

	public void enableMarker() {
		this.showMarker = true;
	}

	public boolean isMarkerEnabled() {
		return showMarker;
	}

	public int getParagraphIndex() {
		return paragraph.getIndex();
	}

	/**
	 * Turns a tap x into a cursor position and a 2-pixel-wide caret spanning the line's height.
	 * Segment bounds must already exist, so the line must have been drawn.
	 */
	public void placeCursorAt(float hitX, CursorPosition cursor) {
		// work out offset:
		int l = bounds.left;
		int t = bounds.top;
		int b = bounds.bottom;

		int offset = -1;
		int pId = -1, eId = -1;
		boolean leftMost = false, rightMost = false;
		if (hitX >= bounds.left && hitX <= bounds.right) {
			Segment segment = null;
			int i = 0;
			for (i = 0; i < segments.size(); i++) {
				segment = segments.get(i);
				if (hitX <= segment.bounds.right) {
					break;
				}
			}
			// With i at -1 the previous-segment step below is skipped, and the last segment tried
			// is used.
			if (i >= segments.size()) {
				// no segment contains hitX
				i = -1;
			}

			int[] seOffset = new int[1];
			int delta = segment.hitTestX(hitX, seOffset);

			// Before-first-unit is expressed as the last unit of the previous segment, which is
			// the same text position.
			if (seOffset[0] == -1 && i - 1 >= 0) {
				// left-most position, move it to previous segment's end
				segment = segments.get(i - 1);
				Element seent = segment.getEntity();
				Paragraph para = seent.getParagraph();
				pId = para.getIndex();
				eId = seent.getIndex();
				l = delta;
				offset = segment.endIndex - 1;
			} else {
				Element seent = segment.getEntity();
				Paragraph para = seent.getParagraph();
				pId = para.getIndex();// get its paragraph id
				eId = seent.getIndex();// get its element id
				l = delta;
				offset = segment.startIndex + seOffset[0];
			}

			// A caret that lands exactly on a line edge falls through to the start or end handling
			// below.
			if (l == bounds.left) {
				leftMost = true;
			} else if (l == bounds.right) {
				rightMost = true;
			}
		}

		if (hitX > bounds.right || rightMost) {
			// place the cursor at the end of the line
			int size = segments.size();
			Segment segment = segments.get(size - 1);
			// A trailing spacer of a text entity takes no caret, so the end goes after the segment
			// before it. A lone spacer falls back to the line start.
			if (segment instanceof SpacerSegment && ((SpacerSegment) segment).getEntity() instanceof TextEntity) {
				if (size == 1) {// only 1 segment: use the line start
					leftMost = true;
				} else {
					segment = segments.get(size - 2);
					l = segment.bounds.right;
					Element seent = segment.getEntity();
					Paragraph para = seent.getParagraph();
					pId = para.getIndex();// get its paragraph id
					eId = seent.getIndex();// get its element id
					offset = segment.endIndex - 1;
				}

			} else {
				l = bounds.right;
				Element seent = segment.getEntity();
				Paragraph para = seent.getParagraph();
				pId = para.getIndex();// get its paragraph id
				eId = seent.getIndex();// get its element id
				offset = segment.endIndex - 1;
			}
		}

		if (hitX < bounds.left || leftMost) {
			// place the cursor at the start of the line
			l = bounds.left;
			Segment segment = segments.get(0);
			Element seent = segment.getEntity();
			// a previous line of the same paragraph takes the position at its end
			LineLayout line = layout.getPreviousLine(this);
			if (line != null && line.getParagraphIndex() == getParagraphIndex()) {
				segment = line.segments.get(line.segments.size() - 1);
				seent = segment.getEntity();
				Paragraph para = seent.getParagraph();
				pId = para.getIndex();// get its paragraph id
				eId = seent.getIndex();// get its element id
				offset = segment.endIndex - 1;
			} else {
				Paragraph para = seent.getParagraph();
				pId = para.getIndex();// get its paragraph id
				eId = seent.getIndex();// get its element id
				// Starting at startIndex 0 this yields -1, the before-element offset.
				offset = segment.startIndex - 1;
			}
		}

		Rect bounds = new Rect(l, t, l + 2, b);
		cursor.setBounds(bounds);
		cursor.setPosition(pId, eId, offset);
	}

	public void setLayout(DocumentLayout layout) {
		this.layout = layout;
	}

	public Rect getBounds() {
		return bounds;
	}

	/**
	 * width is the sum of the added segment widths.
	 */
	public void addSegment(Segment segment) {
		segments.add(segment);
		width += segment.width;
	}

	/**
	 * The line height is the tallest segment height seen.
	 */
	public void updateHeight(float h) {
		if (h > height) {
			height = h;
		}
	}

	/** once the layout is complete, draw the segments comprising this line */
	public void draw(LayoutBuilder builder, DocumentLayout layout) {
		// The builder's Y advances by half the padding and then the height, which gives the
		// baseline; after the segments it advances another half padding for the bottom.
		int top = builder.getY();

		builder.advance((float) (LayoutConstants.LINE_PADDING / 2));
		builder.advance(height);

		float left = builder.getX();
		float baseline = builder.getY();

		// Centre adds half the free width and right adds all of it. Example: layout width 400 and
		// content 100 give +150 or +300. The indent is then added for every alignment.
		if (paragraph.getAlignment() != Paragraph.Alignment.LEFT) {
			float w = 0;
			for (Segment segment : segments) {
				w += segment.width;
			}

			w += paragraph.getLeftIndent() * LayoutConstants.INDENT_WIDTH;

			if (paragraph.getAlignment() == Paragraph.Alignment.CENTER) {
				left += (layout.getWidth() - w) / 2;
			} else if (paragraph.getAlignment() == Paragraph.Alignment.RIGHT) {
				left += layout.getWidth() - w;
			}
		}

		left += paragraph.getLeftIndent() * LayoutConstants.INDENT_WIDTH;

		if (showMarker) {
			// numbered marker
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setColor(Color.BLACK);
			paint.setStyle(Paint.Style.FILL);
			// isKeepTogether selects a numbered marker showing getRightIndent(); otherwise a
			// bullet of radius 3 is drawn at two thirds of an indent before the text.
			if (paragraph.isKeepTogether()) {
				paint.setTextSize(height * 0.75f);
				builder.getCanvas().drawText(paragraph.getRightIndent() + ".", left - LayoutConstants.INDENT_WIDTH,
						baseline, paint);
			} else {
				// bullet marker
				Path circle = new Path();
				circle.addCircle(left - (LayoutConstants.INDENT_WIDTH * 2) / 3, baseline - height / 2, 3,
						Path.Direction.CW);
				builder.getCanvas().drawPath(circle, paint);
			}
		}

		int l = (int) left;
		int r = l;

		Iterator<Segment> it = segments.iterator();
		while (it.hasNext()) {
			Segment segment = it.next();
			segment.draw(builder.getCanvas(), left, baseline, height);

			// r tracks the farthest right edge of the drawn segments.
			float right = left + segment.leftOffset + segment.width;
			if (right > r) {
				r = (int) (right);
			}

			// A dry run neither extends the builder bounds nor registers the line, so layout.lines
			// holds only real draws, in draw order.
			if (!builder.isDryRun()) {
				builder.extendBounds(segment.getBounds());
			}
		}

		builder.advance((float) (LayoutConstants.LINE_PADDING / 2));
		int b = builder.getY();

		bounds = new Rect(l, top, r, b);
		if (!builder.isDryRun()) {
			layout.addLine(this);
		}
	}
}
