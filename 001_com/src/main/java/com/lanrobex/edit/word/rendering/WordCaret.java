/*
 * Tracks a text insertion point as a (block, run, in-run offset) location plus an on-screen
 * rectangle, and blinks it on a background timer. setDirty marks the rectangle stale, and draw or
 * contructBounds rebuilds it from the lines of the view's top-level page; any failure during the
 * rebuild moves the caret to the start of the first line. A timer task flips mVisible every 500 ms
 * and asks the view to repaint just the caret rectangle, while draw picks a white or black XOR
 * mode from that flag. Pausing cancels the task and clears the location, and resetBlinkTimer
 * starts blinking again.
 */
package com.lanrobex.edit.word.rendering;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelXorXfermode;
import android.graphics.Rect;
import android.graphics.Xfermode;
import android.util.Log;

import com.lanrobex.edit.word.rendering.entity.Run;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/*
 * 插入点
 * */
public class WordCaret {

	/**
	 * Blink period in milliseconds given to scheduleAtFixedRate, so visibility flips twice per
	 * second.
	 */
	private static final int CARET_BLINK_PERIOD = 500;

	private Timer mTimer;
	private TimerTask mBlinkTask;
	private Rect mBounds; // 插入点的bounds

	private boolean mVisible; // 光标是否可见，0.5秒切换一次
	private Paint mCaretPaint;
	private final Xfermode mWhitePixelXorXfermode;
	private final Xfermode mBlackPixelXorXfermode;
	/**
	 * The location triple: a block index of -1 means no location (see isNull), and an in-run
	 * offset of -1 means before the run's first character, which places the caret at the line's
	 * left edge.
	 */
	private int mBlockIndex;
	private int mRunIndex;
	private int mInRunOffset;
	/**
	 * Only stored and returned here; putAtInitialPosition resets it to 0.
	 */
	private int mInLineOffset;
	//标记是否为脏数据
	private boolean mDirty;
	//闪烁暂停
	private boolean mPaused;
	private AbstractWordView mView;

	public WordCaret() {
		mTimer = new Timer();
		mBounds = new Rect();
		mCaretPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mWhitePixelXorXfermode = new PixelXorXfermode(Color.WHITE);
		mBlackPixelXorXfermode = new PixelXorXfermode(Color.BLACK);
		mBlockIndex = -1;
		mRunIndex = -1;
		mInRunOffset = -1;
		mInLineOffset = 0;
		mDirty = false;
		mPaused = false;
	}
	
		/**
		 * Rebuilding bounds and resetting to the initial position both read mView, so a caret
		 * built with the no-argument constructor only holds the location and bounds it is given.
		 */
		public WordCaret(AbstractWordView view) {
			this();
			mView = view;
		}

		/**
		 * Does nothing while paused, and setDirty also pauses, so a stale rectangle is not painted
		 * until resetBlinkTimer runs again (through setBounds, resumeBlink or
		 * putAtInitialPosition).
		 */
		public void draw(Canvas canvas) {
			if(!mPaused){
				// Switching the XOR mode on each timer tick is what makes the same rectangle
				// appear and disappear.
				if (mVisible) {
					mCaretPaint.setXfermode(mWhitePixelXorXfermode);
				} else {
					mCaretPaint.setXfermode(mBlackPixelXorXfermode);
				}
				// On failure the location is logged and reset to the first line;
				// putAtInitialPosition sets mDirty again, so this call paints the old rectangle
				// and the next draw rebuilds from the new location.
				if (mDirty) {
					try {
						constructBoundsByLocation();
					} catch (Exception e) {
						Log.e("", "block["+mBlockIndex+"],run["+mRunIndex+"],inRun["+mInRunOffset+"]");
						Log.e("", "", e);
						putAtInitialPosition();
					}
				}
				canvas.drawRect(mBounds, mCaretPaint);
			}
		}

		public int getBlockIndex() {
			return mBlockIndex;
		}

		public int getRunIndex() {
			return mRunIndex;
		}

		public int getInRunOffset() {
			return mInRunOffset;
		}

		/**
		 * Only the block index is cleared; the run index and offset keep their old values.
		 */
		public void setNull(){
			mBlockIndex = -1;
		}

		public boolean isNull(){
			return mBlockIndex == -1;
		}

		public boolean isDirty(){
			return mDirty;
		}

		/**
		 * Pausing as well keeps draw from painting the old rectangle until blinking restarts.
		 */
		public void setDirty(){
			mDirty = true;
			mPaused = true;
		}

		public boolean isVisible(){
			return mVisible;
		}

		/**
		 * Stores the given Rect itself, clears the dirty flag and restarts the blink cycle, which
		 * also resets mVisible to false.
		 */
		public void setBounds(Rect r) {
			mBounds = r;
			mDirty = false;

			resetBlinkTimer();
		}

		/**
		 * Returns a copy, so callers cannot change the caret's rectangle through it.
		 */
		public Rect getBounds() {
			return new Rect(mBounds);
		}

		/**
		 * purge drops the cancelled task from the timer queue; pausing also turns the caret into a
		 * null location.
		 */
		public void pauseBlink(){
			if(mBlinkTask != null )
				mBlinkTask.cancel();
			mTimer.purge();
			
			mPaused = true;
			//设置为null
			mBlockIndex = -1;
		}

		public boolean isPaused(){
			return mPaused;
		}

		public void resumeBlink(){
			resetBlinkTimer();
		}

		/**
		 * The task runs on the timer thread, which is why it uses postInvalidate; the first toggle
		 * comes after 100 ms and then every CARET_BLINK_PERIOD.
		 */
		public void resetBlinkTimer() {
			//a TimerTask can only be scheduled once, so cancel the previous one first
			if(mBlinkTask != null )
				mBlinkTask.cancel();
			mTimer.purge();
			
			mBlinkTask = new TimerTask() {

				@Override
				public void run() {
					mVisible = !mVisible;
					if (mView != null && mBounds != null) {
						mView.postInvalidate(mBounds.left, mBounds.top,
								mBounds.right, mBounds.bottom);
					}

				}
			};
			mTimer.scheduleAtFixedRate(mBlinkTask, 100, CARET_BLINK_PERIOD);// 间隔半秒闪烁一次
			mVisible = false;
			mPaused = false;
		}
		
		public void setLocation(int blockIndex,int runIndex,int inRunOffset){
			mBlockIndex = blockIndex;
			mRunIndex = runIndex;
			mInRunOffset = inRunOffset;
		}

	public void setInlineOffset(int offset){
		mInLineOffset = offset;
	}
	
	public int getInlineOffset(){
		return mInLineOffset;
	}

	/**
	 * Parses the "block,run,offset" form built by WordSelection, e.g. "3,1,4" gives block 3, run
	 * 1, offset 4; the dirty flag is not set here.
	 */
	public void setLocation(String location) {
		String[] paras = location.split(",");
		mBlockIndex = Integer.parseInt(paras[0]);
		mRunIndex = Integer.parseInt(paras[1]);
		mInRunOffset = Integer.parseInt(paras[2]);
	}


		/**
		 * Returns true if the bounds were rebuilt, or false after falling back to the initial
		 * position, whose bounds are rebuilt on the next dirty draw.
		 */
		public boolean contructBounds(){
			try {
				constructBoundsByLocation();
				return true;
			} catch (Exception e) {
				Log.e("", "block["+mBlockIndex+"],run["+mRunIndex+"],inRun["+mInRunOffset+"]");
				Log.e("", "", e);
				putAtInitialPosition();
				return false;
			}
		}

		//设置光标的初始位置：第一行的第一个run之前
		public void putAtInitialPosition() {
			// Uses the run of the first inline drawable on the first line with offset -1, i.e.
			// before its first character; an empty page leaves all three indices at -1.
			WordPage pag=mView.mTopLevelPage;
			ArrayList<LineDrawable> lineDrawables=pag.lineDrawables;
			if(lineDrawables.size() > 0){
				LineDrawable lineDrawable = lineDrawables.get(0);
				InlineDrawable drawable=lineDrawable.mDrawables.get(0);
				Run run=drawable.getRun();
				int blockIndex=run.getParentParagraph().getIndex();
				int runIndex= run.getIndex();
				mBlockIndex=blockIndex;
				mRunIndex=runIndex;
				mInRunOffset=-1;
				
			}else{
				mBlockIndex=-1;
				mRunIndex=-1;
				mInRunOffset=-1;
			}
			
			mInLineOffset=0;

			mDirty = true;

			resetBlinkTimer();
		}

		/**
		 * For offset -1, a 2 px rectangle is placed at the left of the block's first line.
		 * Otherwise it finds the inline drawable of the caret's run whose [startIndex, endIndex)
		 * holds the offset and adds up character widths through the offset, so the caret sits
		 * after that character. Example: startIndex 10, offset 12 and widths 5, 6, 7 give 18, so
		 * left = line left + offsetX + 18.
		 */
		private void constructBoundsByLocation(){
			if(mBlockIndex != -1){
				int i = 0;
				ArrayList<LineDrawable> lineDrawables = mView.mTopLevelPage
						.getLineDrawables();

				ArrayList<LineDrawable> possibleLineDrawables = new ArrayList<LineDrawable>();
				for (i = 0; i < lineDrawables.size(); i++) {
					LineDrawable lineDrawable = lineDrawables.get(i);
					if (lineDrawable.getBlockIndex() == mBlockIndex) {
						possibleLineDrawables.add(lineDrawable);
					}
				}
				LineDrawable lineDrawable = null;
				InlineDrawable inLinedrawable = null;
				if (mInRunOffset == -1) {
					lineDrawable = possibleLineDrawables.get(0);
					int left = lineDrawable.mBounds.left;
					int right = left+2;//插入点的宽度为2px
					int top = lineDrawable.mBounds.top;
					int bottom = lineDrawable.mBounds.bottom;
					mBounds = new Rect(left, top, right, bottom);
				} else {

					for (i = 0; i < possibleLineDrawables.size(); i++) {
						lineDrawable = possibleLineDrawables.get(i);
						ArrayList<InlineDrawable> inLineDrawables = lineDrawable.mDrawables;
						int j = 0;
						for (j = 0; j < inLineDrawables.size(); j++) {
							inLinedrawable = inLineDrawables.get(j);
							if ((inLinedrawable.getRunIndex() == mRunIndex)
									&& mInRunOffset >= inLinedrawable.startIndex
									&& mInRunOffset < inLinedrawable.endIndex) {

								break;
							} else {
								inLinedrawable = null;
							}
						}
						if (inLinedrawable != null) {
							break;
						} else {
							lineDrawable = null;
						}
					}

					float[] widths = inLinedrawable.getWidths();

					float inDrawableOffsetX = 0;

					for (i = 0; i <= mInRunOffset - inLinedrawable.startIndex; i++) {
						inDrawableOffsetX += widths[i];
					}
					int left = lineDrawable.mBounds.left
							+ (int) inLinedrawable.offsetX
							+ (int) inDrawableOffsetX;
					int top = lineDrawable.mBounds.top;
					int bottom = lineDrawable.mBounds.bottom;
					int right = left+2;
					mBounds = new Rect(left, top, right, bottom);
				}
			}
			else{
				// With no location the empty rectangle draws nothing.
				mBounds = new Rect();
			}

			mDirty = false;
		}

		/**
		 * 得到插入点底部的y坐标
		 */
		public int getCaretHeight() {
			return mBounds.bottom;
		}
}
