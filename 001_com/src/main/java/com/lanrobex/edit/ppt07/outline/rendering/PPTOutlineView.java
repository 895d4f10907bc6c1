/*
 * Provides the editable outline view: it turns key, IME and touch input into caret moves and text
 * edits. Each edit encodes the caret as a "slide,shape,paragraph,run,offset" string and passes it
 * to CommandManager. CommandManager returns a new location, and resetCaretLocation parses it back
 * into the caret and relays out the page. Up and down movement walks the paragraphs of
 * mTopLevelPage, crossing shape and slide boundaries through getPreviousParagraph and
 * getNextParagraph. Zooming steps mZoomIndex within 0..6 and reports each step to the hosting
 * PptView07, which must be the view's context.
 */
package com.lanrobex.edit.ppt07.outline.rendering;

import android.content.Context;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.lanrobex.edit.ppt.PptView07;
import com.lanrobex.edit.ppt07.command.CommandManager;
import com.lanrobex.edit.ppt07.outline.entity.OutlineParagraph;
import com.lanrobex.edit.ppt07.outline.entity.OutlineShape;
import com.lanrobex.edit.ppt07.outline.entity.OutlineSlide;
import com.lanrobex.edit.ppt07.outline.util.OutlineEntityParser;
import com.lanrobex.edit.ppt07.rendering.document.Presentation;

import java.util.ArrayList;

public class PPTOutlineView extends AbstractPPTOutlineView {
	public PPTOutlineView(Context context) {
		super(context);
	}
	
	/**
	 * The index stops at 6. Each accepted step updates the host's zoom controls, pauses the caret
	 * blink and lays the page out again.
	 */
	public void zoomIn() {
		if (mZoomIndex < 6) {
			mZoomIndex++;
			((PptView07) getContext()).zoomControlsUpdate(mZoomIndex);
			mCaret.pauseBlink();
			updatePage(true);
		}
	}

	public void zoomOut() {
		// The index stops at 0, mirroring zoomIn.
		if (mZoomIndex > 0) {
			mZoomIndex--;
			((PptView07) getContext()).zoomControlsUpdate(mZoomIndex);
			mCaret.pauseBlink();
			updatePage(true);
		}
	}
	
	@Override
	public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
		outAttrs.inputType= InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS;
		outAttrs.imeOptions=EditorInfo.IME_FLAG_NO_EXTRACT_UI ;

		// One input connection is created lazily and then reused for every later call.
		if(mInputConnection==null) {
			mInputConnection= new BaseInputConnection(this, false) {
				@Override
				public boolean sendKeyEvent(KeyEvent event) {
					// Only key-down events reach onKeyDown, and key-up events are reported as
					// unhandled.
					if (event.getAction() == KeyEvent.ACTION_DOWN) {
						return onKeyDown(event.getKeyCode(), event);
					} else
						return false;
				}
				@Override
				public boolean commitText (CharSequence text, int newCursorPosition) {
					paste(text.toString());
					return true;
				}
			};
		}
		return mInputConnection;
	}
	
	public void paste(String str){
		String locationInfo=mCaret.getSlideIndex()+","+mCaret.getShapeIndex()+","+
					mCaret.getParagraphIndex()+","+mCaret.getRunIndex()+","+mCaret.getInRunOffset();
		// The single-character insert overload is used only when the caret sits in a run. When
		// runIndex is -1, or the text is longer than one character, the string overload is used.
		if(str.length()==1&&mCaret.getRunIndex()!=-1){
			char ch = str.charAt(0);
			locationInfo = CommandManager.insert(locationInfo, ch);
		}else{
			locationInfo = CommandManager.insert(locationInfo,str);
		}
		resetCaretLocation(locationInfo);
		invalidate();
	}
	public boolean onTouchEvent(MotionEvent event){
		final float x = event.getX();
		final float y = event.getY();
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			mLastMotionX = x;
			mLastMotionY = y;							
	        // The paragraph index comes from the y coordinate only, and -1 means no paragraph lies
	        // under it. The event is always passed on to super, whether or not a paragraph was
	        // hit.
	        int index = inParagraph(y);
	        if(index!=-1){//不在任何一段里取不到该段
	        	OutlineParagraph  selectedParagraph = mTopLevelPage.getParagraphs().get(index);
				selectedParagraph.locateCaret(x, y, mCaret);
				invalidate();
	        }
		}
			return super.onTouchEvent(event);
	}
	/**
	 * Every handled branch returns true. The left and right arrows take the location string from
	 * getLocationParams, while the other edits build the same five fields by hand. Each edit
	 * branch calls resetCaretLocation (which already lays out the page), then invalidate, then
	 * setCaretVisible.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event){
		boolean result=false;
		if(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT){
			Log.i("", "right");
			String locationInfo = mCaret.getLocationParams();
			locationInfo = CommandManager.moveRight(locationInfo);
			resetCaretLocation(locationInfo);
			invalidate();
			setCaretVisible();
			result=true;
		}else if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT){
			Log.i("", "left");
			String locationInfo = mCaret.getLocationParams();
			locationInfo = CommandManager.moveLeft(locationInfo);
			resetCaretLocation(locationInfo);
			invalidate();
			setCaretVisible();
			result=true;
		}else if(keyCode == KeyEvent.KEYCODE_DPAD_UP){
			// A failure while moving up is logged and swallowed, and the key still counts as
			// handled.
			try {
				locateToPreviousLine(mCaret);
				updatePage(true);
				setCaretVisible();
			} catch (Exception e) {
				Log.e("", "", e);
			}
			result=true;
		}else if(keyCode == KeyEvent.KEYCODE_DPAD_DOWN){
			// As with the up arrow, a failure is logged and the key still counts as handled.
			try {
				locateToNextLine(mCaret);
				updatePage(true);
				setCaretVisible();
			} catch (Exception e) {
				Log.e("", "", e);
			}
			result=true;
		}else if(keyCode == KeyEvent.KEYCODE_DEL){
			String locationInfo = mCaret.getSlideIndex()+","+mCaret.getShapeIndex()+","+
			mCaret.getParagraphIndex()+","+mCaret.getRunIndex()+","+mCaret.getInRunOffset();
			locationInfo = CommandManager.delete(locationInfo);
			resetCaretLocation(locationInfo);
			invalidate();
			setCaretVisible();
			result=true; 
		}else if(keyCode == KeyEvent.KEYCODE_ENTER){
			String locationInfo = mCaret.getSlideIndex()+","+mCaret.getShapeIndex()+","+
			mCaret.getParagraphIndex()+","+mCaret.getRunIndex()+","+mCaret.getInRunOffset();
			locationInfo = CommandManager.insertEnter(locationInfo);
			resetCaretLocation(locationInfo);
			invalidate();
			setCaretVisible();
			result=true; 
		}else if(keyCode == KeyEvent.KEYCODE_SPACE){
			char    ch = 0x0020;
			String locationInfo = mCaret.getSlideIndex()+","+mCaret.getShapeIndex()+","+
			mCaret.getParagraphIndex()+","+mCaret.getRunIndex()+","+mCaret.getInRunOffset();
			locationInfo = CommandManager.insert(locationInfo, ch);
			resetCaretLocation(locationInfo);
			invalidate();
			setCaretVisible();
			result=true; 
		}else if(event.isPrintingKey()){
			// The key's Unicode character is inserted as a single char at the caret.
			char    ch = (char)event.getUnicodeChar();
			String locationInfo = mCaret.getSlideIndex()+","+mCaret.getShapeIndex()+","+
			mCaret.getParagraphIndex()+","+mCaret.getRunIndex()+","+mCaret.getInRunOffset();
			locationInfo = CommandManager.insert(locationInfo, ch);
			resetCaretLocation(locationInfo);
			invalidate();
			setCaretVisible();
			result=true;
		}
		else{
			// Keys not handled above fall back to the default handling.
			result=super.onKeyDown(keyCode, event);
		}
		return result;
	}
	
	public void resetCaretLocation(String locationInfo) {
		// The input must have exactly five comma-separated integers. For example, "0,1,2,-1,0"
		// sets slide 0, shape 1, paragraph 2, run -1, offset 0. Any other field count leaves the
		// caret as it was, although the page is still laid out again. A non-numeric field throws
		// NumberFormatException.
		String value[] = locationInfo.trim().split(",");
		if (value.length == 5) {
			mCaret.setLocation(Integer.parseInt(value[0]), Integer.parseInt(value[1]), Integer.parseInt(value[2]), 
					 Integer.parseInt(value[3]), Integer.parseInt(value[4]));
			mCaret.setDirty();
		}
		updatePage(true);
	}
	
	public void setCaretVisible(){
		if(getCaret()!=null){
			int t = getCaret().getCaretHeight();
			if(t != 0){
				int bottom = getBottom();
				// Scrolls by the overshoot: caret height 900 with bottom 800 gives scrollBy(0,
				// 100). Nothing happens while the caret height is 0.
				if(t > bottom){
					scrollBy(0,t-bottom);
				}
			}
		}
	}
	
	/**
	 * One OutlineSlide is parsed per presentation slide, in index order. The list position
	 * therefore equals the slide index that the caret stores.
	 */
	protected ArrayList<OutlineSlide> getDomInputDocument() {
		int count=Presentation.getSlideCount();
		ArrayList<OutlineSlide> slides=new ArrayList<OutlineSlide>(count);
		for(int i=0;i<count;i++){
			OutlineSlide slide = OutlineEntityParser.parseOutlineSlide(i);
			slides.add(slide);
		}
		return slides;
	}
	/**
	 * 根据cursor的索引指针，向前找第一个段落。
	 */
	private OutlineParagraph getPreviousParagraph(int slideIndex,int shapeIndex,int paragraphIndex){
		// For example, caret (2,0,0) yields the last paragraph of the last shape on slide 1, and
		// (2,3,0) yields the last paragraph of shape 2 on slide 2. At (0,0,0) the result is null.
		OutlineSlide currentSlide=mTopLevelPage.getDocuments().get(slideIndex);
		OutlineShape currentShape=currentSlide.getOutlineShape(shapeIndex);
		OutlineParagraph paragraph=null;
		if(paragraphIndex==0){//当前是第一个段落
			if(shapeIndex==0){//当前是第一个形状
				if(slideIndex== 0){
					paragraph = null;
				}else{
					OutlineSlide preSlide=mTopLevelPage.getSlide(slideIndex-1);
					OutlineShape preShape=preSlide.getLastShape();
					paragraph=preShape.getLastParagraph();
				}
			}else{//当前不是第一个形状
				OutlineShape preShape=currentSlide.getOutlineShape(shapeIndex-1);
				paragraph=preShape.getLastParagraph();
			}
		}else{//当前不是第一个段落
			paragraph=currentShape.getParagraph(paragraphIndex-1);
		}
		return paragraph;
	}
	
	public void locateToPreviousLine(PPTOutlineCaret mCaret){
	
			int slideIndex=mCaret.getSlideIndex();
			int shapeIndex=mCaret.getShapeIndex();
			int paragraphIndex=mCaret.getParagraphIndex();
			int runIndex=mCaret.getRunIndex();
			int inRunOffset=mCaret.getInRunOffset();
			OutlineSlide currentSlide=mTopLevelPage.getDocuments().get(slideIndex);
			OutlineShape currentShape=currentSlide.getOutlineShape(shapeIndex);
			OutlineParagraph currentParagraph=currentShape.getParagraph(paragraphIndex);
			// When the caret's paragraph index resolves to null, the caret moves to the last line
			// of the preceding paragraph.
			if(currentParagraph==null){
				OutlineParagraph preParagraph = getPreviousParagraph(slideIndex,shapeIndex,paragraphIndex);
				preParagraph.locateToLastLine(mCaret);
			}else{
				int result=currentParagraph.locateToPreviousLine(mCaret);
				// A result of -1 means the paragraph has no line above the caret, so the caret
				// moves up into the preceding paragraph.
				if(result==-1){
					OutlineParagraph preParagraph = getPreviousParagraph(slideIndex,shapeIndex,paragraphIndex);
					preParagraph.locateToLastLine(mCaret);
				}
			}
			
	}
	
	public void locateToNextLine(PPTOutlineCaret mCaret){
		int slideIndex=mCaret.getSlideIndex();
		int shapeIndex=mCaret.getShapeIndex();
		int paragraphIndex=mCaret.getParagraphIndex();
		int runIndex=mCaret.getRunIndex();
		int inRunOffset=mCaret.getInRunOffset();
		OutlineSlide currentSlide=mTopLevelPage.getDocuments().get(slideIndex);
		OutlineShape currentShape=currentSlide.getOutlineShape(shapeIndex);
		OutlineParagraph currentParagraph=currentShape.getParagraph(paragraphIndex);
		// When the caret's paragraph index resolves to null, the caret moves to the first line of
		// the following paragraph.
		if(currentParagraph==null){
			OutlineParagraph nextParagraph = getNextParagraph(slideIndex,shapeIndex,paragraphIndex);
			nextParagraph.locateToFirstLine(mCaret);
		}else{
			boolean hasNext=currentParagraph.locateToNextLine(mCaret);
			// False means the caret was already on the paragraph's last line, so it moves down
			// into the following paragraph.
			if(!hasNext){
				OutlineParagraph nextParagraph = getNextParagraph(slideIndex,shapeIndex,paragraphIndex);
				nextParagraph.locateToFirstLine(mCaret);
			}
		}
		
	}
	private OutlineParagraph getNextParagraph(int slideIndex,int shapeIndex,int paragraphIndex){
		OutlineParagraph paragraph=null;
		ArrayList<OutlineSlide> slides=mTopLevelPage.getDocuments();
		OutlineSlide currentSlide=slides.get(slideIndex);
		OutlineShape currentShape=currentSlide.getOutlineShape(shapeIndex);
		// For a shape with 3 paragraphs, indexes 0 and 1 step to the next paragraph. Index 2 falls
		// through to the next shape, or to the first shape of the next slide. On the last shape of
		// the last slide the result is null.
		if(paragraphIndex<currentShape.getParagraphCount()-1){//当前不是最后一个段落
			paragraph=currentShape.getParagraph(paragraphIndex+1);
		}else{
			if(shapeIndex<currentSlide.getCurrentOutlineShapes().size()-1){//当前不是最后一个形状
				OutlineShape nextShape=currentSlide.getOutlineShape(shapeIndex+1);
				paragraph=nextShape.getFirstParagraph();
			}else{
				if(slideIndex==slides.size()-1){//当前是最后一张幻灯片
					paragraph=null;
				}else{
					OutlineSlide nextSlide=mTopLevelPage.getSlide(slideIndex+1);
					OutlineShape nextShape=nextSlide.getFirstShape();
					paragraph=nextShape.getFirstParagraph();
				}
			}
		}
		return paragraph;
		
	}
}
