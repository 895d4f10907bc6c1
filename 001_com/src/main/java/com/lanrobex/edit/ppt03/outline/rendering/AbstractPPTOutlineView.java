package com.lanrobex.edit.ppt03.outline.rendering;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Picture;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputConnection;

import com.lanrobex.edit.ppt03.outline.entity.OutlineParagraph;
import com.lanrobex.edit.ppt03.outline.entity.OutlineSlide;
import com.lanrobex.edit.ppt03.rendering.ui.Constants;

import java.util.ArrayList;

public abstract class AbstractPPTOutlineView extends View {

	public AbstractPPTOutlineView(Context context) {
		super(context);
		this.setBackgroundColor(Color.WHITE);
		this.setFocusable(true);
		this.setFocusableInTouchMode(true);
		
		// 为视图绑定一个光标
		mCaret = new PPTOutlineCaret(this);
	}

	protected ArrayList<OutlineSlide> mDocument;

	public ArrayList<OutlineSlide> getDocument() {
		return mDocument;
	}
	
	/** 光标对象 */
	protected PPTOutlineCaret mCaret = null;

	public PPTOutlineCaret getCaret() {
		return mCaret;
	}

	/** The entry point to the top-level slides. */
	protected PPTOutlinePage mTopLevelPage = null;

	/** The actual seneces, contains the caret and inline views. */
	protected Picture mTopLevelParagraphPicture = null;

	protected Rect[] mParagraphBounds = null;

	protected float mLastMotionX;

	protected float mLastMotionY;

	protected InputConnection mInputConnection = null;

	/** This paintable width is based on the initial width. */
	protected final int paintableWidth = Constants.VIEW_WIDTH - Constants.PAGE_MARGIN * 2;

	protected int mWidth;

	protected int mHeight;

	public boolean isEdited = false;
	/** 放大倍数 -- 默认倍数 */
	protected static int mZoomIndex = 3;

	public static int getZoomIndex() {
		return mZoomIndex;
	}

	public static void setZoomIndex(int zoomIndex) {
		mZoomIndex = zoomIndex;
	}

	@Override
	public void onDraw(Canvas canvas) {
		if (mTopLevelParagraphPicture != null) {
			mTopLevelParagraphPicture.draw(canvas);
		}

		// Needs updatePage to have run first. The caret starts with no paragraph, so the first
		// draw dereferences mTopLevelPage. Once the page has slides, the caret is placed on the
		// first paragraph that has lines.
		if (mCaret.isNull() && this.mTopLevelPage.getDocuments().size() > 0) {
			if (mCaret.isPaused()) {
				mCaret.resumeBlink();
			}
			mCaret.putAtInitialPosition();
		}

		// After updating the view, we need also to move the caret to the
		// appropriate position.
		if (mCaret.isDirty()) {
			mCaret.resumeBlink();
		}
		mCaret.draw(canvas);
	}

	/**
	 * Update flag is :
	 * If the document dirty, it's update the document object, rendering the
	 * whole page and paragraphs, UI maybe jammed; Or, only update the page
	 * 
	 * @param isDirty
	 *            Indecting whether the document dirty
	 */
	public void updatePage(boolean isDirty) {

		if (isDirty) {
			mDocument = getDomInputDocument();
		}
		// A fresh Picture is recorded on every call. Recording starts in the PPTOutlineCanvas
		// constructor, so endRecording must come after the last draw call.
		mTopLevelParagraphPicture = new Picture();

		final PPTOutlineCanvas mCanvas = new PPTOutlineCanvas(mTopLevelParagraphPicture);

		final int viewPageWidth = Constants.VIEW_WIDTH;

		mTopLevelPage = new PPTOutlinePage(mDocument, viewPageWidth);
		mCanvas.drawPage(mTopLevelPage);
		// drawPage leaves the position advanced past the content. It is reset so the frame is
		// drawn from the origin. drawPageBounds must follow drawPage, because getHeight throws
		// until a height is set.
		mCanvas.setCurrentX(0);
		mCanvas.setCurrentY(0);

		mCanvas.drawPageBounds(mTopLevelPage);

		mTopLevelParagraphPicture.endRecording();

		// Rebuild cached paragraph bounds list. That is to say, if we've
		// updated the view, then this list must also be updated to reflect the
		// updated size.
		final ArrayList<OutlineParagraph> paras = mTopLevelPage.getParagraphs();
		mParagraphBounds = new Rect[paras.size()];
		for (int i = 0; i < paras.size(); i++)
			mParagraphBounds[i] = paras.get(i).getParagraphBounds();

		// This equals the page width again: the paintable width plus one margin on each side.
		mWidth = mTopLevelPage.getPaintableWidth() + 2 * Constants.PAGE_MARGIN;
		// Takes the larger of VIEW_HEIGHT and the page height plus half a screen of slack. With
		// VIEW_HEIGHT 800, a 1000 px page gives 1400 and a 200 px page gives 800.
		mHeight = Constants.VIEW_HEIGHT > mTopLevelPage.getHeight()
				+ Constants.VIEW_HEIGHT / 2 ? Constants.VIEW_HEIGHT
				: mTopLevelPage.getHeight() + Constants.VIEW_HEIGHT / 2;

		// Request parent to layout
		this.requestLayout();

		// Reset the focus.
		this.requestFocus();

		// Invalidate myself so that the document will be repainted.
		this.invalidate();

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// Only change the scroll division.
		int width = resolveSize(mWidth, widthMeasureSpec);
		int height = resolveSize(mHeight, heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	/**
	 * Given a y coordinate, this call will tell which paragraph does it belong
	 * to.
	 * 
	 * @param y
	 * @return the paragraph index, or -1 if none
	 */
	protected int inParagraph(float y) {
		// The first match wins. Both edges are inclusive, so a y on a shared edge goes to the
		// earlier paragraph. mParagraphBounds is null until updatePage has run.
		final Rect[] boundses = mParagraphBounds;
		for (int i = 0; i < boundses.length; i++) {
			if ((boundses[i].top <= y && boundses[i].bottom >= y)) {
				return i;
			}
		}
		return -1;
	}

	protected void drawDebuggingLineDrawables(Canvas canvas) {

	}

	protected abstract ArrayList<OutlineSlide> getDomInputDocument();
}
