/*
 * Turns keyboard and input-method events into caret moves or text edits on a presentation outline,
 * then redraws the view. Each edit packs the caret's slide, shape, paragraph, run and in-run
 * offset into a comma-separated string and passes it to Presentation.updateText. The returned
 * string is parsed back into the caret by resetCaretLocation, which also refreshes the page. Arrow
 * keys do not edit: they walk the slide, shape, paragraph and run tree in mTopLevelPage through
 * the previous and next helpers below. The caret mCaret and the page model mTopLevelPage are
 * superclass fields that every method here reads or changes.
 */
package com.lanrobex.edit.ppt03.outline.rendering;

import android.content.Context;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.lanrobex.edit.ppt03.outline.entity.OutlineParagraph;
import com.lanrobex.edit.ppt03.outline.entity.OutlineRun;
import com.lanrobex.edit.ppt03.outline.entity.OutlineShape;
import com.lanrobex.edit.ppt03.outline.entity.OutlineSlide;
import com.lanrobex.edit.ppt03.outline.entity.OutlineTextRun;
import com.lanrobex.edit.ppt03.util.Presentation;

import java.util.ArrayList;

public class PPTOutlineView extends AbstractPPTOutlineView{
	public PPTOutlineView(Context context) {
		super(context);
	}

	@Override
	  public InputConnection onCreateInputConnection(EditorInfo attr)
	  {
	    // The view asks for plain text input, and the no-extract flag keeps the input method from
	    // replacing the view with its own full-screen editor.
	    attr.inputType = InputType.TYPE_CLASS_TEXT;
	    attr.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI;
	    
	    // The connection is built once and reused, but the EditorInfo fields above are set again
	    // on every call.
	    if (mInputConnection == null)
	    {
	      // Passing false tells BaseInputConnection that this view is not a full editor.
	      mInputConnection = new BaseInputConnection(this, false)
	      {

	        @Override
	        public boolean sendKeyEvent(KeyEvent event)
	        {
	          // Only key-down events reach onKeyDown; key-up events are reported as not handled.
	          if (event.getAction() == KeyEvent.ACTION_DOWN)
	            return onKeyDown(event.getKeyCode(), event);

	          return false;
	        }

	        @Override
	        public boolean commitText(CharSequence text, int newCursorPosition)
	        {
	          // Text committed by the input method goes through paste, so typed words and pasted
	          // strings take the same edit path, and the commit always reports success.
	          paste(text.toString());
	          return true;
	        }
	      };
	    }

	    return mInputConnection;
	  }
	public void paste(String s) {
		// The vector has the form slide,shape,paragraph,run,offset; for example, caret indices 0,
		// 1, 2, 0 and 3 give "0,1,2,0,3".
		String offsetVector = mCaret.getSlideIndex() + "," + mCaret.getShapeIndex() + "," + mCaret.getParagraphIndex() + "," + mCaret.getRunIndex() + "," + mCaret.getInRunOffset();
		// The char overload is used only for a single character when the run index is not -1;
		// longer strings, and single characters at run -1, use the String overload.
		if (s.length() == 1 && mCaret.getRunIndex() != -1) {
			char c = s.charAt(0);
			offsetVector = Presentation.updateText(offsetVector, c, false);
		} else {
			offsetVector = Presentation.updateText(offsetVector, s, false);
		}
		// The caret must be reset from the returned vector before invalidate, so the redraw shows
		// the caret at its post-edit position.
		resetCaretLocation(offsetVector);
		invalidate();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			
			mLastMotionX = x;
			mLastMotionY = y;
			
			// inParagraph gives -1 when y hits no paragraph, and then the caret stays where it
			// was.
			int paragraphIndex = inParagraph(y);
			if (paragraphIndex != -1) {
				OutlineParagraph selectedParagraph = mTopLevelPage.getParagraphs().get(paragraphIndex);
				selectedParagraph.locateCaret(x, y, mCaret);
				invalidate();
			}
		}
		// The event is always passed on to the superclass, and its result is returned whether or
		// not the caret moved.
		return super.onTouchEvent(event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key handled in this method returns true; other keys return whatever the superclass
		// decides.
		boolean bKeyDown = false;
		if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
			bKeyDown = true;

			try {
				locateToPreviousLine(mCaret);
				 mCaret.setDirty();
				 // Up and down moves call updatePage(false), while left and right moves below only
				 // mark the caret dirty.
				 updatePage(false);
			} catch (Exception e) {
				// A navigation failure is logged, the caret keeps whatever state it reached, and
				// the key still counts as handled.
				Log.e("", "", e);
			}
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
			bKeyDown = true;
			
			try {
				locateToNextLine(mCaret);
				mCaret.setDirty();
				updatePage(false);
			} catch (Exception e) {
				Log.e("", "", e);
			}
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
			bKeyDown = true;
			
			try {
				moveCursorRight(mCaret);
				mCaret.setDirty();
			} catch (Exception e) {
				Log.e("", "", e);
			}
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
			bKeyDown = true;
			
			try {
				moveCursorLeft(mCaret);
				mCaret.setDirty();
			} catch (Exception e) {
				Log.e("", "", e);
			}
		} else if (keyCode == KeyEvent.KEYCODE_DEL) {
			bKeyDown = true;
			
			String offsetVector = mCaret.getSlideIndex() + "," + mCaret.getShapeIndex() + "," + mCaret.getParagraphIndex() + "," + mCaret.getRunIndex() + "," + mCaret.getInRunOffset();
			// DEL is the only key that passes true as the last argument to updateText.
			offsetVector = Presentation.updateText(offsetVector, ' ', true);
			
			resetCaretLocation(offsetVector);
			invalidate();
			// Only editing keys scroll the caret into view; arrow keys do not call this.
			setCaretVisible();
		} else if (keyCode == KeyEvent.KEYCODE_ENTER) {
			bKeyDown = true;
			
			String offsetVector = mCaret.getSlideIndex() + "," + mCaret.getShapeIndex() + "," + mCaret.getParagraphIndex() + "," + mCaret.getRunIndex() + "," + mCaret.getInRunOffset();
			// Enter inserts a carriage-return character at the caret.
			offsetVector = Presentation.updateText(offsetVector, '\r', false);
			resetCaretLocation(offsetVector);
			invalidate();
			setCaretVisible();
		} else if (keyCode == KeyEvent.KEYCODE_SPACE) {
			bKeyDown = true;
			
			String offsetVector = mCaret.getSlideIndex() + "," + mCaret.getShapeIndex() + "," + mCaret.getParagraphIndex() + "," + mCaret.getRunIndex() + "," + mCaret.getInRunOffset();
			offsetVector = Presentation.updateText(offsetVector, ' ', false);
			resetCaretLocation(offsetVector);
			invalidate();
			setCaretVisible();
		} else if (event.isPrintingKey()) {
			bKeyDown = true;
			
			// getUnicodeChar applies the event's meta state, so Shift produces the upper-case
			// character; the int result is cast to char.
			char c = (char)event.getUnicodeChar();
			String offsetVector = mCaret.getSlideIndex() + "," + mCaret.getShapeIndex() + "," + mCaret.getParagraphIndex() + "," + mCaret.getRunIndex() + "," + mCaret.getInRunOffset();
			offsetVector = Presentation.updateText(offsetVector, c, false);
			resetCaretLocation(offsetVector);
			invalidate();
			setCaretVisible();
		} else {
			bKeyDown = super.onKeyDown(keyCode, event);
		}

		return bKeyDown;
	}
	
	public void resetCaretLocation(String newOffsetVector) {
		String[] value = newOffsetVector.trim().split(",");
		// The caret moves only when the vector splits into exactly five fields, but the page is
		// refreshed in either case.
		if (value.length == 5) {
			// A field that is not an integer makes parseInt throw NumberFormatException, and
			// nothing here catches it.
			int slideIndex = Integer.parseInt(value[0]);
			int shapeIndex = Integer.parseInt(value[1]);
			int paragraphIndex = Integer.parseInt(value[2]);
			int runIndex = Integer.parseInt(value[3]);
			int inRunOffset = Integer.parseInt(value[4]);
			mCaret.setLocation(slideIndex, shapeIndex, paragraphIndex, runIndex, inRunOffset);
			mCaret.setDirty();
		}
		updatePage(true);
	}

	public void setCaretVisible() {
		if (getCaret() != null) {
			int caretbottom = getCaret().getCaretHeight();
			// A height of 0 means no caret position is known, so there is nothing to scroll to.
			// For example, caret 900 and bottom 800 gives scrollBy(0, 100).
			if (caretbottom != 0) {
				// getBottom is the view's bottom edge in its parent's coordinates, and it is
				// compared directly with the caret height.
				int mHeight = getBottom();
				if (caretbottom > mHeight) {
					scrollBy(0, caretbottom - mHeight);
				}
			}
		}
	}
	
	@Override
	protected ArrayList<OutlineSlide> getDomInputDocument() {
		// One OutlineSlide is made for each index from 0 to count-1, so a count of 0 gives an
		// empty list.
		int slideCount = Presentation.getSlideCount();
		ArrayList<OutlineSlide> slides = new ArrayList<OutlineSlide>(slideCount);
		
		for(int slideIndex = 0; slideIndex < slideCount; slideIndex ++) {
			OutlineSlide curOutline = new OutlineSlide(slideIndex);
			slides.add(curOutline);
		}
		
		return slides;
	}
	
	/**
	 * Finds the paragraph just before the given position in document order. It tries the previous
	 * paragraph in the same shape first, then the last paragraph of the previous shape, then the
	 * last paragraph of the last shape on the previous slide. It returns null at the very first
	 * paragraph.
	 */
	private OutlineParagraph getPreviousParagraph(int currentSlideIndex, int currentShapeIndex, int currentParagraphIndex) {
		OutlineSlide currentSlide = mTopLevelPage.getDocuments().get(currentSlideIndex);
		OutlineShape currentShape = currentSlide.getOutlineShape(currentShapeIndex);
		OutlineParagraph preParagraph = null;
		if (currentParagraphIndex == 0) {
			if (currentShapeIndex == 0) {
				if (currentSlideIndex == 0) {
					preParagraph = null;
				} else {
					OutlineSlide previousSlide = mTopLevelPage.getSlide(currentSlideIndex - 1);
					OutlineShape previousShape = previousSlide.getLastShape();
					preParagraph = previousShape.getLastParagraph();
				}
			} else {
				OutlineShape previousShape = currentSlide.getOutlineShape(currentShapeIndex - 1);
				preParagraph = previousShape.getLastParagraph();
			}
		} else {
			preParagraph = currentShape.getParagraph(currentParagraphIndex - 1);
		}
		
		return preParagraph;
	}
	
	/**
	 * Moving up from a paragraph index with no paragraph jumps to the last line of the paragraph
	 * before it. Otherwise the caret moves within its paragraph and crosses to the previous one
	 * only at the top line. At the start of the document it stays put.
	 */
	public void locateToPreviousLine(PPTOutlineCaret mCaret) {
		int slideIndex = mCaret.getSlideIndex();
		int shapeIndex = mCaret.getShapeIndex();
		int paragraphIndex = mCaret.getParagraphIndex();
		
		OutlineSlide currentSlide = mTopLevelPage.getDocuments().get(slideIndex);
		OutlineShape currentShape = currentSlide.getOutlineShape(shapeIndex);
		OutlineParagraph currentParagraph = currentShape.getParagraph(paragraphIndex);
		if (currentParagraph == null) {
			OutlineParagraph preParagraph = getPreviousParagraph(slideIndex, shapeIndex, paragraphIndex);
			if (preParagraph != null) {
				preParagraph.locateToLastLine(mCaret);
			}
		} else {
			int ret = currentParagraph.locateToPreviousLine(mCaret);
			if (ret == -1) { // 通过ret的值判断是否到段落的起始行
				OutlineParagraph preParagraph = getPreviousParagraph(slideIndex, shapeIndex, paragraphIndex);
				if (preParagraph != null) {
					preParagraph.locateToLastLine(mCaret);
				}
			}
		}
	}
	
	/**
	 * Mirrors locateToPreviousLine: it moves down within the paragraph, and from its last line it
	 * jumps to the first line of the next paragraph.
	 */
	public void locateToNextLine(PPTOutlineCaret mCaret) {
		int slideIndex = mCaret.getSlideIndex();
		int shapeIndex = mCaret.getShapeIndex();
		int paragraphIndex = mCaret.getParagraphIndex();
		
		OutlineSlide currentSlide = mTopLevelPage.getDocuments().get(slideIndex);
		OutlineShape currentShape = currentSlide.getOutlineShape(shapeIndex);
		OutlineParagraph currentParagraph = currentShape.getParagraph(paragraphIndex);
		if (currentParagraph == null) {
			OutlineParagraph nextParagraph = getNextParagraph(slideIndex, shapeIndex, paragraphIndex);
			if (nextParagraph != null) {
				nextParagraph.locateToFirstLine(mCaret);
			}
		} else {
			boolean ret = currentParagraph.locateToNextLine(mCaret);
			if (!ret) { // 通过ret的值判断是否到段落的末行
				OutlineParagraph nextParagraph = getNextParagraph(slideIndex, shapeIndex, paragraphIndex);
				if (nextParagraph != null) {
					nextParagraph.locateToFirstLine(mCaret);
				}
			}
		}
	}
	
	private OutlineParagraph getNextParagraph(int slideIndex, int shapeIndex, int paragraphIndex) {
		ArrayList<OutlineSlide> slides = mTopLevelPage.getDocuments();
		OutlineSlide currentSlide = slides.get(slideIndex);
		OutlineShape currentShape = currentSlide.getOutlineShape(shapeIndex);
		OutlineParagraph nextParagraph = null;
		// The >= test also treats an index past the end as the last paragraph. For example, in a
		// shape with three paragraphs, index 2 leads to the first paragraph of the next shape.
		if (paragraphIndex >= currentShape.getParagraphCount() - 1) {
			if (shapeIndex >= currentSlide.getCurrentOutlineShapes().size() - 1) {
				// On the last shape of the last slide there is no next paragraph, so null is
				// returned.
				if(slideIndex == slides.size() - 1) {
					nextParagraph = null;
				} else {
					OutlineSlide nextSlide = mTopLevelPage.getSlide(slideIndex + 1);
					OutlineShape nextShape = nextSlide.getFirstShape();
					nextParagraph = nextShape.getFirstParagraph();
				}
			} else {
				OutlineShape nextShape = currentSlide.getOutlineShape(shapeIndex + 1);
				nextParagraph = nextShape.getFirstParagraph();
			}
		} else {
			nextParagraph = currentShape.getParagraph(paragraphIndex + 1);
		}
		return nextParagraph;
	}
	
	private void moveCursorLeft(PPTOutlineCaret caret) {
		int slideIndex = caret.getSlideIndex();
		int shapeIndex = caret.getShapeIndex();
		int paragraphIndex = caret.getParagraphIndex();
		int runIndex = caret.getRunIndex();
		final int inRunOffset = caret.getInRunOffset();
		
		// A positive offset just steps back, for example from 3 to 2; an offset of 0 or -1 crosses
		// into the previous run or paragraph.
		if (inRunOffset > 0) {
			caret.setLocation(slideIndex, shapeIndex, paragraphIndex, runIndex, inRunOffset - 1);
		} else {
			locateInPreviousRun(caret);
		}
	}
	
	/**
	 * Within a paragraph, a previous text run of length 5 puts the caret at offset 4, while a
	 * non-text run or an empty text run gives offset 0. Crossing into the previous paragraph
	 * instead puts the caret at the full length of its last text run, for example 5. A previous
	 * paragraph with no runs gets run 0 and offset -1.
	 */
	private void locateInPreviousRun(PPTOutlineCaret caret){
		int slideIndex = caret.getSlideIndex();
		int shapeIndex = caret.getShapeIndex();
		int paragraphIndex = caret.getParagraphIndex();
		int runIndex = caret.getRunIndex();
		int inRunOffset = caret.getInRunOffset();
		
		OutlineSlide currentSlide = mTopLevelPage.getDocuments().get(slideIndex);
		OutlineShape currentShape = currentSlide.getOutlineShape(shapeIndex);
		OutlineParagraph currentParagraph = currentShape.getParagraph(paragraphIndex);
		if (runIndex > 0) {
			OutlineRun newRun  = currentParagraph.getPreviousRun(runIndex);
			if(newRun != null){
				runIndex = newRun.getIndex();
				inRunOffset = 0;
				if(newRun instanceof OutlineTextRun){
					int textLength = ((OutlineTextRun) newRun).getTextLength();
					if(textLength > 0){
						inRunOffset = textLength-1 ;
					}
				}
				caret.setLocation(slideIndex, shapeIndex, paragraphIndex, runIndex, inRunOffset);
			}
		} else {
			OutlineParagraph preParagraph = getPreviousParagraph(slideIndex, shapeIndex, paragraphIndex);
			if(preParagraph != null){
				ArrayList<OutlineRun> runs = preParagraph.getRuns();
				int size = runs.size();
				if(size > 0){
					OutlineRun newRun = runs.get(size-1);
					// The target paragraph may be in another shape or slide, so all indices are
					// read from its parents rather than kept from the caret.
					currentShape = preParagraph.getParentShape();
					slideIndex = currentShape.getParentSlide().getSlideIndex();
					shapeIndex = currentShape.getShapeIndex();
					paragraphIndex = preParagraph.getParagraphIndex();
					runIndex = newRun.getIndex();
					inRunOffset = 0;
					if(newRun instanceof OutlineTextRun){
						inRunOffset = ((OutlineTextRun)newRun).getTextLength();
					}
					caret.setLocation(slideIndex, shapeIndex, paragraphIndex, runIndex, inRunOffset);
				}
				else{
					currentShape = preParagraph.getParentShape();
					slideIndex = currentShape.getParentSlide().getSlideIndex();
					shapeIndex = currentShape.getShapeIndex();
					paragraphIndex = preParagraph.getParagraphIndex();
					runIndex = 0;
					inRunOffset = -1;
					caret.setLocation(slideIndex, shapeIndex, paragraphIndex, runIndex, inRunOffset);
				}
				 
			} 
		}
	}
	
	private void moveCursorRight(PPTOutlineCaret caret) {
		int slideIndex = caret.getSlideIndex();
		int shapeIndex = caret.getShapeIndex();
		int paragraphIndex = caret.getParagraphIndex();
		int runIndex = caret.getRunIndex();
		final int inRunOffset = caret.getInRunOffset();
		
		OutlineSlide currentSlide = mTopLevelPage.getDocuments().get(slideIndex);
		OutlineShape currentShape = currentSlide.getOutlineShape(shapeIndex);
		OutlineParagraph currentParagraph = currentShape.getParagraph(paragraphIndex);
		
		OutlineRun run = null;
		// getRun is assigned and tested in one step; a null or non-text run fails instanceof and
		// goes to the next run.
		if ((run = currentParagraph.getRun(runIndex)) instanceof OutlineTextRun) {
			// A text run of length 4 lets offsets -1 to 3 step right; at offset 4 the caret moves
			// into the next run.
			if (inRunOffset < ((OutlineTextRun)run).getTextLength()) {
				// an offset of -1 is treated as 0 before stepping right
				caret.setLocation(slideIndex, shapeIndex, paragraphIndex, runIndex, (inRunOffset == -1 ? 0 : inRunOffset) + 1);
			} else {
				locateInNextRun(caret);
			}
		} else {
			locateInNextRun(caret);
		}
	}
	
	/**
	 * The next run in the same paragraph is entered at offset 1. Failing that, the first paragraph
	 * after this one is entered at run 0 with offset -1. At the end of the document the caret is
	 * left unchanged.
	 */
	private void locateInNextRun(PPTOutlineCaret caret){
		int slideIndex = caret.getSlideIndex();
		int shapeIndex = caret.getShapeIndex();
		int paragraphIndex = caret.getParagraphIndex();
		int runIndex = caret.getRunIndex();
		
		OutlineSlide currentSlide = mTopLevelPage.getDocuments().get(slideIndex);
		OutlineShape currentShape = currentSlide.getOutlineShape(shapeIndex);
		OutlineParagraph currentParagraph = currentShape.getParagraph(paragraphIndex);
		OutlineRun newRun  = currentParagraph.getNextRun(runIndex);
		if(newRun != null){
			runIndex = newRun.getIndex();
			caret.setLocation(slideIndex, shapeIndex, paragraphIndex, runIndex, 1);
		} else {
			OutlineParagraph nextParagraph = getNextParagraph(slideIndex, shapeIndex, paragraphIndex);
			if(nextParagraph != null){
				// As in locateInPreviousRun, the slide and shape indices come from the next
				// paragraph's parents, because it may be in a later shape or slide.
				currentShape = nextParagraph.getParentShape();
				slideIndex = currentShape.getParentSlide().getSlideIndex();
				shapeIndex = currentShape.getShapeIndex();
				paragraphIndex = nextParagraph.getParagraphIndex();
				runIndex = 0;
				caret.setLocation(slideIndex, shapeIndex, paragraphIndex, runIndex, -1);
			}
		}
	}
}
