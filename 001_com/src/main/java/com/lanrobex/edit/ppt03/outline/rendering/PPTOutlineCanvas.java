/*
 * Records the outline into a Picture through a running X/Y cursor. The constructor starts
 * recording; drawPage fills a white background, lets each slide draw itself against this canvas
 * and page, then stores the measured height on the page. drawPageBounds strokes a frame of that
 * height at the cursor, so drawPage must come first. Both share one static Paint whose style and
 * colour are reset before each use.
 */
package com.lanrobex.edit.ppt03.outline.rendering;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Picture;
import android.graphics.Rect;

import com.lanrobex.edit.ppt03.outline.entity.OutlineSlide;
import com.lanrobex.edit.ppt03.rendering.ui.Constants;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 绘制内容到装载它画布的利器
 *
 */
public class PPTOutlineCanvas{

	public PPTOutlineCanvas(Picture topLevelParagraphPicture) {
		// The returned canvas stays valid until the caller calls endRecording on the same Picture.
		mTopLevelParagraphCanvas =topLevelParagraphPicture.beginRecording(0,0);
		


	}
	private boolean mTopLevelTableMode=false;
	

	public boolean inTopLevelTableMode() {
		return mTopLevelTableMode;

	}

	public int getCurrentX() {
		return mCurrentX;
	}

	public int getCurrentY() {
		return mCurrentY;
	}

	public void setCurrentX(int x) {
		mCurrentX = x;
	}

	public void setCurrentY(int y) {
		mCurrentY = y;
	}

	/**
	 * The compound assignment narrows the int-plus-float sum by truncation, so 10 plus 2.7 stores
	 * 12.
	 */
	public void addCurrentY(float delta) {
		mCurrentY += delta;
	}

	public void addCurrentX(int delta) {
		mCurrentX += delta;
	}
	private int mCurrentX;

	private int mCurrentY;

	private final Canvas mTopLevelParagraphCanvas;
	

	public Canvas getCanvas() {
		return mTopLevelParagraphCanvas;
	
	}

	public void drawPage(PPTOutlinePage page) {
		page.setStartX(mCurrentX);
		page.setStartY(mCurrentY);

		// Height is the total advance from here: with margin 20 and two slides each moving Y by
		// 100, it is 20 + 124 + 124 + 20 = 288.
		int initY = mCurrentY;

		PPTOutlineCanvas.mPaint.setStyle(Paint.Style.FILL);
		PPTOutlineCanvas.mPaint.setColor(Color.WHITE);
		// Height is not known yet, so the background spans the fixed view height.
		getCanvas().drawRect(mCurrentX, mCurrentY, mCurrentX + page.getWidth(),
				mCurrentY + Constants.VIEW_HEIGHT, PPTOutlineCanvas.mPaint);

		mCurrentX += page.getMargin();
		mCurrentY += page.getMargin();

		int contentStartX = mCurrentX;
		ArrayList<OutlineSlide> documents = page.getDocuments();
		for (Iterator<OutlineSlide> iter = documents.iterator(); iter.hasNext();) {
			OutlineSlide d = iter.next();
			d.drawOutline(this, page);
			// Just a new line
			mCurrentY += 24;
			mCurrentX = contentStartX;
		}

		mCurrentY += page.getMargin();

		int pageHeight = (mCurrentY - initY);
		page.setHeight(pageHeight);
	}

	public void drawPageBounds(PPTOutlinePage page) {
		PPTOutlineCanvas.mPaint.setStrokeWidth(1);
		PPTOutlineCanvas.mPaint.setStyle(Paint.Style.STROKE);
		PPTOutlineCanvas.mPaint.setColor(Constants.DEFAULT_COLOR);
		// The minus one keeps the right stroke inside the page width.
		getCanvas().drawRect(mCurrentX, mCurrentY, mCurrentX + page.getWidth()
				- 1, mCurrentY + page.getHeight(), PPTOutlineCanvas.mPaint);
	}

	protected static boolean isChineseLetter(char c) {
		if (c >= 0x4e00 && c <= 0x9fa5) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Empty strings return false; otherwise every char must be an ASCII letter.
	 */
	protected static boolean isEnglishWord(String s) {
		if (s.length() == 0){
			return false;
		}

		char c = s.charAt(0);// 获取单词的首字母
		if (!isEnglishLetter(c))
			return false;

		char[] temp = s.toCharArray();// 将字符放到数组中
		for (char i : temp) {
			if (!isEnglishLetter(i))// 判断其它字符是否为英文字母
			{
				return false;
			}
		}
		return true;
	}

	protected static boolean isEnglishLetter(char c) {

		if ((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z')) {
			return true;
		} else {
			return false;

		}
	}

	private static Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/** Paint for debugging borders. */
	private static Paint debuggingPaint = null;

	protected void drawDebuggingBorder(Rect bounds) {
		if (debuggingPaint == null) {
			debuggingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			debuggingPaint.setStyle(Paint.Style.STROKE);
			debuggingPaint.setStrokeWidth(1);
			debuggingPaint.setColor(Color.RED);
		}
	}
	@Override
	public String toString() {
		return String.format("OliveCanvas[x=%d, y=%d]", mCurrentX, mCurrentY);
	}
	

}
