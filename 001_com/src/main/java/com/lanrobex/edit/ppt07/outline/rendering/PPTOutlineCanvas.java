/*
 * Wraps the recording Canvas of a Picture together with a drawing cursor; layout code reads the
 * cursor, draws there and advances it. drawPage paints a white background, steps in by the page
 * margin, and lets each slide draw itself. After each slide it adds a gap and returns x to the
 * content edge, then stores the height used on the page. drawPageBounds outlines the page at the
 * cursor using that stored height, so it must follow drawPage. Static helpers classify characters
 * and words.
 */
package com.lanrobex.edit.ppt07.outline.rendering;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Picture;
import android.graphics.Rect;

import com.lanrobex.edit.ppt07.outline.entity.OutlineSlide;
import com.lanrobex.edit.ppt07.rendering.ui.Constants;

import java.util.ArrayList;

public class PPTOutlineCanvas {
	/**
	 * Static and shared, so each drawing method sets its own style and colour before use.
	 */
	private static Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Canvas mTopLevelParagraphCanvas;
	private int mCurrentX;
	private int mCurrentY;
	private boolean mTopLevelTableMode = false;
	private static Paint debuggingPaint ; 
	
	public PPTOutlineCanvas(Picture topLevelParagraphPicture) {
		mTopLevelParagraphCanvas = topLevelParagraphPicture.beginRecording(0, 0);
	}

	public boolean inTopLevelTableMode() {
		return mTopLevelTableMode;
	}

	public int getCurrentX() {
		return mCurrentX;
	}

	public int getCurrentY() {
		return mCurrentY;
	}

	public void setCurrentX(int currentX) {
		mCurrentX = currentX;
	}

	public void setCurrentY(int currentY) {
		mCurrentY = currentY;
	}

	/**
	 * The compound assignment narrows the float sum to int, dropping the fraction: 10 plus 2.7
	 * gives 12.
	 */
	public void addCurrentY(float deltaY) {
		mCurrentY += deltaY;
	}
	
	public void addCurrentX(int deltaX) {
		mCurrentX += deltaX;
	}

	public Canvas getCanvas() {
		return mTopLevelParagraphCanvas;
	}


	public void drawPage(PPTOutlinePage page) {
		
		// the page has the position of the drawing point
		page.setStartX(mCurrentX) ;
		page.setStartY(mCurrentY) ;
		
		// record initial y
		int startY = mCurrentY ;
		
		// background is white
		mPaint.setStyle(Paint.Style.FILL) ; 
		mPaint.setColor(Color.WHITE) ; 
		// The background is VIEW_HEIGHT tall whatever height the content reaches.
		getCanvas().drawRect(mCurrentX, mCurrentY, mCurrentX + page.getWidth(), mCurrentY + Constants.VIEW_HEIGHT, mPaint) ;
		
		// page level
		mCurrentX += page.getMargin() ;
		
		mCurrentY += page.getMargin() ; 
		
		int contentStartX = mCurrentX ; 
		
		ArrayList<OutlineSlide> documents = page.getDocuments() ;
		for (OutlineSlide document : documents) {
			document.drawOutline(this, page) ;
			
			// Fixed 24-pixel gap after every slide.
			mCurrentY += 24 ; 
			
			mCurrentX = contentStartX ;
			
		}
		/*
		 * Add page margin to top level paragraph page.
		 */
		mCurrentY += page.getMargin() ;
		
		// Covers both margins, the slides and the gaps. With a margin of 20 and two slides of 100:
		// 20+100+24+100+24+20 = 288.
		int pageHeight = mCurrentY -startY ; 
		page.setHeight(pageHeight) ;
		
	}
	
	
	public void drawPageBounds(PPTOutlinePage page) {
		
		mPaint.setStrokeWidth(1) ;
		
		mPaint.setStyle(Paint.Style.STROKE) ;
		
		mPaint.setColor(Constants.DEFAULT_COLOR) ;
		
		// The right edge is placed one pixel inside the page width.
		getCanvas().drawRect(mCurrentX, mCurrentY, mCurrentX + page.getWidth() - 1, mCurrentY + page.getHeight(), mPaint) ;
		
	}
	
	protected static boolean isChineseLetter(char ch) {
		// Covers the range U+4E00 to U+9FA5 of the CJK Unified Ideographs block; extension
		// characters and CJK punctuation return false.
		return ch >= 0x4E00 && ch <= 0x9FA5;
	}
	
	protected static boolean isEnglishWord(String word) {
		// True only for a non-empty string made entirely of ASCII letters; an empty string,
		// digits, apostrophes or accented letters make it false.
		if(word.length() == 0) {
			return false ;
		}
		char ch = word.charAt(0) ;
		if(!isEnglishLetter(ch)) {
			return false ;
		} else {
			char[] wordCharArray = word.toCharArray() ;
			for (char ch1 : wordCharArray) {
				if(!isEnglishLetter(ch1)) {
					return false ;
				}
			}
			return true ; 
		}
		
	}
	
	protected static boolean isEnglishLetter(char ch) {
		return (ch >= 'A' && ch <= 'Z') || (ch >= 'a' && ch <= 'z');
	}
	
	protected void drawDebuggingBorder(Rect border) {
		// Builds the shared red stroke paint once, on the first call.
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
