/*
 * Blinking text caret for the outline view, holding its position as slide, shape, paragraph, run
 * and in-run offset indices. A paragraph index of -1 means the caret has no position. Bounds are
 * computed lazily: callers change the location and mark the caret dirty, and the next draw
 * resolves the indices against the view's laid-out page into a 2-pixel-wide rectangle. If that
 * lookup throws, the caret falls back to the initial position. A Timer task flips the visibility
 * flag every 500 ms and posts an invalidate of the caret rectangle. draw picks one of two XOR
 * transfer modes according to that flag.
 */
package com.lanrobex.edit.ppt07.outline.rendering;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelXorXfermode;
import android.graphics.Rect;
import android.graphics.Xfermode;
import android.util.Log;

import com.lanrobex.edit.ppt07.outline.entity.OutlineLine;
import com.lanrobex.edit.ppt07.outline.entity.OutlineParagraph;
import com.lanrobex.edit.ppt07.outline.entity.OutlineShape;
import com.lanrobex.edit.ppt07.outline.entity.OutlineSlide;
import com.lanrobex.edit.ppt07.outline.entity.OutlineTextInline;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class PPTOutlineCaret {

	/**
	 * Milliseconds between visibility flips; the first flip comes 100 ms after scheduling.
	 */
	private static final int CARET_BLINK_PERIOD = 500;

	private Timer mTimer = new Timer();

	private TimerTask mBlinkTask;

	private Rect mBounds = new Rect();

	private boolean mVisible;

	private AbstractPPTOutlineView mView = null;

	private Paint mCaretPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private final Xfermode mWhitePixelXorXfermode = new PixelXorXfermode(
			0xFFFFFFFF);
	private final Xfermode mBlackPixelXorXfermode = new PixelXorXfermode(
			0xFF000000);

	// location params
	private int mSlideIndex = -1;
	private int mShapeIndex = -1;
	private int mParagraphIndex = -1;
	private int mRunIndex = -1;
	private int mInRunOffset = -1;
	private int mInlineOffset = -1;
	

	private boolean mDirty = false;
	private boolean mPaused = false;

	public PPTOutlineCaret() {

	}

	public PPTOutlineCaret(AbstractPPTOutlineView view) {
		mView = view;
	}

	public void draw(Canvas canvas) {
		// A paused caret draws nothing; setDirty pauses it, so it stays hidden until resumeBlink
		// clears the pause.
		if (mPaused) {
			return;
		}
		if (mVisible)
			mCaretPaint.setXfermode(mWhitePixelXorXfermode);
		else
			mCaretPaint.setXfermode(mBlackPixelXorXfermode);

		// When the lookup fails, the caret logs its indices and resets. The reset marks it dirty
		// again and restarts the timer, so this frame draws the old bounds and the next draw
		// recomputes them.
		if (mDirty) {
			try {
				constructBoundsByLocation();
			} catch (Exception e) {
				String caretLocationMessage = "slide[" + mSlideIndex + "], shape["
						+ mShapeIndex + "], paragraph[" + mParagraphIndex + "], run["
						+ mRunIndex + "], char[" + mInRunOffset + "]";
				Log.e("", caretLocationMessage);
				Log.e("", "", e);
				putAtInitialPosition();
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
	
	public void setInlineOffset(int inlineOffset) {
		this.mInlineOffset = inlineOffset;
	}
	
	public int getInlineOffset() {
		return mInlineOffset;
	}

	public String getLocationParams() {
		// slide,shape,paragraph,run,offset
		return mSlideIndex + "," + mShapeIndex + "," + mParagraphIndex + ","
				+ mRunIndex + "," + mInRunOffset;
	}

	/**
	 * Only the paragraph index is cleared; the other indices remain but are ignored while isNull
	 * is true.
	 */
	public void setNull() {
		mParagraphIndex = -1;
	}

	public boolean isNull() {
		return mParagraphIndex == -1;
	}
 
	public boolean isDirty() {
		return mDirty;
	}
	
	/*
	 *  mark the caret bounds dirty and pause blink.
	 */
	public void setDirty() {
		mDirty = true;
		mPaused = true;
	}

	public boolean isVisible() {
		return mVisible;
	}

	/**
	 * Explicit bounds bypass the location lookup, clear the dirty flag and restart blinking.
	 */
	public void setBounds(Rect bounds) {
		mBounds = bounds;
		mDirty = false;
		resetBlinkTimer();
	}

	public Rect getBounds() {
		// Returns a copy, so changes made by the caller do not move the caret.
		return new Rect(mBounds);
	}

	/**
	 * Clearing the paragraph index means the next onDraw places the caret at the initial position
	 * again whenever the page has slides.
	 */
	public void pauseBlink() {
		if (mBlinkTask != null) {
			mBlinkTask.cancel();
		}
		mTimer.purge();
		mPaused = true;

		// reset the location params.
		mParagraphIndex = -1;
	}

	public boolean isPaused() {
		return mPaused;
	}

	public void resumeBlink() {
		resetBlinkTimer();
	}

	public void resetBlinkTimer() {
		// Create a TimerTask to do the blink
		if (mBlinkTask != null) {
			// The previous task is cancelled and purged so that only one task flips visibility at
			// a time.
			mBlinkTask.cancel();
		}
		mTimer.purge();
		mBlinkTask = new TimerTask() {
			@Override
			public void run() {
				mVisible = !mVisible;
				if (mView != null) {
					mView.postInvalidate(mBounds.left, mBounds.top,
							mBounds.right, mBounds.bottom);
				}
			}
		};

		// Schedule the blink operation
		mTimer.scheduleAtFixedRate(mBlinkTask, 100, CARET_BLINK_PERIOD);
		mVisible = false;
		mPaused = false;
	}

	public void setLocation(int slideIndex, int shapeIndex,
			int paragraphIndex, int runIndex, int runOffset) {
		mSlideIndex = slideIndex;
		mShapeIndex = shapeIndex;
		mParagraphIndex = paragraphIndex;
		mRunIndex = runIndex;
		mInRunOffset = runOffset;
	}

	/*
	 * initialize the caret with the view.
	 */
	public void putAtInitialPosition() {
		
		// Needs the page that the view's updatePage built.
		PPTOutlinePage page = mView.mTopLevelPage;
		mSlideIndex = 0;
		mShapeIndex = 0;
		mParagraphIndex = -1;
		mRunIndex = -1;
		mInRunOffset = -1;
		mInlineOffset = 0;
		
		// get the top paragraph
		ArrayList<OutlineParagraph> paragraphs = page.getParagraphs() ;
		// Takes the first paragraph in page order that has at least one line. If none has lines,
		// the indices stay at 0, 0, -1 and the caret remains null.
		for (int i = 0; i < paragraphs.size(); i++) {
			OutlineParagraph paragraph = paragraphs.get(i) ;
			ArrayList<OutlineLine> lines = paragraph.getLines() ;
			if(lines.size() <= 0) {
				continue ;
			}
			OutlineShape shape = paragraph.getParentShape() ;
			OutlineSlide slide = shape.getParentSlide() ;
			mSlideIndex = slide.getSlideIndex() ; 
			mShapeIndex = shape.getShapeIndex() ;
			mParagraphIndex = paragraph.getParagraphIndex() ; 
			mRunIndex = -1;
			mInRunOffset = -1;
			break ; 
		}

		mDirty = true;
		resetBlinkTimer();
	}

	/*
	 * Compute the caret bounds from the current location params.
	 */
	private void constructBoundsByLocation() {
		// No paragraph gives an empty rectangle, so nothing visible is drawn.
		if (mParagraphIndex == -1) {
			mBounds = new Rect();
		} else {
			PPTOutlinePage page = mView.mTopLevelPage;
			OutlineSlide slide = page.getSlide(mSlideIndex) ;
			OutlineShape shape = slide.getShape(mShapeIndex) ;
			OutlineParagraph paragraph = shape.getParagraph(mParagraphIndex) ;
			
			ArrayList<OutlineLine> possibleLineDrawables = paragraph
					.getLines();
			// A paragraph without lines gets a 2-pixel bar at the left edge of its bounds,
			// spanning their full height.
			if (possibleLineDrawables.size() == 0) {
				int left = paragraph.getParagraphBounds().left;
				int right = left + 2;
				int top = paragraph.getParagraphBounds().top;
				int bottom = paragraph.getParagraphBounds().bottom;
				mBounds = new Rect(left, top, right, bottom);
			} else {
				OutlineTextInline inLinedrawable = null;

				// Run index 0 with offset 0 (or below) means the paragraph start, which uses the
				// first line's left edge; anything else is searched line by line.
				if (mRunIndex > 0 || mInRunOffset > 0) {
					// has to use run index and in-run offset to determine drawable

					for (int i = 0; i < possibleLineDrawables.size(); i++) {
						OutlineLine lineDrawable = possibleLineDrawables.get(i);
						
						// When a line ends in a break that belongs to the caret's run, an offset
						// of 0 or less puts the caret at that line's right end. A positive offset
						// puts it at the start of the next line.
						if (lineDrawable.getBreakInline()!= null && lineDrawable
								.getBreakInline().getBreakRun().getIndex() == mRunIndex) {
							if (mInRunOffset <= 0) {
								lineDrawable = possibleLineDrawables.get(i);
								int left = lineDrawable.getBounds().right;
								int top = lineDrawable.getBounds().top;
								int bottom = lineDrawable.getBounds().bottom;
								int right = left + 2;
								mBounds = new Rect(left, top, right, bottom);
								mDirty = false;

								return;
							} else {
								lineDrawable = possibleLineDrawables.get(i + 1);
								int left = lineDrawable.getBounds().left;
								int top = lineDrawable.getBounds().top;
								int bottom = lineDrawable.getBounds().bottom;
								int right = left + 2;
								mBounds = new Rect(left, top, right, bottom);
								mDirty = false;
								return;
							}
						}
						ArrayList<OutlineTextInline> inLineDrawables = lineDrawable
								.getInlines();
						for (int j = 0; j < inLineDrawables.size(); j++) {
							inLinedrawable = inLineDrawables.get(j);
							// A match needs the same run and an offset from startChar to endChar
							// inclusive. An offset on the boundary between two inlines therefore
							// picks the earlier one.
							if (inLinedrawable.getTextRun().getIndex() == mRunIndex
									&& mInRunOffset >= inLinedrawable
											.getStartChar()
									&& mInRunOffset <= inLinedrawable
											.getEndChar()) {
								break;
							}
							inLinedrawable = null;
						}
						if (inLinedrawable != null) {
							break;
						}
					}

					// x is the inline's left edge plus the widths of the characters before the
					// offset. For an inline starting at character 4 with widths 6 each, offset 6
					// lands 12 pixels right of its left edge.
					float offset = 0;
					float[] widths = inLinedrawable.getWidths();
					for (int i = 0; i < mInRunOffset - inLinedrawable.getStartChar(); i++) {
						offset += widths[i];
					}
					int left = inLinedrawable.getBounds().left + (int) (offset);
					int top = inLinedrawable.getBounds().top;
					int bottom = inLinedrawable.getBounds().bottom;
					int right = left + 2;
					mBounds = new Rect(left, top, right, bottom);

				} else {
					OutlineLine lineDrawable = possibleLineDrawables
							.get(0);
					int left = lineDrawable.getBounds().left;
					int right = left + 2;
					int top = lineDrawable.getBounds().top;
					int bottom = lineDrawable.getBounds().bottom;
					mBounds = new Rect(left, top, right, bottom);
				}
			}
		}
		mDirty = false;
	}
 
	public void refreshCaret() {
		try {
			constructBoundsByLocation();
		} catch (Exception e) {
			String caretLocationMessage = "slide[" + mSlideIndex + "], shape["
					+ mShapeIndex + "], paragraph[" + mParagraphIndex + "], run["
					+ mRunIndex + "], char[" + mInRunOffset + "]";
			Log.e("", caretLocationMessage);
			Log.e("", "", e);
			putAtInitialPosition();
		}
	}

	public int getCaretHeight() {
		// Returns the caret's bottom y coordinate, not its height.
		return mBounds.bottom;
	}
}
