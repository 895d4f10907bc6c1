package com.lanrobex.edit.rtf.rendering;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Picture;
import android.graphics.Rect;
import android.graphics.drawable.PictureDrawable;
import android.view.View;
import android.view.inputmethod.InputConnection;

import com.lanrobex.edit.rtf.rendering.entity.Document;

import java.util.ArrayList;

/**
 * Abstract view that lays out the document from getDomInputDocument() into one recorded Picture
 * plus separate table pictures, then paints the caret or the selection on top.
 */
public abstract class RtfRenderView extends View {

	/**
	 * Static, so every instance of the view shares one value.
	 */
	protected static int zoomIndex = 3;
	/**
	 * The official document.
	 */
	protected Document document;

	/**
	 * The whole page layout.
	 */
	protected Page pageLayout = null;

	/**
	 * The caret.
	 */
	protected BlinkingCursor caret = null;

	/**
	 * The selection
	 */
	protected SelectionRenderer selection = new SelectionRenderer(this);

	/**
	 * The input connection.
	 */
	protected InputConnection inputConnection = null;

	/**
	 * The picture of the layout.
	 */
	protected Picture picture = null;

	/**
	 * Pictures of tables recorded offscreen.
	 */
	protected ArrayList<PictureDrawable> drawables = new ArrayList<PictureDrawable>();

	/**
	 * Index-aligned with drawables and rebuilt by layoutDocument().
	 */
	protected Rect[] drawableBounds = null;
	/**
	 * Horizontal offsets applied when drawing the pictures above.
	 */
	protected int[] drawableOffsets = null;

	/**
	 * Bounds of the laid-out lines, copied from the rows of the page.
	 */
	protected Rect[] lineRects = null;

	/**
	 * Offset of the left margin.
	 */
	protected final int marginOffset = RenderConstants.leftMargin - RenderConstants.lineSpacing * 2;

	public boolean needsRelayout = false;

	public boolean newCreated = false;

	private int contentWidth;
	protected int contentHeight;

	private float scale = 1.0F;
	private float pivotX = 0.0F;
	private float pivotY = 0.0F;

	public RtfRenderView(Context context) {
		super(context);
		setBackgroundColor(Color.WHITE);
		setFocusable(true);
		setFocusableInTouchMode(true);

		caret = new BlinkingCursor(this);
	}

	/**
	 * Get the entity presented.
	 * @return The document.
	 */
	public Document getDocument() {
		return document;
	}

	/**
	 * Open selection paint.
	 * @return The selection.
	 */
	public SelectionRenderer getSelection() {
		return selection;
	}

	/**
	 * Open caret.
	 * @return The caret.
	 */
	public BlinkingCursor getCaret() {
		return caret;
	}

	/**
	 * Get the zoom index.
	 * @return The zoom index.
	 */
	public static int getZoomIndex() {
		return zoomIndex;
	}

	/**
	 * Set the zoom index.
	 * @param zoomIndex New zoom Index
	 */
	public static void setZoomIndex(int zoomIndex) {
		RtfRenderView.zoomIndex = zoomIndex;
	}

	/**
	 * Scales about the pivot (x, y); onDraw() applies no scaling when scale is 0 or negative.
	 */
	public void setScale(float scale, float x, float y) {
		this.scale = scale;
		this.pivotX = x;
		this.pivotY = y;
		invalidate();
	}

	@Override
	public void onDraw(Canvas canvas) {

		// Scaled content size. Width is scale * (content width + lineSpacing), at least
		// leftMargin. Height is max(pageHeight, page height + pageHeight / 2) * scale, at least
		// pageHeight. With scale 2, width 500 and lineSpacing 10, the width is 1020.
		if (scale > 0) {
			canvas.scale(scale, scale, pivotX, pivotY);
			if (pageLayout != null) {
				float size = scale * (pageLayout.getContentWidth() + RenderConstants.lineSpacing);
				int mWidth = (int) size;
				size = RenderConstants.pageHeight > pageLayout.getHeight() + (RenderConstants.pageHeight / 2) ? RenderConstants.pageHeight
						: pageLayout.getHeight() + (RenderConstants.pageHeight / 2);
				int mHeight = (int) (size * scale);
				if (mWidth < RenderConstants.leftMargin)
					mWidth = RenderConstants.leftMargin;
				if (mHeight < RenderConstants.pageHeight)
					mHeight = RenderConstants.pageHeight;
				this.contentWidth = mWidth;
				this.contentHeight = mHeight;
			}
		}

		if (picture != null) {

			// The page picture goes first so tables, selection and caret paint over it.
			picture.draw(canvas);
		}

		// Draw the pictures recorded offscreen.
		if (drawables.size() > 0) {
			PictureDrawable pic;
			int count = drawables.size();
			Rect offset;
			for (int i = 0; i < count; ++i) {
				pic = drawables.get(i);
				// Copied so that widening the clip by one pixel on the left leaves the drawable's
				// own bounds unchanged.
				offset = new Rect(pic.getBounds());
				offset.left--;
				canvas.save();
				canvas.clipRect(offset);
				canvas.translate(-drawableOffsets[i], 0);
				canvas.drawPicture(pic.getPicture());
				canvas.restore();
			}
		}

		// Draw selection or caret.
		if (selection.isActive()) {
			if (selection.isActive()) {
				// A failure while drawing the selection clears it instead of aborting the frame.
				try {
					selection.draw(canvas);
				} catch (Exception e) {
					selection.clear();
				}
			}
		} else {
			// The caret is positioned only once the page has rows. A stopped caret is restarted
			// before it is reset.
			if (caret.isUnset() && pageLayout != null && pageLayout.rows.size() > 0) {
				if (caret.isStopped()) {
					caret.restart();
				}
				caret.reset();
			}
			if (caret.isNeedsUpdate()) {
				caret.restart();
			}
			caret.draw(canvas);
		}
		requestLayout();
	}
	
	/**
	 * Layout the document.
	 * 
	 * After changing some paragraph in the document, this method must be called
	 * to update its layout.
	 * @param refreshDocument Whether to fetch the document again from {@link #getDomInputDocument()} first.
	 */

	public void layoutDocument(boolean refreshDocument) {
		if (refreshDocument)
			document = getDomInputDocument();
		// Order matters: old rows, lines and drawables are dropped, the page is recorded, and the
		// border is recorded before endRecording() closes the picture.
		picture = new Picture();
		drawables.clear();
		drawableBounds = null;
		drawableOffsets = null;
		if (pageLayout != null) {
			pageLayout.rows.clear();
			lineRects = null;
		}

		DocumentCanvas canvas = new DocumentCanvas(picture, drawables);

		int leftMargin = RenderConstants.leftMargin;

		pageLayout = new Page(document, leftMargin);
		canvas.drawPage(pageLayout);
		// drawPage() leaves the pen past the margins and content, so it returns to the origin
		// before the outer border is drawn.
		canvas.setX(0);
		canvas.setY(0);
		canvas.drawBorder(pageLayout);
		picture.endRecording();

		ArrayList<ParagraphLayout> rows = pageLayout.rows;
		// Index-aligned with pageLayout.rows. Rows of tables recorded offscreen are not included.
		lineRects = new Rect[rows.size()];
		for (int i = 0; i < rows.size(); ++i) {
			lineRects[i] = rows.get(i).getBounds();
		}

		drawableBounds = new Rect[drawables.size()];
		drawableOffsets = new int[drawables.size()];
		for (int i = 0; i < drawables.size(); ++i) {
			drawableBounds[i] = drawables.get(i).getBounds();
		}
		contentWidth = pageLayout.getContentWidth() + RenderConstants.lineSpacing * 2;
		// At least one page tall, otherwise half a page of slack below the content. With
		// pageHeight 1000 and layout height 1800 this gives 2300.
		contentHeight = RenderConstants.pageHeight > pageLayout.getHeight() + (RenderConstants.pageHeight / 2) ? RenderConstants.pageHeight
				: pageLayout.getHeight() + (RenderConstants.pageHeight / 2);
		// Force refreshing layout and request focus.
		requestLayout();
		requestFocus();
		invalidate();
		postInvalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(resolveSize(contentWidth, widthMeasureSpec), resolveSize(contentHeight, heightMeasureSpec));
	}

	/**
	 * Returns the first row whose top..bottom, both inclusive, contains y, or -1. Needs
	 * layoutDocument() to have run.
	 */
	protected int lineAt(float y) {
		int i;
		Rect[] rb = lineRects;
		for (i = 0; i < rb.length; ++i) {
			if (rb[i].top <= y && rb[i].bottom >= y) {
				return i;
			}
		}
		return -1;
	}

	public int getContentWidth() {
		return contentWidth;
	}
	
	public void zoomIn() {
		
	}
	
	public void zoomOut() {
		
	}
	
	/**
	 * Supplies the document that layoutDocument(true) lays out.
	 */
	protected abstract Document getDomInputDocument();

	public void setNewCreated(boolean newCreated) {
		this.newCreated = newCreated;
	}

}
