/*
 * Runs the editing surface for a loaded word document: zoom steps, selection mode, and keyboard
 * and input-method events that become edits through CommandManager. A caret location is a (block
 * index, run index, in-run offset) triple, and a character position (cp) is a single index into
 * the document. getCpByLocation and setCaretByCp convert between the two, so the arrow keys move
 * by turning the caret into a cp, adding or subtracting one, and turning it back. The caret,
 * selection and document come from AbstractWordView and are shared by every handler here. Several
 * methods cast the host Context to WordView03, so the view must live inside that activity.
 */
package com.lanrobex.edit.word03.rendering;

import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.lanrobex.edit.word.WordView03;
import com.lanrobex.edit.word.rendering.AbstractWordView;
import com.lanrobex.edit.word.rendering.LineDrawable;
import com.lanrobex.edit.word.rendering.WordCaret;
import com.lanrobex.edit.word.rendering.entity.AbstractRun;
import com.lanrobex.edit.word.rendering.entity.Block;
import com.lanrobex.edit.word.rendering.entity.Document;
import com.lanrobex.edit.word.rendering.entity.Paragraph;
import com.lanrobex.edit.word.rendering.entity.Run;
import com.lanrobex.edit.word03.command.CommandManager;
import com.lanrobex.edit.word03.util.DomInput03;

public class WordView extends AbstractWordView  {
	/**
	 * This flag mirrors the selecting button in the host activity; setSelecting and
	 * cancelSelecting both push it to that button. mSelection keeps its own selecting state apart
	 * from this flag.
	 */
	private boolean selecting = false;
	public WordView(Context context) {
		super(context);
	}
	
	/**
	 * The zoom index is kept between 0 and 6, so a call at 6 does nothing. The caret blink is
	 * paused before the page is redrawn at the new zoom.
	 */
	public void zoomIn(){
		if(mZoomIndex<6){
			mZoomIndex++;
			((WordView03)getContext()).zoomControlsUpdate(mZoomIndex);
			mCaret.pauseBlink();
			updatePage(true);
		}
	}

	/**
	 * This is the reverse of zoomIn; a call at index 0 does nothing.
	 */
	public void zoomOut(){
		if(mZoomIndex>0){
			mZoomIndex--;
			((WordView03)getContext()).zoomControlsUpdate(mZoomIndex);
			mCaret.pauseBlink();
			updatePage(true);
		}
	}

	
	public boolean isSelecting(){
		return selecting;
	}

	/**
	 * Turning selection on anchors it at the current caret. Turning it off only updates the flag
	 * and the button and leaves mSelection as it was.
	 */
	public void setSelecting(boolean selecting){
		this.selecting = selecting;
		WordView03 wordView03=(WordView03)getContext();
		wordView03.setSelectingBtn(selecting);
		if(selecting && mCaret!=null){
			mSelection.beginSelection(mCaret);
		}
	}
	
	public void cancelSelecting(){
		selecting=false;
		WordView03 wordView03=(WordView03)getContext();
		wordView03.setSelectingBtn(selecting);
	}
	
	public int getCpByCaret(WordCaret caret){
		return getCpByLocation(caret.getBlockIndex(),caret.getRunIndex(),caret.getInRunOffset());
	}
	
	/**
	 * 
	 * 根据位置返回文档中对应的字符位置(cp)
	 */
	public int getCpByLocation(int blockIndex,int runIndex,int inRunOffset){
		// cp stays -1 when the block is not a Paragraph, or when runIndex is -1 on the first
		// paragraph and that paragraph has no runs.
		int cp = -1;
		Block block = mDocument.blockAt(blockIndex);
		if(block instanceof Paragraph){
			Paragraph para = (Paragraph)block;
			// A runIndex of -1 resolves to the paragraph's last position, endCp-1; for example,
			// endCp 20 gives cp 19. An empty paragraph after the first one uses its previous
			// paragraph's last position.
			if(runIndex==-1){ //如果是段落末尾
				if(para.getRunCount()==0&&para.getIndex()!=0){
					cp = para.getPreviousParagraph().getEndCp()-1;
				}
				if(para.getRunCount()!=0){
					cp = para.getEndCp()-1;
				}
			}else{
				Run run = ((Paragraph) block).runAt(runIndex);
				// Inside a run, cp is the run start plus the offset, so start 10 with offset 3
				// gives cp 13.
				cp = ((AbstractRun) run).getStart()+inRunOffset;
			}
		}
		return cp;
	}
	
	/**
	 * 
	 * 根据光标返回所在的Run
	 */
	public Run getRunByCaret(WordCaret caret){
		return getRunByLocation(caret.getBlockIndex(),caret.getRunIndex(),caret.getInRunOffset());
	}
	
	/**
	 * 根据坐标返回对应的Run
	 */
	public Run getRunByLocation(int blockIndex,int runIndex , int inRunOffset){
		// This resolves a location the same way getCpByLocation does and returns null in the same
		// cases where that method returns -1.
		Run run = null;
		Block block = mDocument.blockAt(blockIndex);
		if(block instanceof Paragraph){
			Paragraph para = (Paragraph)block;
			if(runIndex==-1){ //如果是段落末尾
				if(para.getRunCount()==0&&para.getIndex()!=0){
					run = para.getPreviousParagraph().getLastRun();
				}
				if(para.getRunCount()!=0){
					run = para.getLastRun();
				}
			}else{
				run = ((Paragraph) block).runAt(runIndex);
			}
		}
		return run;
	}
	
	public void setCaretByCp(int cp){
		// If no run contains cp, the caret falls back to block 0, run 0, offset -1.
		int blockIndex = 0,runIndex = 0,inRunOffset = -1;
		// Each run is scanned in order, and each covers the positions start through
		// start+length-1.
		for(int i = 0; i<mDocument.getRuns().size(); i++){
			Run startRun = mDocument.getRuns().get(i);
			int start = ((AbstractRun) startRun).getStart();
			int length = ((AbstractRun) startRun).getLength();
			if(cp>start+length-1 || cp<start){
				continue;
			}
			if(cp<=start+length-1 && cp >= start){
				Paragraph paragraph=startRun.getParentParagraph();
				// A cp on the paragraph's last position moves the caret to the next block with run
				// 0 and offset -1. If there is no following Paragraph, it retries with cp-1. For
				// example, with endCp 20, cp 19 goes to the next paragraph when one follows.
				if(cp == paragraph.getEndCp()-1){
					blockIndex = paragraph.getIndex();
					if(blockIndex>=mDocument.getBlockCount()-1 || !(mDocument.blockAt(blockIndex+1) instanceof Paragraph)){
						setCaretByCp(--cp);
						return;
					}else{
						mCaret.setLocation(++blockIndex, runIndex, inRunOffset);
						return;
					}
				}
				// A run starting at 10 with length 5 covers positions 10 to 14, so cp 12 gives
				// offset 2.
				blockIndex = paragraph.getIndex();
				runIndex = startRun.getIndex();
				inRunOffset = cp-start;
				break;
			}
		}
		Log.e("WordView caret location:", blockIndex+","+runIndex+","+inRunOffset);
		mCaret.setLocation(blockIndex, runIndex, inRunOffset);
	}
	
	
	@Override
	public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
		// IME_FLAG_NO_EXTRACT_UI stops the input method from showing its full-screen extracted
		// text editor.
		outAttrs.inputType = android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS;
		outAttrs.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI;

		// The connection is built once and then reused on every later call.
		if (mInputConnection == null) {
			mInputConnection = new BaseInputConnection(this, false) {
				@Override
				public boolean sendKeyEvent(KeyEvent event) {
					// Only key-down events reach onKeyDown; key-up events are reported as not
					// handled.
					return event.getAction() == KeyEvent.ACTION_DOWN ? onKeyDown(event.getKeyCode(), event) : false;
				}
				
				@Override
				public boolean commitText(CharSequence text, int newCursorPosition){
					// Committed text first deletes an active selection when both of its carets are
					// set, then inserts at the caret. Null text changes nothing but is still
					// reported as handled. The commands act on the static WordView03.oliveView,
					// not on this instance.
					if(text != null){
						if(mSelection.isSelecting()){
							if(mSelection.getStartCaret()!=null && mSelection.getEndCaret()!=null){
								CommandManager cmm = new CommandManager(WordView03.oliveView);
								cmm.delete(mSelection);
							}
						}
						CommandManager cmm = new CommandManager(WordView03.oliveView);
						cmm.insert(mCaret,text.toString());
					}
					return true;
				}
			};
		}
		return mInputConnection;
	}
	
	public boolean onTouchEvent(MotionEvent event){
		((WordView03)getContext()).zoomControlsVisibility();
		
		float eventX = event.getX();
		float eventY = event.getY();

		if ((event.getAction() == MotionEvent.ACTION_DOWN)) {
			// The last motion point is recorded only on a down event, so each move measures from
			// where the finger first touched.
			mLastMotionX = eventX;
			mLastMotionY = eventY;
			
			// When inLines returns -1 the touch hit no line, so the caret stays put.
			int lineIndx=inLines(eventY);
			if(lineIndx!=-1){	
				LineDrawable lineDrawable=mTopLevelPage.getLineDrawables().get(lineIndx);
				lineDrawable.locateCaret(eventX,mCaret);
				
				// While selecting, a tap extends the selection to the new caret.
				if(this.mSelection.isSelecting()){
					this.mSelection.updateSelection(mCaret);
				}
				this.invalidate();
			}
		}else if(event.getAction() == MotionEvent.ACTION_MOVE){
			// The table is found from the down position's Y. deltaX is positive when the finger
			// moves left of that point.
			int tableDrawableIndx = inTopLevelTables(mLastMotionY);
			if(tableDrawableIndx != -1){
				int deltaX = (int)(mLastMotionX-eventX);
				this.updateTopLevelTableOffset(tableDrawableIndx, deltaX);
				
				this.invalidate();
			}
		}

		return super.onTouchEvent(event);
	}

	@Override
	public boolean onKeyDown(int keyCode,KeyEvent event){
		boolean result=true;
		if( keyCode == KeyEvent.KEYCODE_DPAD_RIGHT){	
		   // The caret becomes a cp, moves by one and is resolved back, so crossing a paragraph
		   // end follows the rules in setCaretByCp.
		   int	 Cp=getCpByCaret(mCaret)+1;
		   setCaretByCp(Cp);
		   
			if(this.mSelection.isSelecting()){
				// The selection is extended only when contructBounds returns true, but the view is
				// redrawn either way.
				if(mCaret.contructBounds()){
					this.mSelection.updateSelection(mCaret);
				}
				this.invalidate();
				result = true;
			} else{
				mCaret.setDirty();
				this.invalidate();
				
				result = true;
			}
			
		} else if ( keyCode == KeyEvent.KEYCODE_DPAD_LEFT){
           int Cp = getCpByCaret(mCaret) - 1;
           setCaretByCp(Cp);

			if(this.mSelection.isSelecting()){
				if(mCaret.contructBounds()){
					this.mSelection.updateSelection(mCaret);
				}
				this.invalidate();
				result = true;
			}else{
				mCaret.setDirty();
				this.invalidate();
				result = true;
			}

		}else if ( keyCode == KeyEvent.KEYCODE_DPAD_UP){
			// Any exception from line navigation is logged and swallowed, and the key still counts
			// as handled.
			try {				
			    locateToPreviousline(mCaret);			
		        mCaret.setDirty(); 
		        
			    if(this.mSelection.isSelecting() && mCaret.contructBounds()){
				    this.mSelection.updateSelection(mCaret);
				
			    }
			    this.invalidate();
			}catch(Exception e){
				Log.e("", "", e);
			}
			
			result=true;
			
		}else if ( keyCode == KeyEvent.KEYCODE_DPAD_DOWN){

			try {
			    locateToNextline( mCaret);
			    mCaret.setDirty();
			    		    
			    if(this.mSelection.isSelecting() && mCaret.contructBounds()){
			        this.mSelection.updateSelection(mCaret);
			        	       
			    }
			    this.invalidate();
			}catch(Exception e){
				Log.e("", "", e);
			}
			
			result=true;
		}else if (keyCode == KeyEvent.KEYCODE_DEL) {
			// A selection with both ends set is deleted whole; otherwise the delete acts at the
			// caret.
			CommandManager cmm = new CommandManager(WordView03.oliveView);
			if(mSelection.isSelecting() && mSelection.getStartCaret() != null && mSelection.getEndCaret() != null){
				cmm.delete(mSelection);
			}else{
				cmm.delete(mCaret);
			}
			
			result=true;
		} else if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SPACE || event.isPrintingKey()) {
			if(mSelection.isSelecting()){
				if(mSelection.getStartCaret() != null && mSelection.getEndCaret() != null){
					CommandManager cmm = new CommandManager(WordView03.oliveView);
					cmm.delete(mSelection);
				}
			}
			
			char ch = ' ';
			
			if(keyCode ==  KeyEvent.KEYCODE_ENTER){
				CommandManager cmm = new CommandManager(WordView03.oliveView);
				cmm.insertEnter(mCaret);
			}else{
				if(keyCode == KeyEvent.KEYCODE_SPACE){
					ch = ' ';
				}else{
					// The key's Unicode value is cast straight to char and inserted as a
					// one-character string.
					ch = (char)event.getUnicodeChar();
				}
				CommandManager cmm = new CommandManager(WordView03.oliveView);
				cmm.insert(mCaret,String.valueOf(ch));
			}
			
			result=true;
		}else{
			// Returning false for any other key lets it fall through to other handlers.
			result= false;
		}
		
        return result;
	}

	@Override
	protected Document getDomInputDocument() {
		return DomInput03.getDocument();
	}
	
	/**
	 * This swaps in the document without redrawing the page.
	 */
	public void setDocument(Document document) {
		this.mDocument = document;
	}
}
