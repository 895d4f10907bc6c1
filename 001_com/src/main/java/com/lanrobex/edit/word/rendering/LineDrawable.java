/*
 * One laid-out line of a paragraph, held as a list of inline drawables. Layout adds drawables,
 * summing their widths into mX and keeping the tallest height through updateHeight. draw then
 * places them with alignment and list indentation and records the line's bounds. locateCaret turns
 * a click x into a caret rectangle and a block, run and offset location. It reads mBounds set by
 * draw and the page set through setParentPage, so both must come first, and it indexes mDrawables,
 * which must not be empty.
 */
package com.lanrobex.edit.word.rendering;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import com.lanrobex.edit.word.rendering.entity.Paragraph;
import com.lanrobex.edit.word.rendering.entity.Run;
import com.lanrobex.edit.word.rendering.entity.TextRun;

import java.util.ArrayList;
import java.util.Iterator;

public class LineDrawable {
	private WordPage mParent;
	float mX = 0;
	float mHeight = 0;

	private Paragraph mParagraph;

	private boolean mListLine = false;
	public void setListLine() {
		mListLine = true;
	}
	public boolean isListLine() {
		return mListLine;
	}

	public int getBlockIndex() {
		return mParagraph.getIndex();
	}

	ArrayList<InlineDrawable> mDrawables = new ArrayList<InlineDrawable>();

	/**
	 * Null until draw runs; spans from above the top half row space to below the bottom one.
	 */
	Rect mBounds;


	/**
	 * @param paragraph
	 *            the paragraph that this drawable belongs to.
	 */
	
	public LineDrawable(Paragraph paragraph) {
		mParagraph = paragraph;
	}
	/**
	 * inRunOffset is the index within the run of the character the caret follows, so
	 * drawable.startIndex - 1 places it before that drawable's first character.
	 */
	public void locateCaret(float clickX, WordCaret caret) {
		
		int blockIndex = -1;
		int runIndex = -1;
		int inRunOffset = -1;
		
		int caretY0 = mBounds.top;
		int caretY1 = mBounds.bottom;
		int caretX0 = mBounds.left;
        
		boolean judgeToLeft = false;
		boolean judgeToRight = false;

		if (clickX >= mBounds.left && clickX <= mBounds.right) {
			
			InlineDrawable drawable = null;
			int currentInlineDrawableIndex = -1;
			
			// Finds the first drawable reaching clickX; if none does, drawable is left as the last
			// one and the index stays -1.
			for (int i = 0; i < mDrawables.size(); i++) {
				drawable = mDrawables.get(i);

				if (clickX <= drawable.bounds.right) {
					
					currentInlineDrawableIndex = i;
					break;
				}
			}
			

			int inInlineDrawableOffsetResult[] = new int[1];
			caretX0 = drawable.locateCaretPositionX(clickX, inInlineDrawableOffsetResult);
			
			// A result of -1 means the drawable's left edge was nearest, so the location becomes
			// the last character of the previous drawable.
			if(inInlineDrawableOffsetResult[0] == -1 && currentInlineDrawableIndex - 1 >= 0){
				
				drawable = mDrawables.get(currentInlineDrawableIndex - 1);
				Run run = drawable.getRun();
				
				blockIndex = run.getParentParagraph().getIndex();
				runIndex = run.getIndex();
				inRunOffset = drawable.endIndex - 1;
				
			}else{
				
				Run run = drawable.getRun();
				
				blockIndex = run.getParentParagraph().getIndex();
				runIndex = run.getIndex();
				inRunOffset = drawable.startIndex + inInlineDrawableOffsetResult[0];
			}
			
			// A caret landing exactly on a line edge is resolved by the edge handling below.
			if(caretX0 == mBounds.left)
				judgeToLeft = true;
			else if(caretX0 == mBounds.right)
				judgeToRight = true;
		}

		if(clickX > mBounds.right || judgeToRight){
			int drawablesSize = mDrawables.size();
			InlineDrawable drawable = mDrawables.get(drawablesSize -1);

			// A trailing empty text drawable has no character to follow, so the caret goes to the
			// end of the drawable before it; if it is the only drawable, the click is treated as
			// one at the line start.
			if(drawable instanceof InlineEmptyDrawable 
					&& ((InlineEmptyDrawable)drawable).getRun() instanceof TextRun ){
				
				if(drawablesSize == 1)
					judgeToLeft = true;
				else{
					drawable = mDrawables.get(drawablesSize -2);
					caretX0 = drawable.bounds.right;

					Run run = drawable.getRun();
					
					blockIndex = run.getParentParagraph().getIndex();
					runIndex = run.getIndex();
					inRunOffset = drawable.endIndex - 1;
				}
			}else{
				
				caretX0 = mBounds.right;

				Run run = drawable.getRun();

				blockIndex = run.getParentParagraph().getIndex();
				runIndex = run.getIndex();
				inRunOffset = drawable.endIndex - 1;
			}
		}
		
		if(clickX < mBounds.left || judgeToLeft){
			 caretX0 = mBounds.left;
			
			InlineDrawable drawable = mDrawables.get(0);
			Run run = drawable.getRun();

			// At the start of a wrapped line the location is the previous line's last character in
			// the same paragraph, so both name one text position; otherwise it is before the first
			// character.
			LineDrawable previousLineDrawable = mParent.getPreviousLineDrawable(this);
			if ( previousLineDrawable != null && previousLineDrawable.getBlockIndex() == this.getBlockIndex()) {

				drawable = previousLineDrawable.mDrawables.get(previousLineDrawable.mDrawables.size()-1);
				run = drawable.getRun();
				
				blockIndex = run.getParentParagraph().getIndex();
				runIndex = run.getIndex();
				inRunOffset = drawable.endIndex - 1;
				
			}else{
				
				blockIndex = run.getParentParagraph().getIndex();
				runIndex = run.getIndex();
				inRunOffset = drawable.startIndex -1;
			}		
		}

		
        int caretX1 = caretX0 + 2;
      
		caret.setBounds(new Rect(caretX0, caretY0, caretX1, caretY1));
		caret.setLocation(blockIndex, runIndex, inRunOffset);
	}



	public void setParentPage(WordPage parent) {
		this.mParent = parent;
	}

	public Rect getBounds() {
		return mBounds;
	}

	public void addInlineDrawable(InlineDrawable inlineDrawable) {
		mDrawables.add(inlineDrawable);
		this.mX += inlineDrawable.measuredWidth;
	}

	/**
	 * @param height the height of the added run.
	 */
	
	public void updateHeight(float height) {
		// Keeps the tallest run seen, so the line is as high as its largest content.
		this.mHeight = (height > mHeight ? height : mHeight);
	}
	
	public void draw(WordCanvas canvas, WordPage page) {
		 
		// top is taken before the half row space; the baseline startY lies half a row space plus
		// the line height below it.
		int top = canvas.getCurrentY();
		canvas.addCurrentY(WordConstants.ROW_SPACE / 2);
		canvas.addCurrentY(mHeight);
		
		float startX = canvas.getCurrentX();
		float startY = canvas.getCurrentY();
		
		// CENTER and RIGHT share out the unused width: with paintable width 400 and a line of 300
		// including list indent, CENTER shifts by 50 and RIGHT by 100.
		if (mParagraph.getAlignment() != Paragraph.Alignment.LEFT) {
			float actualLineWidth = 0;
			for (InlineDrawable drawable : mDrawables) {
				actualLineWidth += drawable.measuredWidth;
			}
			actualLineWidth += mParagraph.getListLevel()
					* WordConstants.LIST_LEVEL_INDENT;
			if (mParagraph.getAlignment() == Paragraph.Alignment.CENTER) {
				startX += (page.getPaintableWidth() - actualLineWidth) / 2;
			} else if (mParagraph.getAlignment() == Paragraph.Alignment.RIGHT) {
				startX += (page.getPaintableWidth() - actualLineWidth);
			}
		}
		// The list indent applies to every alignment, and list markers are drawn left of this
		// point.
		startX += mParagraph.getListLevel() * WordConstants.LIST_LEVEL_INDENT;

		if (mListLine) {
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setColor(0xFF000000);
			paint.setStyle(Paint.Style.FILL);
			if(mParagraph.isOrdered()){
				paint.setTextSize(mHeight * 0.75f);
				canvas.getCanvas().drawText(mParagraph.getListNumber() + ".",
						startX - WordConstants.LIST_LEVEL_INDENT, startY, paint);
			}else{			
				Path path = new Path();
				// The bullet has radius 3, sits two thirds of an indent left of the text and is
				// centred half the line height above the baseline.
				path.addCircle(startX - WordConstants.LIST_LEVEL_INDENT * 2 / 3, startY - mHeight / 2f, 3,
						Path.Direction.CW);
				canvas.getCanvas().drawPath(path, paint);
			}
		}
		
		int left = (int)startX;
		int right = left;

		// right tracks the furthest drawn extent, so the bounds cover the widest drawable.
		for (InlineDrawable drawable : mDrawables) {
			drawable.draw(canvas.getCanvas(), startX, startY, mHeight);
			float temp = startX + drawable.offsetX + drawable.measuredWidth;
			if(temp > right){
				right = (int)temp;
			}
			if(!canvas.inTopLevelTableMode()){
				canvas.drawDebuggingBorder(drawable.getBounds());
			}
		}
		canvas.addCurrentY(WordConstants.ROW_SPACE / 2);
		int bottom = canvas.getCurrentY();
		mBounds = new Rect(left, top, right, bottom);
		// Lines drawn in top-level table mode are neither outlined nor added to the page.
		if(!canvas.inTopLevelTableMode()){
			page.addLineDrawable(this);
		}
	}
}
