/*
 * Android view that replays a recorded outline of slides and overlays a blinking caret. updatePage
 * rebuilds everything in order: it gets the slide list from the subclass, lays out and records a
 * PPTOutlinePage through PPTOutlineCanvas, caches each paragraph's bounds for hit testing, sizes
 * the view, then requests layout, focus and a redraw. onDraw replays the picture and then
 * positions and draws the caret. The caret reads mTopLevelPage, so updatePage must run before the
 * first draw.
 */
package com.lanrobex.edit.ppt07.outline.rendering;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Picture;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputConnection;

import com.lanrobex.edit.ppt07.outline.entity.OutlineParagraph;
import com.lanrobex.edit.ppt07.outline.entity.OutlineSlide;
import com.lanrobex.edit.ppt07.rendering.ui.Constants;

import java.util.ArrayList;

public abstract class AbstractPPTOutlineView extends View {

	/**
	 * Static, so one zoom index is shared by every outline view.
	 */
	protected static int mZoomIndex = 3;
	protected PPTOutlinePage mTopLevelPage = null;
	protected PPTOutlineCaret mCaret = null;
	protected int mWidth;
	protected int mHeight;
	protected float mLastMotionX;
	protected float mLastMotionY;
	protected InputConnection mInputConnection = null;
	protected Picture mTopLevelParagraphPicture = null;
	/**
	 * Index i holds the bounds of the page's paragraph i. The array is rebuilt by each updatePage
	 * and is null until the first call.
	 */
	protected Rect[] mParagraphBounds = null;
	protected ArrayList<OutlineSlide> mDocument;
	
	protected abstract ArrayList<OutlineSlide> getDomInputDocument();
	
	/*
	 * draw debugging border and padding lines for all drawables
	 */
	protected void drawDebuggingLineDrawables(Canvas canvas) { }
	
	/**
	 * Width left for content once the page margin is taken off both sides.
	 */
	final protected int paintableWidth = Constants.VIEW_WIDTH
			- Constants.PAGE_MARGIN * 2;

	public boolean isEdited = false;

	public AbstractPPTOutlineView(Context context) {

		super(context);

		setBackgroundColor(Color.WHITE);
		// init text editor fields
		setFocusable(true);
		setFocusableInTouchMode(true);
		mCaret = new PPTOutlineCaret(this);
	}

	public ArrayList<OutlineSlide> getDocument() {
		return mDocument;
	}
	
	   
	public PPTOutlineCaret getCaret() {
		return mCaret;
	}
	
	public static int getZoomIndex() {
		return mZoomIndex ; 
	}
	
	public static void setZoomIndex(int zoomIndex) {
		mZoomIndex = zoomIndex ; 
	} 
	

	@Override
	public void onDraw(Canvas canvas) {
		if (mTopLevelParagraphPicture != null) {
			mTopLevelParagraphPicture.draw(canvas);
		}
		// init the caret if it's null.
		if (mCaret.isNull()) {
			if (mTopLevelPage.getDocuments().size() > 0) {
				if (mCaret.isPaused()) {
					mCaret.resumeBlink();
				}
				mCaret.putAtInitialPosition();
			}
		}
		// A dirty caret was paused by setDirty; resuming clears the pause so that the draw below
		// recomputes its bounds instead of returning early.
		if (mCaret.isDirty()) {
			mCaret.resumeBlink();
		}
		
		mCaret.draw(canvas);
	}
	
	public void updatePage(boolean documentDirty) {
		mDocument = getDomInputDocument();
	
		mTopLevelParagraphPicture = new Picture();
		final PPTOutlineCanvas wordCanvas = new PPTOutlineCanvas(
				mTopLevelParagraphPicture);
	
		int viewPageWidth = Constants.VIEW_WIDTH;
		 
		mTopLevelPage = new PPTOutlinePage(mDocument, viewPageWidth);
	
		wordCanvas.drawPage(mTopLevelPage);
		
		// drawPage leaves the cursor at the bottom of the page, so it is reset to the origin
		// before the border is drawn around the whole page.
		wordCanvas.setCurrentX(0) ;
	 	wordCanvas.setCurrentY(0);
		wordCanvas.drawPageBounds(mTopLevelPage) ;
		
		mTopLevelParagraphPicture.endRecording();
		

		// generate paragraph bounds
		ArrayList<OutlineParagraph> paragraphs = mTopLevelPage.getParagraphs();
		mParagraphBounds = new Rect[paragraphs.size()];
		for (int i = 0; i < paragraphs.size(); i++) {
			mParagraphBounds[i] = paragraphs.get(i).getParagraphBounds();
		}
		mWidth = mTopLevelPage.getPaintableWidth() + Constants.PAGE_MARGIN * 2;
		// Height is the larger of VIEW_HEIGHT and the page height plus half of VIEW_HEIGHT; with
		// VIEW_HEIGHT 800 and a page of 1000 it comes to 1400.
		mHeight = Constants.VIEW_HEIGHT > mTopLevelPage.getHeight() + Constants.VIEW_HEIGHT / 2 ? Constants.VIEW_HEIGHT
				: mTopLevelPage.getHeight() + Constants.VIEW_HEIGHT / 2;

		// invalidate requestLayout will cause onMeasure executed.
		requestLayout();
		requestFocus();
		invalidate();
	}
	
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// resolveSize lets an EXACTLY spec from the parent override the wanted size and an AT_MOST
		// spec cap it.
		int width = resolveSize(mWidth, widthMeasureSpec);
		int height = resolveSize(mHeight, heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	/**
	 * Get the index of the paragraph containing the y ordinate, or -1.
	 */
	protected int inParagraph(float y) {
		// Both edges are inclusive and the first match wins, so a y on a border shared by two
		// paragraphs goes to the earlier one. This throws if updatePage has not filled the array.
		Rect[] paragraphBounds = mParagraphBounds;
		for (int i = 0; i < paragraphBounds.length; i++) {
			if (paragraphBounds[i].top <= y && paragraphBounds[i].bottom >= y) {
				return i;
			}
		}
		return -1;
	}
}
