/*
 * Abstract editor view that lays out a document once and then replays the recorded drawing on each
 * frame. rebuildLayout gets the model from the subclass's createDocument and has a LayoutBuilder
 * record it into one Picture plus a list of PictureDrawable segments. It then caches line and
 * segment bounds and works out the content size that onMeasure reports. onDraw replays the
 * picture, then draws each segment clipped and shifted by its own horizontal offset, then either
 * the selection handles or the cursor. The cursor methods map a (paragraph, element, offset)
 * position to lines and segments through findLineOf, which also stores the line offset that
 * placeCursorInLine reads, so rebuildLayout must run before any of them.
 */
package com.lanrobex.edit.rtf.rendering;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Picture;
import android.graphics.Rect;
import android.graphics.drawable.PictureDrawable;
import android.view.View;
import android.view.inputmethod.InputConnection;

import com.lanrobex.edit.rtf.rendering.entity.Document;
import com.lanrobex.edit.rtf.rendering.entity.DocumentNode;
import com.lanrobex.edit.rtf.rendering.entity.Element;
import com.lanrobex.edit.rtf.rendering.entity.Paragraph;
import com.lanrobex.edit.rtf.rendering.entity.Table;

import java.util.ArrayList;

public abstract class EditorView extends View {

	/**
	 * Shared by every EditorView; level 3 gives a zoom factor of 1.0, and each step above or below
	 * it multiplies in one more zoom-in or zoom-out factor in applyZoom.
	 */
	protected static int zoomLevel = 3;

	/** layout of this document **/
	protected DocumentLayout layout = null;

	/** the cursor position */
	protected CursorPosition cursor = null;

	/** the selection handles */
	protected SelectionPainter touchHandles = new SelectionPainter(this);

	/** text input connection */
	protected InputConnection inputConnection = null;

	/**
	 * Whole recorded layout, replayed as a single picture in onDraw.
	 */
	protected Picture picture = null;
	/**
	 * Segments drawn apart from the main picture; segmentBounds and segmentOffsets are parallel to
	 * this list by index.
	 */
	protected ArrayList<PictureDrawable> pictureDrawables = new ArrayList<PictureDrawable>();
	/**
	 * Cached drawable bounds, used to find which segment a vertical position hits.
	 */
	protected Rect[] segmentBounds = null;
	/**
	 * Per-segment horizontal scroll in pixels, kept between 0 and the segment's overflow by
	 * shiftSegmentOffset.
	 */
	protected int[] segmentOffsets = null;
	/**
	 * Snapshot of each line's bounds, in the same order as layout.lines.
	 */
	protected Rect[] lineBounds = null;
	/**
	 * Width available for text; a segment wider than this counts as overflowing and can be
	 * scrolled sideways.
	 */
	protected final int textWidth = LayoutConstants.PAGE_WIDTH - LayoutConstants.HORIZONTAL_MARGIN * 2;

	protected Document document;

	/**
	 * Reported by onMeasure; set unscaled in rebuildLayout and recomputed with the current scale
	 * in onDraw.
	 */
	protected int contentHeight;

	private int contentWidth;

	public boolean dirty = false;

	public boolean readOnly = false;

	protected float baseScaleX;

	protected float baseScaleY;

	/**
	 * A value of zero or less makes onDraw skip both the canvas scaling and the content size
	 * update.
	 */
	private float scale = 1.0f;

	private float pivotX = 0.0f;

	private float pivotY = 0.0f;

	public EditorView(Context context) {
		super(context);

		setBackgroundColor(Color.WHITE);
		setFocusable(true);
		setFocusableInTouchMode(true);
		cursor = new CursorPosition(this);
	}

	public Document getDocument() {
		return document;
	}

	public SelectionPainter getTouchHandles() {
		return touchHandles;
	}

	public CursorPosition getCursor() {
		return cursor;
	}

	/** create the document model */
	protected abstract Document createDocument();

	public static int getZoomLevel() {
		return zoomLevel;
	}

	public static void setZoomLevel(int zoomLevel) {
		EditorView.zoomLevel = zoomLevel;
	}

	/**
	 * Example: at zoomLevel 5 the factor is ZOOM_IN_FACTOR squared, at 1 it is ZOOM_OUT_FACTOR
	 * squared, and at 3 both loops are skipped so the factor stays 1.0.
	 */
	public void applyZoom(DocumentLayout layout) {
		double factor = 1.0;
		for (int i = zoomLevel; i > 3; i--) {
			factor = factor * LayoutConstants.ZOOM_IN_FACTOR;
		}

		for (int i = zoomLevel; i < 3; i++) {
			factor = factor * LayoutConstants.ZOOM_OUT_FACTOR;
		}

		// Table.maxTableWidth is static and multiplied in place, so every call scales the value
		// left by the previous one.
		Table.maxTableWidth = (int) (Table.maxTableWidth * factor);

		layout.scale(factor);
	}

	/**
	 * Only stores the values; the next onDraw applies them to the canvas and to the content size.
	 */
	public void setScale(float scale, float pivotX, float pivotY) {
		this.scale = scale;
		this.pivotX = pivotX;
		this.pivotY = pivotY;
		this.invalidate();
	}

	/** draw the text and cursor */
	@Override
	public void onDraw(Canvas canvas) {

		if (this.scale > 0) {
			canvas.scale(this.scale, this.scale, pivotX, pivotY);
			if (layout != null) {
				// Content width is the layout width plus one horizontal margin, times the scale,
				// and never less than PAGE_WIDTH.
				int w = (int) ((float) (layout.getWidth() + LayoutConstants.HORIZONTAL_MARGIN) * this.scale);
				// Height is the larger of VERTICAL_MARGIN and the layout height plus half a
				// margin, times the scale, and never less than VERTICAL_MARGIN.
				int h = (int) ((float) ((LayoutConstants.VERTICAL_MARGIN > (layout.getHeight() + LayoutConstants.VERTICAL_MARGIN / 2) ? LayoutConstants.VERTICAL_MARGIN
						: (layout.getHeight() + LayoutConstants.VERTICAL_MARGIN / 2))) * this.scale);

				contentWidth = w < LayoutConstants.PAGE_WIDTH ? LayoutConstants.PAGE_WIDTH : w;
				contentHeight = h < LayoutConstants.VERTICAL_MARGIN ? LayoutConstants.VERTICAL_MARGIN : h;
			}
		}

		if (picture != null) {
			picture.draw(canvas);
		}

		if (pictureDrawables.size() > 0) {
			int numSegments = pictureDrawables.size();
			for (int i = 0; i < numSegments; i++) {
				PictureDrawable pictureDrawable = pictureDrawables.get(i);
				// The bounds are copied so that widening the clip by one pixel on the left leaves
				// the drawable's own bounds unchanged.
				Rect bounds = new Rect(pictureDrawable.getBounds());
				bounds.left--;
				canvas.save();
				canvas.clipRect(bounds);
				// Shifting left by the segment's offset scrolls its content inside the fixed clip;
				// save and restore stop the clip and shift from reaching the next segment.
				canvas.translate(-segmentOffsets[i], 0);
				canvas.drawPicture(pictureDrawable.getPicture());
				canvas.restore();
			}
		}

		// While selection handles are active they are drawn instead of the cursor; an exception
		// while drawing them clears them, so later frames fall back to the cursor.
		if (touchHandles.isActive()) {
			if (touchHandles.isActive()) {
				try {
					touchHandles.draw(canvas);

				} catch (Exception e) {
					touchHandles.clear();
				}
			}
		} else {
			// The cursor only ticks when it is visible and the layout has lines, and a stale
			// position is refreshed before it ticks.
			if (cursor.isVisible() && layout.lines.size() > 0) {
				if (cursor.isStale()) {
					cursor.refresh();
				}
				cursor.tick();
			}

			if (cursor.needsUpdate()) {
				cursor.refresh();
			}

			cursor.draw(canvas);
		}

		// Asks for a new measure pass so that onMeasure picks up the content size just recomputed
		// for the current scale.
		requestLayout();
	}

	/**
	 * With needCreate false the current document is laid out again, so a document must already
	 * exist.
	 */
	public void rebuildLayout(boolean needCreate) {
		if (needCreate) {
			document = createDocument();
		}

		// create a picture to draw the whole document layout
		picture = new Picture();
		// and keep a list of separately drawn picture segments
		pictureDrawables.clear();
		// Segment caches are reset before the builder refills pictureDrawables, so indexes stay
		// aligned with the new list.
		segmentBounds = null;
		segmentOffsets = null;

		if (layout != null) {
			layout.lines.clear();
			lineBounds = null;
		}

		// The builder records into the new picture and appends each separately drawn segment to
		// pictureDrawables.
		LayoutBuilder builder = new LayoutBuilder(picture, pictureDrawables);

		// initiate the layout building:
		int pageWidth = LayoutConstants.PAGE_WIDTH;
		layout = new DocumentLayout(document, pageWidth);
		builder.setLayout(layout);

		builder.setLeftOffset(0);
		builder.setTopOffset(0);
		builder.buildLayout(layout);
		// Recording has to end before the picture can be replayed in onDraw.
		picture.endRecording();

		// cache line layout areas
		ArrayList<LineLayout> lines = layout.lines;
		lineBounds = new Rect[lines.size()];
		for (int i = 0; i < lines.size(); i++) {
			lineBounds[i] = lines.get(i).getBounds();
		}
		// cache the segments containing images for independent movement
		segmentBounds = new Rect[pictureDrawables.size()];
		// A new array starts every segment at offset 0, so each rebuild resets horizontal
		// scrolling.
		segmentOffsets = new int[pictureDrawables.size()];
		for (int i = 0; i < pictureDrawables.size(); i++) {
			segmentBounds[i] = pictureDrawables.get(i).getBounds();
		}

		// Unlike onDraw, this uses two horizontal margins and no scale; onDraw replaces the value
		// on the next frame.
		contentWidth = layout.getWidth() + LayoutConstants.HORIZONTAL_MARGIN * 2;
		contentHeight = LayoutConstants.VERTICAL_MARGIN > layout.getHeight() + LayoutConstants.VERTICAL_MARGIN / 2 ? LayoutConstants.VERTICAL_MARGIN
				: layout.getHeight()
						+ LayoutConstants.VERTICAL_MARGIN
						/ 2;

		// Re-measure for the new content size, take focus for input, and redraw.
		requestLayout();
		requestFocus();
		invalidate();
		postInvalidate();

	}

	/** set the measured size of the view to the content size */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// resolveSize keeps the content size unless the measure spec limits it (AT_MOST caps it,
		// EXACTLY replaces it).
		int w = resolveSize(contentWidth, widthMeasureSpec);
		int h = resolveSize(contentHeight, heightMeasureSpec);
		setMeasuredDimension(w, h);
	}

	/**
	 * Returns the first line whose top-to-bottom range holds y, both ends included, so a y on a
	 * shared edge picks the upper line; returns -1 if none does.
	 */
	protected int lineIndexAt(float y) {
		Rect[] bounds = lineBounds;

		for (int i = 0; i < bounds.length; i++) {
			if (bounds[i].top <= y && bounds[i].bottom >= y) {
				return i;
			}
		}

		return -1;
	}

	protected void moveToPreviousPosition(CursorPosition cursor) {
		LineLayout line = findLineOf(cursor);
		Element elem = null;
		int paragraphId = cursor.getParagraphIndex();
		int elementId = cursor.getElementIndex();
		int offset = cursor.getOffset();
		// Offset -1 is the position before the element's first character; from there the cursor
		// goes to the last element of the previous line, and stays put if there is none.
		if (offset == -1) {
			// move to the end of the previous line
			line = layout.getPreviousLine(line);
			if (line != null) {
				ArrayList<Segment> ss = line.segments;
				elem = ss.get(ss.size() - 1).getEntity();
				// elem.getType() - 1 is the offset that moveToNextPosition treats as an element's
				// last position.
				cursor.setPosition(elem.getParagraph().getIndex(), elem.getIndex(), elem.getType() - 1);
			}
		} else if (offset == 0) {
			// move to the end of the neighbouring element
			if (elementId == 0) {// first element, no previous element
				// At offset 0 of the first element, the cursor moves to -1, the line-start
				// position, rather than leaving the paragraph.
				cursor.setPosition(paragraphId, elementId, -1);
			} else {
				elem = ((Paragraph) layout.getDocument().getBlock(paragraphId)).getElement(elementId)
						.getPreviousSibling();
				cursor.setPosition(paragraphId, elem.getIndex(), elem.getType() - 1);
			}
		} else {
			// step back one character
			cursor.setPosition(paragraphId, elementId, offset - 1);
		}
	}

	/**
	 * The position is read from the view's own cursor field, and the result is written to the
	 * cursor argument.
	 */
	protected void moveToNextPosition(CursorPosition cursor) {
		LineLayout line = findLineOf(this.cursor);
		int paragraphId = this.cursor.getParagraphIndex();
		int elementId = this.cursor.getElementIndex();
		int offset = this.cursor.getOffset();
		Paragraph paragraph = (Paragraph) document.getBlock(paragraphId);
		// An element index of -1 is treated as element 0; an index past the last element, or an
		// empty paragraph, goes to the branch that searches for the next paragraph.
		if (paragraph.getElementCount() > 0 && paragraph.getElementCount() > elementId) {// normal offset
			Element elem = paragraph.getElement((elementId == -1 ? 0 : elementId));
			// At an element's last position the cursor moves to offset 0 of the next sibling, or
			// to -1 before the first element of the next line when there is no sibling.
			if (offset == elem.getType() - 1) {
				Element p = elem.getNextSibling();
				if (p != null) {
					cursor.setPosition(p.getParagraph().getIndex(), p.getIndex(), 0);
				} else {
					line = layout.getNextLine(line);
					if (line != null) {
						ArrayList<Segment> ss = line.segments;
						if (ss.size() > 0) {
							elem = ss.get(0).getEntity();
							cursor.setPosition(elem.getParagraph().getIndex(), elem.getIndex(), -1);
						}
					}
				}

			} else {
				cursor.setPosition(paragraphId, elementId, offset + 1);
			}
		} else {// search for the next paragraph
			// Example: at paragraph 2 with 6 blocks, where block 3 is not a paragraph and block 4
			// is, the loop fetches block 3, then block 4, stops with i = 5, and places the cursor
			// at (4, 0, -1); from the last block nothing is fetched and the cursor stays put.
			int blocks = document.getBlockCount();
			DocumentNode node = null;
			int i = paragraphId;
			for (i += 1; blocks > i && !(node instanceof Paragraph); node = document.getBlock(i++))
				;
			if (node instanceof Paragraph) {
				cursor.setPosition(i - 1, 0, -1);
			}
		}
	}

	/**
	 * Moves to the previous line, keeping the line offset that findLineOf just stored; nothing
	 * changes on the first line or when the cursor's line is not found.
	 */
	protected void moveToLineStart(CursorPosition cursor) {
		LineLayout line = findLineOf(cursor);
		if (line != null && layout.getPreviousLine(line) != null) {
			placeCursorInLine(layout.getPreviousLine(line), cursor);
		}
	}

	/**
	 * Same as moveToLineStart, but toward the next line.
	 */
	protected void moveToLineEnd(CursorPosition cursor) {
		LineLayout line = findLineOf(cursor);
		if (line != null && layout.getNextLine(line) != null) {
			placeCursorInLine(layout.getNextLine(line), cursor);
		}
	}

	/**
	 * Walks the segments, summing (end - start) per segment, until the target offset falls
	 * inside one. Example: segment lengths 5 and 4 add 5 and 4; target 6 stops in the second
	 * segment at startIndex + 1.
	 */
	protected void placeCursorInLine(LineLayout line, CursorPosition cursor) {
		int offset = 0;
		int targetOffset = cursor.getLineOffset();
		Segment segment = null;
		ArrayList<Segment> ss = line.segments;
		int size = ss.size();
		// A line offset of -1 selects the first segment, and the success branch below then yields
		// startIndex - 1, the line-start position.
		if (targetOffset == -1) {
			segment = ss.get(0);
			offset = 0;
		} else {
			for (int i = 0; i < size; i++) {
				segment = ss.get(i);

				int start = segment.startIndex;
				int end = segment.endIndex;
				if (offset + (end - start) <= targetOffset) {
					offset += (end - start);
				} else {

					break;
				}
				// Cleared on each iteration that does not break, so a loop that runs out of
				// segments leaves segment null and triggers the end-of-line fallback.
				segment = null;
			}
		}

		int pId = 0, eId = 0, pos = 0;
		// Example: segment lengths 5 and 4 with target 12 sum to 9 without breaking, so the cursor
		// goes to the last segment at endIndex - 1.
		if (segment == null && offset <= targetOffset && size > 0) {
			// fail to search & last line: put to the end
			segment = ss.get(size - 1);
			pId = segment.getEntity().getParagraph().getIndex();
			eId = segment.getStartOffset();
			pos = segment.endIndex - 1;
		} else {// search successfully, put to segment position
			pId = segment.getEntity().getParagraph().getIndex();
			eId = segment.getStartOffset();
			pos = segment.startIndex + targetOffset - offset;
		}

		cursor.setPosition(pId, eId, pos);
	}

	/**
	 * Returns the first line of the cursor's paragraph that holds its element and offset
	 * (startIndex <= offset < endIndex), storing in the cursor the character count from the line
	 * start; offset -1 matches the paragraph's first line. Example: segments [0,5) and [5,9) of
	 * one element with offset 6 give 5 + 1 = 6. Returns null when no line matches.
	 */
	protected LineLayout findLineOf(CursorPosition cursor) {
		int pId = cursor.getParagraphIndex(), eId = cursor.getElementIndex(), offset = cursor.getOffset();
		ArrayList<LineLayout> lines = layout.getLines();
		for (int i = 0; i < lines.size(); i++) {
			LineLayout line = lines.get(i);
			int paragraphIdx = line.getParagraphIndex();
			if (paragraphIdx == pId) {
				ArrayList<Segment> ss = line.segments;
				if (offset == -1) {
					cursor.setLineOffset(-1);
					return line;
				} else {
					int lineOffset = 0;
					for (int j = 0; j < ss.size(); j++) {
						Segment segment = ss.get(j);
						int para = segment.getEntity().getParagraph().getIndex();
						int elemId = segment.getStartOffset();
						if (para == pId && elemId == eId && segment.startIndex <= offset
								&& segment.endIndex > offset) {
							lineOffset += (offset - segment.startIndex);
							cursor.setLineOffset(lineOffset);
							return line;
						} else
							lineOffset += (segment.endIndex - segment.startIndex);
					}
				}
			}
		}

		return null;
	}

	/**
	 * Only segments wider than textWidth count, because only they can be scrolled; returns -1
	 * otherwise.
	 */
	protected int segmentIndexAtY(float y) {
		Rect[] bounds = segmentBounds;

		if (bounds.length > 0) {
			for (int i = 0; i < bounds.length; i++) {
				if (bounds[i].width() > textWidth && bounds[i].top <= y && bounds[i].bottom >= y) {
					return i;
				}
			}
		}
		return -1;
	}

	protected void shiftSegmentOffset(int segment, int delta) {
		// The upper limit is how far the segment overflows the text width.
		int maxOffset = segmentBounds[segment].width() - (LayoutConstants.PAGE_WIDTH - LayoutConstants.HORIZONTAL_MARGIN * 2);
		// Integer division damps the drag, and a delta under 5 in size moves nothing. Example:
		// offset 10 with delta 23 gives 14, and delta -7 gives 9 because Java division truncates
		// toward zero.
		int offset = segmentOffsets[segment] + delta / 5;
		if (offset < 0) {
			offset = 0;
		} else if (offset > maxOffset) {
			offset = maxOffset;
		}
		segmentOffsets[segment] = offset;
	}

	/** draw red boxes around all line layouts */
	protected void drawLineBounds(Canvas canvas) {
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setStyle(Paint.Style.STROKE);
		p.setStrokeWidth(1f);
		p.setColor(Color.RED);

		for (LineLayout line : layout.lines) {
			canvas.drawRect(line.getBounds(), p);
		}
	}

	public void onAttach() {

	}

	public void onDetach() {

	}

	public int getContentWidth() {
		return contentWidth;
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}
}
