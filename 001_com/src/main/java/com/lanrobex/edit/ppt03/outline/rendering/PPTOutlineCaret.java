/*
 * Keeps an editing caret as slide, shape, paragraph, run and in-run offset indices, turns that
 * location into a 2-pixel-wide rectangle using the view's top-level page, and blinks it. A
 * paragraph index of -1 means no position. setDirty pauses drawing; the view's onDraw resumes
 * blinking, which restarts a Timer whose task flips visibility and asks the view to repaint only
 * the caret rectangle. draw rebuilds stale bounds from the location and, if any index lookup
 * throws, falls back to putAtInitialPosition.
 */
package com.lanrobex.edit.ppt03.outline.rendering;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelXorXfermode;
import android.graphics.Rect;
import android.graphics.Xfermode;
import android.util.Log;

import com.lanrobex.edit.ppt03.outline.entity.OutlineLine;
import com.lanrobex.edit.ppt03.outline.entity.OutlineParagraph;
import com.lanrobex.edit.ppt03.outline.entity.OutlineShape;
import com.lanrobex.edit.ppt03.outline.entity.OutlineSlide;
import com.lanrobex.edit.ppt03.outline.entity.OutlineTextInline;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class PPTOutlineCaret {

	public PPTOutlineCaret() {
		super();
	}

	public PPTOutlineCaret(AbstractPPTOutlineView view) {
		super();
		mView=view;
	}

	/** The slide to which it belongs. */
	private int mSlideIndex=-1;
	
	private int mShapeIndex=-1;
	
	/**
	 * -1 is the no-position marker read by isNull.
	 */
	private int mParagraphIndex=-1;
	/** The run to which it belongs */
	private int mRunIndex=-1;

	/** The offset in run */
	private int mInRunOffset=-1;
	
	/** The inline offset */
	private int mInlineOffset=-1;

	private boolean mDirty=false;

	private boolean mVisible;
	
	private Rect mBounds = new Rect();
	
	private Paint mCaretPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	
	/**
	 * pauseBlink cancels and drops this Timer; resetBlinkTimer creates a new one, since a
	 * cancelled Timer cannot schedule again.
	 */
	private Timer mTimer=new Timer();
	private TimerTask mBlinkTask;
	
	private AbstractPPTOutlineView mView;
	
	private boolean mPaused = false;

	/** The period of how often the caret blinks. */
	private static final int CARET_BLINK_PERIOD = 500;
	
	/**
	 * draw picks one of these two XOR modes by mVisible, so the same rectangle alternates
	 * appearance on each blink.
	 */
	private final Xfermode mWhitePixelXorXfermode = new PixelXorXfermode(
			Color.WHITE);
	private final Xfermode mBlackPixelXorXfermode = new PixelXorXfermode(
			Color.BLACK);
	

	public void draw(Canvas canvas) {
		// After setDirty nothing is drawn until resumeBlink or resetBlinkTimer clears the pause.
		if (mPaused) {
			return;
		}
		if (mVisible) {
			mCaretPaint.setXfermode(mWhitePixelXorXfermode);
		} else {
			mCaretPaint.setXfermode(mBlackPixelXorXfermode);
		}
		if (mDirty) {
			// Rebuild the bounds according to it's location
			try {
				constructBoundsByLocation();
			} catch (Exception e) {
				Log.e("", "slide[" + mSlideIndex + "], shape[" + mShapeIndex
						+ "], paragraph[" + mParagraphIndex + "], run["
						+ mRunIndex + "], char[" + mInRunOffset + "]");
				Log.e("", "",e);
				// The fallback only marks the caret dirty again; this frame still draws the
				// previous rectangle.
				this.putAtInitialPosition();
			}

		}
		canvas.drawRect(mBounds, mCaretPaint);
	}

	public int getSlideIndex() {
		return mSlideIndex;
	}

	public int getShapeIndex() {
		return mShapeIndex;
	}

	public int getParagraphIndex() {
		return mParagraphIndex;
	}
	

	public int getRunIndex() {
		return mRunIndex;
	}

	public int getInRunOffset() {
		return mInRunOffset;
	}

	
	
	/**
	 * @param mInlineOffset the mInlineOffset to set
	 */
	public void setInlineOffset(int mInlineOffset) {
		this.mInlineOffset = mInlineOffset;
	}

	/**
	 * @return the mInlineOffset
	 */
	public int getInlineOffset() {
		return mInlineOffset;
	}

	/**
	 * Get the string format location parameters.
	 * 
	 * @return
	 */
	public String getLocationParams() {
		// The inline offset is not included, e.g. "0,1,2,-1,-1".
		return mSlideIndex+","+
				mShapeIndex+","+
				mParagraphIndex+","
				+
				mRunIndex+","+
				mInRunOffset;
	}

	
	/**
	 * Only the paragraph index is cleared, which is enough for isNull; the other indices keep
	 * their values.
	 */
	public void setNull(){
		mParagraphIndex=-1;
	}
	
	public boolean isNull(){
		return mParagraphIndex==-1;
	}
	
	public boolean isDirty() {
		return mDirty;
	}

	public void setDirty() {
		mDirty=true;
		mPaused = true;
	}

	public boolean isVisible() {
		return mVisible;
	}
	
	public void setBounds(Rect bounds){
		// The caller's Rect is kept without copying, while getBounds hands out a copy.
		mBounds=bounds;
		mDirty=false;
		this.resetBlinkTimer();
	}
	
	public Rect getBounds(){
		return new Rect(mBounds);
	}
	public void pauseBlink() {
		if (mBlinkTask != null) {
			mBlinkTask.cancel();
		}
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
		mPaused = true;
		// Clearing the paragraph index makes isNull true, so the view's next onDraw resumes
		// blinking and places the caret again when the page has slides.
		mParagraphIndex=-1;
	}
	
	public boolean isPaused(){
		return mPaused;
	}
	
	public void resumeBlink() {
		this.resetBlinkTimer();
	}
	
	public void resetBlinkTimer() {
		if (mBlinkTask != null) {
			mBlinkTask.cancel();
		}
		if (mTimer == null) {
			mTimer = new Timer();
		}
		// purge drops the cancelled task from the queue before the replacement is scheduled.
		mTimer.purge();
		mBlinkTask = new TimerTask() {
			public void run() {
				mVisible=!mVisible;
				if(mView!=null){
					// The task runs on the Timer thread, hence postInvalidate instead of
					// invalidate.
					mView.postInvalidate(mBounds.left, mBounds.top, mBounds.right, mBounds.bottom);
				}
			}
		};
		// First toggle after 500/5 = 100 ms, then every 500 ms.
		mTimer.scheduleAtFixedRate(mBlinkTask, CARET_BLINK_PERIOD/5, CARET_BLINK_PERIOD);
		mVisible = false;
		mPaused = false;
	}
	

	/**
	 * Neither marks the caret dirty nor changes the inline offset; the rectangle follows the new
	 * location only after setDirty or refreshCaret.
	 */
	public void setLocation(int slideIndex, int shapeIndex, int paragraphIndex,
			int runIndex, int runOffset) {
		mSlideIndex = slideIndex;
		mShapeIndex = shapeIndex;
		mParagraphIndex = paragraphIndex;
		mRunIndex = runIndex;
		mInRunOffset = runOffset;
	}
	
	/**
	 * Needs the view's page already built by updatePage. The first paragraph that has at least one
	 * line supplies the indices; with none, the paragraph index stays -1 and the next bounds
	 * rebuild gives an empty Rect.
	 */
	public void putAtInitialPosition(){
		//locate a new position
		PPTOutlinePage page = mView.mTopLevelPage;
		
		this.mSlideIndex = 0;
		this.mShapeIndex = 0;
		this.mParagraphIndex = -1;
		this.mRunIndex = -1;
		this.mInRunOffset = -1;
		this.mInlineOffset=0;
		
		/** Setup inline paragraph index. */
		ArrayList<OutlineParagraph> paragraphs = page.getParagraphs();
		for(int paraIndex=0;paraIndex<paragraphs.size();paraIndex++){
			OutlineParagraph para = paragraphs.get(paraIndex);
			ArrayList<OutlineLine> lineDrawables=para.getLines();
			if(lineDrawables.size()>0){
				OutlineShape shape=para.getParentShape();
				OutlineSlide slide=shape.getParentSlide();
				this.mSlideIndex = slide.getSlideIndex();
				this.mShapeIndex = shape.getShapeIndex();
				mParagraphIndex=para.getParagraphIndex();
				mRunIndex=-1;
				mInRunOffset=-1;
				break;
			}
		}
		
		mDirty=true;
		resetBlinkTimer();
	}

	private void constructBoundsByLocation() {
		if (mParagraphIndex == -1) {
			mBounds = new Rect();
		} else {
			PPTOutlinePage page = mView.mTopLevelPage;
			final OutlineSlide slide = page.getSlide(mSlideIndex);
			final OutlineShape shape = slide.getShape(mShapeIndex);
			final OutlineParagraph paragraph = shape.getParagraph(mParagraphIndex);
			ArrayList<OutlineLine> possibleLineDrawables=paragraph.getLines();

			int x, y1, x1, y2;

			// For a paragraph without any lines the caret appears at the
			// left boundary of the paragraph.
			if (possibleLineDrawables.size() == 0) {

				x = paragraph.getParagraphBounds().left;
				x1 = x + 2;

				y1 = paragraph.getParagraphBounds().top;
				y2 = paragraph.getParagraphBounds().bottom;
				mBounds = new Rect(x, y1, x1, y2);

			} else {

				OutlineTextInline x_inD = null;
				// A run index and offset that are both zero or negative take the first-line branch
				// below.
				if (mRunIndex > 0 || mInRunOffset > 0 ) {
					int k, line_count, drawable_count;

					line_count = possibleLineDrawables.size();
					for (k = 0; k < line_count; k++) {

						// Try to find us location inside the line.
						ArrayList<OutlineTextInline> drawables = possibleLineDrawables.get(k).getInlines();
						drawable_count = drawables.size();
						for (int m = 0; m < drawable_count; m++) {
							x_inD = drawables.get(m);
							int index = x_inD.getTextRun().getIndex();
							// Both ends are inclusive, so an offset equal to one inline's end char
							// matches that inline before the next one.
							if (index == mRunIndex && mInRunOffset >= x_inD.getStartChar() && mInRunOffset <= x_inD.getEndChar()) {
								break;
							}
							x_inD = null;
						}
						if (x_inD != null)
							break;
					}

					// Sum the widths of the chars before the offset.
					float drawable_width = 0;
					float widths[] = x_inD.getWidths();
					// Example: start char 3, offset 5 and widths 6 and 7 give 13, so x is the
					// inline's left edge plus 13.
					for (k = 0;k < mInRunOffset - x_inD.getStartChar(); k++) {
						drawable_width += widths[k];
					}

					x = x_inD.getBounds().left + (int)drawable_width;
					y1 = x_inD.getBounds().top;
					y2 = x_inD.getBounds().bottom;
					// Every branch gives the caret a fixed 2-pixel width.
					x1 = x + 2;
					
					mBounds = new Rect(x, y1, x1, y2);
				} else {
					//  Just put at the begining of the first line.
					final OutlineLine line = possibleLineDrawables.get(0);
					x = line.getBounds().left;
					x1 = x + 2;
					y1 = line.getBounds().top;
					y2 = line.getBounds().bottom;
					mBounds = new Rect(x, y1, x1, y2);
				}
			}

		}
		mDirty = false;
	
	}

	/**
	 * Rebuilds bounds outside draw, with the same fallback to the initial position on failure.
	 */
	public void refreshCaret() {
		try {
			constructBoundsByLocation();
		} catch (Exception e) {
			Log.e("", "slide[" + mSlideIndex + "], shape[" + mShapeIndex
					+ "], paragraph[" + mParagraphIndex + "], run["
					+ mRunIndex + "], char[" + mInRunOffset + "]");
			Log.e("", "",e);
			this.putAtInitialPosition();
		}
		
	}

	public int getCaretHeight() {
		// This is the rectangle's bottom y coordinate in view space, not its top-to-bottom size.
		return mBounds.bottom;
	}

	
}
