/*
 * Extends the shared word view with touch, key and input-method handling that moves a caret,
 * maintains a selection and edits the document. Edits go through CommandManager using
 * "block,run,offset" location strings, and the location it returns is passed to
 * resetCaretLocation, which clears the selection, moves the caret, lays the page out again and
 * redraws. A single character typed into a plain text run is first written directly into the
 * in-memory run by quicklyInsertChar, and the command is still issued afterwards. Zoom and
 * selection state are reported to the hosting context, which the casts require to be a WordView07.
 */
package com.lanrobex.edit.word07.rendering;

import android.content.Context;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

import com.lanrobex.edit.word.WordView07;
import com.lanrobex.edit.word.rendering.AbstractWordView;
import com.lanrobex.edit.word.rendering.LineDrawable;
import com.lanrobex.edit.word.rendering.entity.Document;
import com.lanrobex.edit.word.rendering.entity.Paragraph;
import com.lanrobex.edit.word.rendering.entity.Run;
import com.lanrobex.edit.word.rendering.entity.TextRun;
import com.lanrobex.edit.word07.command.CommandManager;
import com.lanrobex.edit.word07.util.DomInput07;

public class WordView extends AbstractWordView {

	public WordView(Context context) {
		super(context);
	}

	/**
	 * The zoom index stops at 6, and at that limit the call does nothing; otherwise blinking
	 * pauses and the page is laid out again at the new zoom.
	 */
	public void zoomIn() {
		if (mZoomIndex < 6) {
			mZoomIndex++;
			((WordView07) getContext()).zoomControlsUpdate(mZoomIndex);
			mCaret.pauseBlink();
			updatePage(true);
		}
	}

	/**
	 * The zoom index stops at 0, and at that limit the call does nothing.
	 */
	public void zoomOut() {
		if (mZoomIndex > 0) {
			mZoomIndex--;
			((WordView07) getContext()).zoomControlsUpdate(mZoomIndex);
			mCaret.pauseBlink();
			updatePage(true);
		}
	}

	@Override
	public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
		// Asks for sentence capitalisation and no fullscreen extract UI; the connection is built
		// once and reused on later calls.
		outAttrs.inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES;
		outAttrs.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI;
		if (mInputConnection == null) {
			mInputConnection = new BaseInputConnection(this, false) {
				@Override
				public boolean sendKeyEvent(KeyEvent event) {
					// Only key-down events reach onKeyDown; key-up events are reported as
					// unhandled.
					return event.getAction() == KeyEvent.ACTION_DOWN ? onKeyDown(
							event.getKeyCode(), event) : false;
				}

				@Override
				public boolean commitText(CharSequence text, int newCursorPosition) {
					// Committed IME text goes through paste, so it replaces any selection and uses
					// the same insert path as pasted text.
					paste(text.toString());
					return true;
				}
			};
		}
		return mInputConnection;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		((WordView07) getContext()).zoomControlsVisibility();

		final float x = event.getX();
		final float y = event.getY();

		final int actionCode = event.getAction();

		boolean caretDirty = false;

		switch (actionCode) {
		case MotionEvent.ACTION_DOWN:
			mLastMotionX = x;
			mLastMotionY = y;
			// inLines returns -1 when y hits no line, and then the caret stays where it is.
			int lineIndex = inLines(y);
			if (lineIndex != -1) {
				LineDrawable line = mTopLevelPage
						.getLineDrawables().get(lineIndex);
				line.locateCaret(x, mCaret);
				// While a selection is being made, its moving end follows the tapped caret.
				if (mSelection.isSelecting()) {
					mSelection.updateSelection(mCaret);
				}
				caretDirty = true;
			}
			
			break;
		case MotionEvent.ACTION_MOVE: {
			// The hit test uses the y of the press, not the current y, and the last motion x is
			// not updated on move, so the offset grows from the press point: pressing at x=200 and
			// dragging to x=150 gives offset 50.
			int tableDrawableIndex = inTopLevelTables(mLastMotionY);
			if (tableDrawableIndex != -1) {
				int offset = (int) (mLastMotionX - x);
				updateTopLevelTableOffset(tableDrawableIndex, offset);
				caretDirty = true;
			}
			break;
		}
		}


		if (caretDirty) {
			invalidate();
		}
		// The base class always receives the event, whether or not the caret changed.
		return super.onTouchEvent(event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
			// caret already at the very start of the document: nothing to move
			if (mCaret.getInRunOffset() == -1 && mCaret.getBlockIndex() == 0) {
				return true;
			}
			// While selecting, the caret restarts from the selection's first location if there is
			// no last caret yet, otherwise from its last location, then moves one step; the
			// selection grows only if the caret bounds can be built.
			if (mSelection.isSelecting()) {
				String originLocation = mSelection.getLastCaret() == null ? mSelection
						.getFirstLocation() : mSelection.getLastLocation();
				mCaret.setLocation(originLocation);
				moveToLeft(mCaret);
				mCaret.setDirty();
				if (mCaret.contructBounds()) {
					mSelection.updateSelection(mCaret);
				}
				invalidate();
				return true;
			} else if (mCaret != null) {
				moveToLeft(mCaret);
				mCaret.setDirty();
				invalidate();
				return true;
			}
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
			if (mSelection.isSelecting()) {
				String originLocation = mSelection.getEndCaret() == null ? mSelection
						.getFirstLocation() : mSelection.getLastLocation();
				mCaret.setLocation(originLocation);
				moveToRight(mCaret);
				mCaret.setDirty();
				if (mCaret.contructBounds()) {
					mSelection.updateSelection(mCaret);
				}
				invalidate();
				return true;
			} else if (mCaret != null) {
				moveToRight(mCaret);
				mCaret.setDirty();
				invalidate();
				return true;
			}
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
			// Errors while moving between lines are logged and swallowed, and the key is always
			// consumed.
			try {
				locateToPreviousline(mCaret);
				mCaret.setDirty();
				if (mSelection.isSelecting()) {
					if (mCaret.contructBounds()) {
						mSelection.updateSelection(mCaret);
					}
				}
				invalidate();
			} catch (Exception e) {
				Log.e("", "", e);
			}
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
			try {
				locateToNextline(mCaret);
				mCaret.setDirty();
				mCaret.setDirty();
				if (mSelection.isSelecting()) {
					if (mCaret.contructBounds()) {
						mSelection.updateSelection(mCaret);
					}
				}
				invalidate();
			} catch (Exception e) {
				Log.e("", "", e);
			}
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_DEL) {
			// With a selection, the whole range is deleted; otherwise one character is deleted at
			// the caret, except at the very start of the document.
			if (mSelection.isSelected()) {
				String startLocation = mSelection.getStartLocation();
				String endLocation = mSelection.getEndLocation();
				String myPossition = CommandManager.delete(startLocation,endLocation);
				resetCaretLocation(myPossition);
				return true;
			}else if (mCaret != null) {
				if (mCaret.getInRunOffset() == -1
						&& mCaret.getBlockIndex() == 0) {
					return true;
				}
				int i = mCaret.getBlockIndex();
				int j = mCaret.getRunIndex();
				int k = mCaret.getInRunOffset();
				// For block 2, run 0, offset 4 this gives "2,0,4", the format resetCaretLocation
				// parses back.
				String possition = "" + i + "," + j + "," + k;
				resetCaretLocation(CommandManager.delete(possition));
				return true;
			}
		}

		
		if(keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SPACE || event.isPrintingKey()) {

			// Any selection is deleted first, so the caret read below is already at the returned
			// location.
			if (mSelection.isSelected()) {
				String startLocation = mSelection.getStartLocation();
				String endLocation = mSelection.getEndLocation();
				String myPossition = CommandManager
						.delete(startLocation, endLocation);
				resetCaretLocation(myPossition);
			}
			char c;
			
			if (keyCode == KeyEvent.KEYCODE_ENTER) {
				// Enter inserts '\r'; quicklyInsertChar refuses runs containing '\r', so line
				// breaks always place the caret from the command result.
				c = '\r';
			} else if(keyCode == KeyEvent.KEYCODE_SPACE){
				c = ' ';
			}else {
				c = (char) event.getUnicodeChar();
			}

			int i = mCaret.getBlockIndex();
			int j = mCaret.getRunIndex();
			int k = mCaret.getInRunOffset();

			String possition = ""+ i + "," + j + "," + k + "";
			boolean quickInsert = false;
			if (keyCode != KeyEvent.KEYCODE_ENTER && j != -1) {
				quickInsert = quicklyInsertChar(c);
			}
			// The command runs even after the direct edit; its result moves the caret only when
			// that edit failed.
			String result = CommandManager.insert(possition, c);
			if(!quickInsert){
				resetCaretLocation(result);
			}
			invalidate();

			return true;
		}
		else{
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Offset -1 means before the first character, so the insert goes at offset+1: "abc" at offset
	 * 1 plus 'x' becomes "abxc" with the caret at 2. It returns false and changes nothing for
	 * out-of-range indices, non-text runs or text containing '\r'.
	 */
	private boolean quicklyInsertChar(char c) {
		int blockIndex = mCaret.getBlockIndex();
		int runIndex = mCaret.getRunIndex();
		int inRunOffset = mCaret.getInRunOffset();
		// update data in document
		boolean success = false;
		int blockCount = mDocument.getBlockCount();
		if (blockIndex >= 0 && blockIndex < blockCount) {
			Paragraph p = (Paragraph) mDocument.blockAt(blockIndex);
			int runCount = p.getRunCount();
			if (runIndex >= 0 && runIndex < runCount) {
				Run run = p.runAt(runIndex);
				if (run instanceof TextRun) {
					TextRun textRun = (TextRun) run;
					String text = textRun.getText();
					if (text.indexOf('\r') == -1) {
						StringBuffer sb = new StringBuffer(text);
						sb.insert(inRunOffset + 1, c);
						text = sb.toString();
						textRun.setText(text);
						// Lays the page out with the new text before the caret moves.
						updatePage(false);
						success = true;
						mCaret.setLocation(blockIndex, runIndex,
								inRunOffset + 1);
						mCaret.setDirty();
					}
				}
			}
		}
		return success;
	}

	/**
	 * The string must have exactly three comma-separated parts; otherwise the caret keeps its
	 * place, but the selection is still cleared and the page still updated.
	 */
	public void resetCaretLocation(String info) {

		mSelection.clearSelection();
		((WordView07) getContext()).setSelectingBtn(false);

		String[] value = info.trim().split(",");
		if (value.length == 3) {
			mCaret.setLocation(Integer.parseInt(value[0]),
					Integer.parseInt(value[1]), Integer.parseInt(value[2]));
			mCaret.setDirty();
		}

		updatePage(true);
		InputMethodManager imm = (InputMethodManager) getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Caret focus is requested only while the input method is active.
		if (imm.isActive()) {
			WordView07.setCaretFocus();
		}
		invalidate();
	}

	/**
	 * Toggles: starts a selection at the caret if none is in progress, otherwise clears it.
	 */
	public void select() {
		if (!mSelection.isSelecting()) {
			mSelection.beginSelection(mCaret);
			((WordView07) getContext()).setSelectingBtn(true);
			invalidate();
		} else {
			mSelection.clearSelection();
			((WordView07) getContext()).setSelectingBtn(false);
			invalidate();
		}
	}

	public void select(boolean selecting) {
		if (selecting) {
			mSelection.beginSelection(mCaret);
			((WordView07) getContext()).setSelectingBtn(true);
			invalidate();
		} else {
			mSelection.clearSelection();
			((WordView07) getContext()).setSelectingBtn(false);
			invalidate();
		}
	}

	public void paste(String string){
		/**
		 * 1.get Caret Possition
		 * 2.insert String in to docuemnt
		 * 3.reset Caret Possition
		 */
		int i = mCaret.getBlockIndex();
		int j = mCaret.getRunIndex();
		int k = mCaret.getInRunOffset();
		String possition = ""+ i + "," + j + "," + k + "";
		// A selection is deleted first, and the location returned by the delete becomes the insert
		// position.
		if (mSelection.isSelected()) {
			String startLocation = mSelection.getStartLocation();
			String endLocation = mSelection.getEndLocation();
			String delete = CommandManager
					.delete(startLocation, endLocation);
			possition = delete;
			select(false);
			resetCaretLocation(possition);
		}
		boolean quickInsert = false;
		// The single-character direct edit uses the caret as it stands after any selection delete.
		if(string.length()==1 && mCaret.getRunIndex() != -1){
			quickInsert = quicklyInsertChar(string.charAt(0));
		}
		String result = CommandManager.insert(possition, string);
		if(!quickInsert){
			resetCaretLocation(result);
			invalidate();
		}	
	}
	
	/**
	 * Does nothing unless text is selected.
	 */
	public void cut() {
		if (mSelection.isSelected()) {
			String startLocation = mSelection.getStartLocation();
			String endLocation = mSelection.getEndLocation();
			String myPossition = CommandManager
					.delete(startLocation, endLocation);
			resetCaretLocation(myPossition);
		}
	}

	@Override
	protected Document getDomInputDocument() {
		return DomInput07.getDocument();
	}
}
