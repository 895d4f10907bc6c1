/*
 * Keeps a text selection as two WordCaret copies: mStart where the selection began and mEnd at the
 * latest update, which may lie before mStart in the document. before() orders carets by block,
 * then run, then in-run offset, and the getters, draw and the text extraction use it to put the
 * carets in document order. draw paints both carets with small end ticks and fills the area
 * between them using the view's line rectangles, and getSelectedText walks the paragraphs and text
 * runs between the two locations. The expected order is beginSelection, then any number of
 * updateSelection calls, and clearSelection to drop it.
 */
package com.lanrobex.edit.word.rendering;

import android.graphics.AvoidXfermode;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Xfermode;

import com.lanrobex.edit.word.rendering.entity.Block;
import com.lanrobex.edit.word.rendering.entity.Document;
import com.lanrobex.edit.word.rendering.entity.Paragraph;
import com.lanrobex.edit.word.rendering.entity.Run;
import com.lanrobex.edit.word.rendering.entity.TextRun;

public class WordSelection {

	private WordCaret mStart = null;
	private WordCaret mEnd = null;
	//探测是不是选中了
	private boolean mSelecting=false;
	
	private final Paint mPaint;
	private final Xfermode mXfermode;
	private AbstractWordView mView;

	public WordSelection(AbstractWordView view) {
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// Highlight pixels are filtered by how close each destination pixel is to white.
		mXfermode = new AvoidXfermode(Color.WHITE, 0xFF, AvoidXfermode.Mode.TARGET);
		mView = view;
	}

	/**
	 * With only a start caret this returns it and getEndCaret returns null; when the carets are
	 * equal, before is false, so the two getters swap them.
	 */
	public WordCaret getStartCaret() {
		if (mEnd == null || before(mStart, mEnd)) {
			return mStart;
		} else {
			return mEnd;
		}
	}

	public WordCaret getEndCaret() {
		if (mEnd == null || before(mStart, mEnd)) {
			return mEnd;
		} else {
			return mStart;
		}
	}

	public WordCaret getFirstCaret() {
		return mStart;
	}

	public WordCaret getLastCaret() {
		return mEnd;
	}
	
	/**
	 * Needs mStart to be set by beginSelection first. Both carets are drawn in black; the start
	 * caret gets 5 px ticks to its right and the end caret gets ticks to its left, so the two form
	 * brackets around the selection.
	 */
	public void draw(Canvas canvas) {
		mPaint.setColor(Color.BLACK);
		//reset the xfermode before drawing the carets
		mPaint.setXfermode(null);
		
		WordCaret drawingStartCaret = mStart;
		WordCaret drawingEndCaret = mEnd;
		if(drawingEndCaret != null && !before(drawingStartCaret, drawingEndCaret)){
			WordCaret tmpCaret = drawingStartCaret;
			drawingStartCaret = drawingEndCaret;
			drawingEndCaret = tmpCaret;
		}

		Rect rect = drawingStartCaret.getBounds();
		canvas.drawRect(rect, mPaint);
		canvas.drawRect(rect.right, rect.top, rect.right + 5, rect.top + 2, mPaint);
		canvas.drawRect(rect.right, rect.bottom - 2, rect.right + 5, rect.bottom, mPaint);
		
		if(drawingEndCaret != null){
			
			rect = drawingEndCaret.getBounds();
			
			canvas.drawRect(rect, mPaint);
			canvas.drawRect(rect.left - 5, rect.top, rect.left, rect.top + 2, mPaint);
			canvas.drawRect(rect.left - 5, rect.bottom - 2, rect.left, rect.bottom, mPaint);		
			
			Rect startRect = drawingStartCaret.getBounds();
			Rect endRect = drawingEndCaret.getBounds();
			int startLineY = startRect.centerY();
			int endLineY 	= endRect.centerY();
			
			Rect normalRect,spanRect1,spanRect3;
			mPaint.setColor(Color.rgb(168, 205, 241));
			mPaint.setXfermode(mXfermode);
			
			// Equal center lines mean both carets are on one line, so one rectangle from the
			// start's left to the end's right covers the selection.
			if(startLineY == endLineY){
				//caret同一行
				normalRect = new Rect(startRect.left,startRect.top,endRect.right,endRect.bottom);
				canvas.drawRect(normalRect, mPaint);
			}else if(startLineY < endLineY){
				//caret不同行

				int startLine = mView.inLines(startLineY);
				// inLines maps a y coordinate to an index into mLineDrawableBounds; the first line
				// is filled from the start caret to its right edge, the lines between are filled
				// whole, and the last line is filled from its left edge to the end caret.
				int endLine = mView.inLines(endLineY);
				Rect[] rectLines = mView.mLineDrawableBounds;
				
				spanRect1 = new Rect(startRect.left,startRect.top,rectLines[startLine].right,rectLines[startLine].bottom);
				
				canvas.drawRect(spanRect1, mPaint);
				for(int i=startLine+1;i<endLine;i++){
					canvas.drawRect(rectLines[i],mPaint);
				}
				spanRect3 = new Rect(rectLines[endLine].left,rectLines[endLine].top,endRect.right,endRect.bottom);
				
				canvas.drawRect(spanRect3, mPaint);
				
			}
			
		}
		
	}

	public boolean isSelecting() {
		return mSelecting;
	}

	//增加了对开始与结束坐标是否为null的判断
	public boolean isSelected() {
		return mSelecting && mStart != null && mEnd != null;
	}

	/**
	 * Copies the location and bounds into a new caret with no view, so later moves of the context
	 * caret leave the anchor where it is; setBounds on the copy starts its own blink timer.
	 */
	public void beginSelection(WordCaret contextCaret) {
		mStart = new WordCaret();
		mStart.setLocation(
			contextCaret.getBlockIndex(),
			contextCaret.getRunIndex(),
			contextCaret.getInRunOffset());		
		mStart.setBounds(contextCaret.getBounds());
		mSelecting=true;
	}

	/**
	 * Replaces mEnd on each call; isSelected becomes true only after the first update.
	 */
	public void updateSelection(WordCaret contextCaret) {
		mEnd = new WordCaret();
		mEnd.setLocation(
			contextCaret.getBlockIndex(), 
			contextCaret.getRunIndex(),
			contextCaret.getInRunOffset());
		mEnd.setBounds(contextCaret.getBounds());
	}

	public void clearSelection() {
		mStart = null;
		mEnd = null;
		mSelecting = false;
	}

	/**
	 * Both carets must exist; the result uses the "block,run,offset" format.
	 */
	public String getStartLocation(){
		return before(mStart, mEnd) ? getFirstLocation() : getLastLocation();
	}
	
	public String getEndLocation(){
		return before(mStart, mEnd) ? getLastLocation() : getFirstLocation();
	}
	
	public String getFirstLocation(){
		return mStart.getBlockIndex() + "," + mStart.getRunIndex() + "," + mStart.getInRunOffset();
	}

	public String getLastLocation() {
		return mEnd.getBlockIndex() + "," + mEnd.getRunIndex() + "," + mEnd.getInRunOffset();
	}

	/**
	 * Returns an empty string when there is no complete selection.
	 */
	public String getSelectedText() {
		String result;
		if(isSelected()){
			Document d = mView.mDocument;
			String value1 = getStartLocation();
			String value2 = getEndLocation();
			result = getText(d, value1, value2);
		}else{
			result = "";
		}
		return result;
	}
	
	/*
	 * 找到两个pos之间的字符串
	 * */
	private String getText(Document d,String start,String end ){
		// An offset k means the caret sits after character k, as in the caret's bounds, so text
		// runs from co1+1 up to co2+1 exclusive, and -1 starts at index 0. Example: in the run
		// "hello" with co1 0 and co2 3, substring(1, 4) gives "ell".
		String[] value1 = start.split(",");
		String[] value2 = end.split(",");
		String result = "";
		if(value1.length==3&&value2.length==3){
			//value1:start  value2:end
			int wp1 = Integer.parseInt(value1[0]);
			int wp2 = Integer.parseInt(value2[0]);
			int wr1 = Integer.parseInt(value1[1]);
			int wr2 = Integer.parseInt(value2[1]);
			int co1 = Integer.parseInt(value1[2]);
			int co2 = Integer.parseInt(value2[2]);
			
			Block b;
			Run run;
			Run run_2;
			// Across blocks: the tail of the start run, the rest of the start paragraph, every
			// paragraph in between, then the end paragraph's runs before wr2 and the head of the
			// end run. No separator is added between paragraphs, and non-paragraph blocks and
			// non-text runs add nothing.
			if(wp1 != wp2){
				//begin run 
				b = d.blockAt(wp1);
				if (b instanceof Paragraph) {
					if (!((Paragraph) b).isEmpty()) {
						
						run = ((Paragraph) b).runAt(wr1);
						if((run instanceof TextRun)){
							result += ((TextRun) run).getText().substring(co1+1,((TextRun) run).getText().length());
						}
						for (int i = wr1 + 1; i < ((Paragraph) b).getRunCount(); i++) {
							
							run_2 = ((Paragraph) b).runAt(i);
							if((run_2 instanceof TextRun)){
							result += ((TextRun) run_2).getText();
							}
						}
					}
				}
				
				//begin block
				for(int i = wp1+1; i < wp2;i++){
					b = d.blockAt(i);
					if (b instanceof Paragraph) {
						if (!((Paragraph) b).isEmpty()) {
							for (int t = 0; t < ((Paragraph) b).getRunCount(); t++) {
								
								run = ((Paragraph) b).runAt(t);
								if((run instanceof TextRun)){
									result += ((TextRun) run).getText();
								}
							}
						}
					}
				}
				//end 
				b = d.blockAt(wp2);
				
				if (b instanceof Paragraph) {
					if (!((Paragraph) b).isEmpty()) {
						for (int i = 0; i < wr2; i++) {
							
							run_2 = ((Paragraph) b).runAt(i);
							if((run_2 instanceof TextRun)){
							result += ((TextRun) run_2).getText();
							}
						}
						
						run = ((Paragraph) b).runAt(wr2);
						if((run instanceof TextRun)){
						result += ((TextRun) run).getText().substring(0, co2+1);
						}
					}
				}
				
			}else{
				b = d.blockAt(wp1);
				if (b instanceof Paragraph) {
					if (!((Paragraph) b).isEmpty()) {
						// Same paragraph but different runs: the tail of the start run, any whole
						// runs between, then the head of the end run.
						if (wr1 != wr2) {
							run = ((Paragraph) b).runAt(wr1);
							if((run instanceof TextRun)){
							result += ((TextRun) run).getText().substring(co1+1, ((TextRun) run).getText().length());
							}
							for (int i = wr1 + 1; i < wr2; i++) {
								
								run_2 = ((Paragraph) b).runAt(i);
								if((run_2 instanceof TextRun)){
									result += ((TextRun) run_2).getText();
								}
							}
							run = ((Paragraph) b).runAt(wr2);
							if((run instanceof TextRun)){
								result += ((TextRun) run).getText().substring(0, co2+1);
							}
							} else {
							// Both carets are in one run, so one substring covers the selection.
							run = ((Paragraph) b).runAt(wr1);
							if((run instanceof TextRun)){
							result += ((TextRun) run).getText().substring(co1 + 1, co2 + 1);
							}
						}
					}
				}
			}
		}
		return result;
	};
	
	/**
	 * Compares block, then run, then offset, and returns false for equal carets; e.g. (2,0,5)
	 * comes before (2,1,0).
	 */
	private boolean before(WordCaret first, WordCaret second){
		if(first.getBlockIndex() < second.getBlockIndex()){
			return true;
		}else if(first.getBlockIndex() == second.getBlockIndex()){
			if(first.getRunIndex() < second.getRunIndex()){
				return true;
			}else if(first.getRunIndex() == second.getRunIndex()){
				if(first.getInRunOffset() < second.getInRunOffset()){
					return true;
				}else{
					return false;
				}
			}else{
				return false;
			}
		}else{
			return false;
		}

	}
}
