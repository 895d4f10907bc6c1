/*
 * Hosts a document renderer (viewImpl) inside an Android View. Touch, key, focus, measuring,
 * scrolling and drawing calls are routed to it, and selection handles or a cursor handle are drawn
 * on top. The renderer calls back through the ViewHost methods (showCaretAndRedraw,
 * updateScrollbars, onLayoutStart and others), which copy selection and cursor points into the
 * Position fields that onDraw and the keyboard scroll methods read later. A HideTimerThread counts
 * down three seconds after the cursor handle appears, then posts a UI task that clears
 * bottomHandleShown and redraws. Link dialogs and the paragraph, list and save operations are thin
 * wrappers over viewImpl.
 */
package com.lanrobex.office.word;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.InputType;
import android.text.method.TextKeyListener;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.Scroller;

import com.lanrobex.office.exceptions.word.BadImageFormatException;
import com.lanrobex.office.text.chars.CharFramer;
import com.lanrobex.office.word.dialog.LinkDialog;
import com.lanrobex.office.word.docmodel.DocumentHolder;
import com.lanrobex.office.word.docmodel.DocumentModel2;
import com.lanrobex.office.word.docmodel.UndoManager;
import com.lanrobex.office.word.docmodel.impl.ElementIterator;
import com.lanrobex.office.word.docmodel.impl.RangesTree;
import com.lanrobex.office.word.docmodel.impl.TextRange;
import com.lanrobex.office.word.docmodel.properties.ElementProperties;
import com.lanrobex.office.word.docmodel.properties.ElementPropertiesType;
import com.lanrobex.office.word.docmodel.properties.IntProperty;
import com.lanrobex.office.word.docmodel.properties.ListProperties;
import com.lanrobex.office.word.docmodel.properties.ListPropertiesFactory;
import com.lanrobex.office.word.docmodel.properties.ParagraphProperties;
import com.lanrobex.office.word.link.LinkExtractor;
import com.lanrobex.office.word.storage.DocumentStorage;
import com.lanrobex.office.word.view.ViewImpl;
import com.lanrobex.office.word.view.selection.Position;
import com.lanrobex.office.word.view.zoom.ZoomModel;

import java.io.File;
import java.io.IOException;
import java.util.Stack;

public class WordEditorView extends View implements ViewImpl.ViewHost
{
	/**
	 * Counts remainingSeconds down once per second. A reset() from another thread puts the count
	 * back to 3, so the cursor handle hides only after three seconds with no cursor update.
	 */
	class HideTimerThread extends Thread
	{
		/**
		 * volatile so the UI-thread task posted by run() reads the latest count without taking the
		 * lock.
		 */
		volatile int remainingSeconds = 3;
		
		
		public HideTimerThread ()
		{
			super ();
		}
		
		/**
		 * Synchronized with the decrement in run(), so a reset cannot be lost between the read and
		 * the write of the decrement.
		 */
		public synchronized void reset ()
		{
			remainingSeconds = 3;
		}
		
		@Override
		public void run ()
		{
			try
			{
				// With no reset the loop sleeps three times, 3 to 2 to 1 to 0, before posting the
				// hide task.
				while (remainingSeconds != 0)
				{
					sleep (1000);
					synchronized (this)
					{
						--remainingSeconds;
					}
				}
				// Hides the handle on the UI thread. If the thread is interrupted,
				// this step is skipped and the handle stays shown.
				WordEditorView.this.post (new Runnable ()
				{
					@Override
					public void run ()
					{
						// A newer thread may already be stored in hideTimer; a stale thread's task
						// then does nothing.
						if (hideTimer != HideTimerThread.this)
							return;
						// A reset() can land after the loop ended but before this task runs. The
						// count is then back to 3, so a fresh thread restarts the countdown
						// instead of hiding the handle.
						if (remainingSeconds != 0)
						{
							hideTimer = new HideTimerThread ();
							hideTimer.start ();
							return;
						}
						// Clears bottomHandleShown, so the following draw leaves the cursor handle
						// out.
						WordEditorView.this.onLayoutFinished();
						WordEditorView.this.invalidate();
					}
				});
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
			super.run ();
		}
	}	
	
	static final boolean DEBUG = false;
	
	/**
	 * Renderer and editing model that most methods here delegate to; created in the constructor
	 * together with a ZoomModel.
	 */
	public ViewImpl viewImpl;
	/**
	 * True while the two selection handles are drawn. showCaretAndRedraw sets it; requestFocusView
	 * clears it.
	 */
	boolean handleShown;
	/**
	 * True while the single cursor handle is drawn. updateScrollbars sets it; onLayoutFinished
	 * clears it, including from the hide timer and setZoom.
	 */
	boolean bottomHandleShown;
	InputMethodManager inputMethodManager;
	/**
	 * Countdown thread for the cursor handle; only the thread stored here may hide the handle.
	 */
	private HideTimerThread hideTimer;
	
	private EditorListener editorListener;
	private Drawable startHandleDrawable; 
	private Drawable endHandleDrawable;
	private Drawable cursorDrawable;
	private boolean autoCapitalize = true;
	
	/**
	 * Content coordinates of the selection handles. showCaretAndRedraw shifts them so they mark
	 * each handle's top-left corner, not the selection point.
	 */
	Position selectionStart;
	Position selectionEnd;
	/**
	 * Cursor point copied in updateScrollbars and used by onDraw and hideKeyboard.
	 */
	Position cursorPosition;
	/**
	 * Scratch position that showKeyboard fills, so no object is allocated per call.
	 */
	Position tempPosition;

	private Scroller scroller;
	/**
	 * Y of the last applied drag step. Only whole pixels are consumed from it on each move.
	 */
	private float lastTouchY;
	private float lastTouchX;
	/**
	 * Obtained on the first touch event of a gesture and recycled on ACTION_UP.
	 */
	private VelocityTracker velocityTracker;
	/**
	 * Extra space kept clear above the selection when scrolling it into view; set through
	 * setHandleOffset.
	 */
	private int handleOffset;
	
	
	public WordEditorView( Context context, AttributeSet attrs )
	{
		super( context, attrs );
		// A context that is not an Activity passes null to the zoom model.
		Activity a = ((context != null) && (context instanceof Activity)) ? (Activity) context : null;
		inputMethodManager = (InputMethodManager)context.getSystemService(
				Context.INPUT_METHOD_SERVICE);

		viewImpl = new ViewImpl( this, new ZoomModel(a, WordEditor.zoomConfig) );
		setDrawingCacheEnabled(false);
		setFocusable( true );
		setBackgroundColor( Color.WHITE );
		// The view has no size yet, so these bounds are zero; onSizeChanged passes the real ones
		// later.
		viewImpl.setViewBounds(0, 0, getWidth(), getHeight());
		viewImpl.onViewSizeChanged();
		
		// The start and end handle images must have equal size; getHandleWidth and getHandleHeight
		// throw AssertionError otherwise.
		startHandleDrawable = context.getResources().getDrawable(R.drawable.handle_start );
		endHandleDrawable = context.getResources().getDrawable(R.drawable.handle_end );
		cursorDrawable = context.getResources().getDrawable(R.drawable.handle_cursor);
		
		selectionStart = new Position ();
		selectionEnd = new Position ();
		cursorPosition = new Position ();
		tempPosition = new Position ();
		
		scroller = new Scroller (context);
		setVerticalScrollBarEnabled (true);
		setHorizontalScrollBarEnabled (true);
	}
	
	@Override
	protected int computeHorizontalScrollOffset ()
	{
		// The horizontal scrollbar position comes from the renderer offset. The same value is the
		// x start in flingScroll and is added to touch x in the hit tests.
		return viewImpl.getRendererOffsetY();
	}
	
	@Override
	protected int computeHorizontalScrollRange()
	{
		// The range is the scrollable span plus one view width, so offsets from 0 to max minus
		// min, with the view width as extent, cover the whole bar.
		return viewImpl.getMaxScrollX() - viewImpl.getMinScrollX() + getWidth();
	}
	
	@Override
	public void computeScroll()
	{
		// Runs during drawing. While a fling is in progress, each frame moves the renderer to the
		// scroller's current point through the overridden scrollTo.
		if (scroller.computeScrollOffset())
		{
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
		}
	}
	
	@Override
	protected int computeVerticalScrollOffset ()
	{
		return viewImpl.getScrollY();
	}
	
	@Override
	protected int computeVerticalScrollRange()
	{
		return viewImpl.getMaxScrollY() - viewImpl.getMinScrollY() + getHeight();
	}	
	
	public void openDocument( DocumentStorage fs, int fontScalePercent, int rasterDpi, boolean rasterFonts ) throws IOException
	{
		viewImpl.openDocument( fs, fontScalePercent, rasterDpi, rasterFonts );
	}

	
	@Override
	public void createContextMenu(ContextMenu menu )
	{
		if ( editorListener != null )
			editorListener.onCreateContextMenu(menu);
		// The listener adds its items before the base class fills the menu.
		super.createContextMenu(menu);
	}	
	
	// Opens the link dialog for the link element under the cursor, if there is one.
	public void showEditDialog()
	{
		// Stops at the first element at the cursor for which the extractor finds a link; later
		// elements are not examined.
		if( viewImpl.canEditLink() )
		{
			int cursor = viewImpl.getSelectionStart();
			ElementIterator elements = viewImpl.getDocument().getElementsAt( cursor );
			LinkExtractor linkExtractor = new LinkExtractor();
			while( elements.hasNext() )
			{
				ElementProperties element = (ElementProperties)elements.next();
				linkExtractor.process( element );
				final String link = linkExtractor.getLink();
				if( link != null )
				{
					final RangesTree.Range range = viewImpl.getDocument().getRange( element, cursor );
					CharSequence text;
					// The link range must be non-empty, since isPositionSelectable throws on start
					// >= end. A range that crosses the paragraph end or holds special characters
					// gives the dialog null text.
					if( !isPositionSelectable( range.getStart(), range.getEnd() ) )
					{
						text = null;
					} else {
						text = viewImpl.getDocument().getText( range.getStart(), range.getEnd() - range.getStart() );
					}
					
					LinkDialog.create( new LinkDialog.Listener() {
						@Override
						public void onLinkSet( CharSequence newText, String newLink )
						{
							// Updates only when the dialog returned new text or a different link;
							// null text with the same link changes nothing.
							if( newText != null || !link.equals( newLink ) )
								viewImpl.updateLink( range, newText, newLink );
						}
						
						@Override
						public void onLinkRemoved()
						{
							viewImpl.removeLink( range );
						}
					}, getContext(), viewImpl, text, link, true ).show();
					return;
				}
			}
		}
	}
	
	public void flingScroll(int vx, int vy)
	{
		// Flings from the current renderer position, bounded by the renderer's min and max scroll;
		// computeScroll then applies each frame.
		scroller.fling(viewImpl.getRendererOffsetY(), viewImpl.getScrollY(), vx, vy, viewImpl.getMinScrollX(),
				viewImpl.getMaxScrollX(), viewImpl.getMinScrollY(), viewImpl.getMaxScrollY());
	}

	public ElementProperties getElementPropertiesAt(int[] elementIndices) 
	{
		return viewImpl.getPropertiesAt(elementIndices);
	}
	
	@Override
	public long currentTime(){
		// Milliseconds since boot; keeps running in sleep and does not jump with wall-clock
		// changes.
		return SystemClock.elapsedRealtime();
	}
	
	public int getHandleCenterX()
	{
		return getHandleCenterXHalf();
	}
	
	public int getNoCursorIndex()
	{
		return -1;
	}
	
	public String getDocumentText(){
		return viewImpl.getText();
	}
	
	public ElementProperties getElementPropertiesForRange(int[] elementIndices) 
	{
		return viewImpl.getPropertiesForRange(elementIndices);
	}
	
	public ElementProperties getElementPropertiesByIndex(int index) 
	{
		return viewImpl.getPropertiesByIndex(index);
	}
	
	public Stack<Integer> getScrollStack()
	{
		return viewImpl.getScrollStack();
	}
	
	public int getPositionIndex(Position position)
	{
		return viewImpl.getPositionIndex(position);
	}
	
	public int getHandleHeight() 
	{
		// Both handles are drawn with one shared size, so a mismatch between the two images throws
		// here.
		if ( startHandleDrawable.getIntrinsicHeight() != endHandleDrawable.getIntrinsicHeight() )
			throw new AssertionError();
		return startHandleDrawable.getIntrinsicHeight();
	}
	
	public int getCursorHeight()
	{
		return cursorDrawable.getIntrinsicHeight();
	}

	public int getHandleWidth() 
	{
		if ( startHandleDrawable.getIntrinsicWidth() != endHandleDrawable.getIntrinsicWidth() )
			throw new AssertionError();
		return startHandleDrawable.getIntrinsicWidth();
	}
	
	public int getCursorWidth()
	{
		return cursorDrawable.getIntrinsicWidth();
	}

	public int getHandleCenterXHalf()
	{
		// Half the handle width, rounded down: a 41-pixel handle gives 20.
		return getHandleWidth() >> 1;
	}
	
	public int getCursorCenterX()
	{
		return getCursorWidth() >> 1;
	}
	
	public int getHandleLineHeight() 
	{
		return getHandleHeight() + 1;
	}
	
	public int getNoValue()
	{
		return -1;
	}
	
	public float getZoom()
	{
		return viewImpl.getZoom();
	}
	
	public void setInputActive( boolean active )
	{
		// Input is activated whatever the flag is; false only adds a refresh of the cursor state.
		viewImpl.activateInput();
		if( !active )
			updateCursorState();
	}
	
	public void setInputActiveAndClose( boolean active )
	{
		viewImpl.activateInputAndClose();
		if( !active )
			updateCursorState();
	}
	
	public void scrollToLine( int line )
	{
		// The line value is passed to scrollToLocation as the y coordinate, with x fixed at 0.
		viewImpl.scrollToLocation(0, line);
	}
	
	public void updateCursorState(){
		viewImpl.updateCursorState();
	}
	
	public void hideSoftKeyboard()
	{
		inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
	}
	
	@Override
	public void requestFocusView() {
		// The next onDraw then takes the cursor-handle branch instead of drawing selection
		// handles.
		handleShown = false;
	}
	
	public void setSelectionRange( int startIndex, int endIndex )
	{
		// Clearing first keeps no part of the old selection before the new range is set, refreshed
		// and redrawn.
		viewImpl.clearSelection();
		viewImpl.setSelection( startIndex, endIndex );
		viewImpl.refreshSelection();
		invalidate();
	}

	public boolean isStartHandleHit( Position startPosition, int x, int y )
	{
		boolean isHit;
		
		// Records the touch in viewImpl as a side effect, then turns view coordinates into content
		// coordinates. Example: touch y 20 at scrollY 100 gives 120, which hits a 40-pixel handle
		// whose top is at 110.
		viewImpl.updateTouchPoint( x, y );
		x += viewImpl.getRendererOffsetY();
		y += viewImpl.getScrollY();
		
		int handleWidth = getHandleWidth();
		int handleHeight = getHandleHeight();
		
		isHit = x >= startPosition.x && x < startPosition.x + handleWidth
			&& y >= startPosition.y && y < startPosition.y + handleHeight;
		
		return isHit;
	}

	
	public boolean isEndHandleHit( Position endPosition, int x, int y )
	{
		boolean isHit;
		
		viewImpl.updateTouchPoint( x, y );
		x += viewImpl.getRendererOffsetY();
		y += viewImpl.getScrollY();
		
		int cursorWidth = getCursorWidth();
		int cursorHeight = getCursorHeight();
		
		// The box has the cursor image's size and is centred on endPosition.x: cursor width 30 and
		// x 200 accept x from 185 up to, but not including, 215.
		isHit = x >= endPosition.x - cursorWidth/2 && x < endPosition.x + cursorWidth/2 
			&& y >= endPosition.y && y < endPosition.y + cursorHeight;
		
		return isHit;
	}
	
	public void setCursorPosition( int cursorIndex )
	{
		viewImpl.setCursorPosition( cursorIndex );
	}

	public void showLinkDialog()
	{
		// In insert mode the proposed text is empty when nothing is selected, and null when the
		// selection crosses a paragraph end or holds special characters. Otherwise an existing
		// link is edited.
		if( viewImpl.canInsertLink() )
		{
			CharSequence selection;
			if( !viewImpl.hasSelection() )
				selection = "";
			else
			{
				int startIndex = viewImpl.getSelectionStart();
				int endIndex = viewImpl.getSelectionEnd();
				if( !isPositionSelectable( startIndex, endIndex ) )
				{
					selection = null;
				} else {
					selection = viewImpl.getDocument().getText( startIndex, endIndex - startIndex );
				}
			}
			
			LinkDialog.create( new LinkDialog.Listener() {			
				@Override
				public void onLinkSet( CharSequence note, String awardImage )
				{
					viewImpl.insertLink( note, awardImage );
				}
				
				@Override
				public void onLinkRemoved()
				{
					// Removal is not an outcome of inserting a link; reaching this throws
					// AssertionError.
					throw new AssertionError();			
				}
			}, getContext(), viewImpl, selection, "", false ).show();
		} else
			showEditDialog();
	}	
	
	public void applyParagraphIndents( IntProperty leftIndent, IntProperty rightIndent ) 
	{
		ParagraphProperties properties = new ParagraphProperties();
		
		// The left indent is always set under property key 209. The right indent goes under 210
		// only when given, so null adds no entry for it.
		properties.setProperty( 209, leftIndent );
		if( rightIndent != null ) {
			properties.setProperty( 210, rightIndent );
		}
		viewImpl.applyParagraphProperties( properties );
	}
	
	public void applyListProperties( int listLevel )
	{
		ListProperties listProperties = ListPropertiesFactory.create( listLevel );		
		viewImpl.applyListProperties( listProperties );
	}
	
	public void saveDocument( File outFile, String ext ) throws IOException, BadImageFormatException 
	{
		viewImpl.saveDocument( outFile, ext );
	}
	
	private boolean isPositionSelectable( int startIndex, int endIndex )
	{
		// Requires start < end, else AssertionError.
		if( startIndex >= endIndex )
			throw new AssertionError();
		
		DocumentModel2 docModel = viewImpl.getDocument();
		// Fails when the end reaches start plus the paragraph length reported at start. Example:
		// start 5 with length 10 rejects any end of 15 or more.
		if( endIndex >= startIndex + docModel.getElementLength( startIndex, ElementPropertiesType.paragraphProperties ) )
		{
			return false;
		}
		
		CharSequence selection = docModel.getText( startIndex, endIndex - startIndex );
		int selectionLength = selection.length();
		for( int i = 0; i < selectionLength; i++ )
		{
			// Any character CharFramer marks as special makes the range unusable as plain text.
			if( CharFramer.isSpecialChar(selection.charAt(i)) ) 
			{
				return false;
			}
		}
		
		return true;
	}
	
	@Override
	public void showKeyboard ()
	{
		// Scrolls so the selection stays visible once the keyboard is shown. Does nothing until
		// the layout is ready.
		if (!viewImpl.isLayoutReady())
			return;
		
		int topOfSelection, bottomOfSelection;

		if (!handleShown)
		{
			// Without handles the live selection must be active; otherwise there is nothing to
			// keep in view.
			if (!viewImpl.getSelection().isActive ())
				return;
			viewImpl.getSelectionStartPosition(tempPosition);
			topOfSelection = tempPosition.y;
			viewImpl.getSelectionEndPosition(tempPosition);
			bottomOfSelection = tempPosition.y;
		}
		else
		{
			topOfSelection = selectionStart.y;
			// With handles shown, the stored handle points are used and the bottom is extended by
			// the handle height.
			bottomOfSelection = selectionEnd.y + getHandleHeight ();
		}

		if (!viewImpl.getSelection().isBackward ())
		{
			int shift = 0;
			
			// For a forward selection, shift is how far the bottom sticks out below the view.
			// Example: bottom 900, scrollY 0, height 800 gives 100, which is scrolled. If the
			// bottom is visible and the selection fits, the view scrolls only up, when the top is
			// above scrollY plus handleOffset.
			if (0 >= (shift = bottomOfSelection - viewImpl.getScrollY() - getHeight()) && 
					bottomOfSelection - topOfSelection <= getHeight())
			{
				shift = topOfSelection - (viewImpl.getScrollY() + handleOffset);
				if (shift < 0)
					viewImpl.scrollContent ( 0, shift );
			}	
			else
				viewImpl.scrollContent(0, shift);
		}
		else
		{
			int shift = 0;
			// Mirror case for a backward selection. If the top is visible and the selection fits,
			// the view scrolls only down when the bottom overflows; otherwise it scrolls by the
			// top's distance.
			if (0 <= (shift = topOfSelection - viewImpl.getScrollY() - handleOffset) &&
					bottomOfSelection - topOfSelection <= getHeight())
			{
				shift = bottomOfSelection - viewImpl.getScrollY() - getHeight();
				
				if (shift > 0)
					viewImpl.scrollContent( 0, shift );
			}
			else
				viewImpl.scrollContent( 0, shift );
		}
	}
	
	@Override
	public void hideKeyboard ()
	{
		if (!viewImpl.isLayoutReady ())
			return;
		
		int offset = 0;
		
		if (bottomHandleShown)
		{
			// How far the cursor handle's bottom, plus handleOffset, passes the view bottom.
			// Example: cursor y 700, handle 40, scrollY 0, height 720, offset 10 gives 30 pixels
			// down.
			offset = (cursorPosition.y + getCursorHeight()) - viewImpl.getScrollY() - getHeight() + handleOffset; 
			if (offset > 0)
				viewImpl.scrollContent(0, offset);
		}
	}

	@Override
	public boolean onCheckIsTextEditor()
	{
		// Without a listener the view is not a text editor, so onCreateInputConnection returns
		// null.
		return (editorListener == null ) ? false : editorListener.isEditable(); 
	}
	
	@Override
	protected void onDraw(Canvas canvas) 
	{
		// Paired with restore at the end, so no canvas state set while drawing leaks out.
		canvas.save ();
		
		super.onDraw(canvas);
		viewImpl.draw(canvas);
		if (this.editorListener != null)
		{
			if (editorListener.needsElementIndices ())
			{
				int elemenIndices[] = viewImpl.getElementIndices();
				editorListener.onElementIndices (elemenIndices);
			}
			if (editorListener.needsSelectionInfo ())
			{
				editorListener.onSelectionInfo (viewImpl.getSelectionInfo().value);
			}			
		}
		
		// getContext() must be a WordEditor here. editorListener is used without a null check in
		// this branch; that holds because only showCaretAndRedraw sets handleShown, after checking
		// the listener.
		if (handleShown && (( ((WordEditor)getContext()).viewModel.getFlags() & 2 ) == 0))
		{		
			viewImpl.updateHandleState(true, false);
			int cw = getHandleWidth();
			int ch = getHandleHeight();

			// The popup is anchored at the start handle's screen point.
			int cx = getCursorScreenX(selectionStart);
			int cy = getScreenY(selectionStart.y);
			
			if(editorListener.isPopupEnabled()){
				editorListener.showPopup(cx, cy);				
			}else{
				editorListener.hidePopup();
			}
			
			if (editorListener.needsSelectionInfo ())
			{
				editorListener.onSelectionInfo (viewImpl.getSelectionInfo().value);
			}
			else
				editorListener.clearSelectionInfo();			
			
			if (editorListener.shouldDrawHandles())
			{
				startHandleDrawable.setBounds( cx, cy, cx + cw, 
						cy + ch);
				startHandleDrawable.draw(canvas);

				cx = getCursorScreenX(selectionEnd);
				cy = getScreenY(selectionEnd.y);

				endHandleDrawable.setBounds( cx, cy, cx + cw, 
						cy + ch );
				endHandleDrawable.draw(canvas);
			}
		}
		else 
		{
			if (bottomHandleShown)
			{
				int cw = getCursorWidth();
				int ch = getCursorHeight();
				int cx = getCursorScreenX(cursorPosition);
				int cy = getScreenY(cursorPosition.y);
				
				// The cursor handle is centred horizontally on the cursor x and hangs down from
				// the cursor y.
				cursorDrawable.setBounds(cx - cw/2, cy, cx + cw/2,
						cy + ch);
				cursorDrawable.draw(canvas);
			}
			if(editorListener != null){
				if(!editorListener.isPopupEnabled()){
					editorListener.hidePopup();
				}
			}	
		}
		canvas.restore(); 
	}

	@Override
	public InputConnection onCreateInputConnection(EditorInfo outAttrs)
	{
		if (onCheckIsTextEditor())
		{
			// Multi-line text with sentence capitalisation. The IME shows no fullscreen extract UI
			// and sends Enter as a key, not an editor action.
			outAttrs.inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_LONG_MESSAGE
					| InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE;
			outAttrs.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_FLAG_NO_ENTER_ACTION;

			return new EditorInputConnection ( this );
		}
		return null;
	}
	
	@Override
	protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) 
	{
		if(editorListener != null){
			if(!gainFocus){
				// The listener is notified before the base class updates its focus state.
				editorListener.onFocusLost();
			}else{
				editorListener.onFocusGained();
			}
		}
		super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
	}
	
	@Override
	public boolean onKeyDown (int keyCode, KeyEvent event)
	{
		boolean handled = editorListener != null ? editorListener.onKeyDown (keyCode, event) : false;
		// The base class sees the key only when the listener did not handle it.
		return !handled ? super.onKeyDown (keyCode, event) : handled;
	}

	@Override
	public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event)
	{
		return super.onKeyMultiple(keyCode, repeatCount, event);
	}

	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event)
	{
		return super.onKeyPreIme(keyCode, event);
	}

	@Override
	public boolean onKeyShortcut(int keyCode, KeyEvent event)
	{
		return super.onKeyShortcut(keyCode, event);
	}	
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		
		return super.onKeyUp(keyCode, event);
	}
	
	
	@Override
	protected void onMeasure( int widthMeasureSpec, int heightMeasureSpec )
	{
		int w, z;
		
		z = viewImpl.getContentHeight();
		// Width is the exact size, the AT_MOST size, or Integer.MAX_VALUE when unspecified.
		if( android.view.View.MeasureSpec.getMode(widthMeasureSpec) != android.view.View.MeasureSpec.EXACTLY ) 
		{
			if( android.view.View.MeasureSpec.getMode(widthMeasureSpec) == android.view.View.MeasureSpec.AT_MOST )
			{
				w = android.view.View.MeasureSpec.getSize(widthMeasureSpec);
				if (Integer.MAX_VALUE <= w) w = Integer.MAX_VALUE;
			} else
				w = Integer.MAX_VALUE;
		} else
			w = android.view.View.MeasureSpec.getSize(widthMeasureSpec);

		int h;
		// Height is the exact size, otherwise the content height, capped by an AT_MOST limit:
		// content 5000 under AT_MOST 800 measures 800.
		if( android.view.View.MeasureSpec.getMode(heightMeasureSpec) != android.view.View.MeasureSpec.EXACTLY ) {
			if( android.view.View.MeasureSpec.getMode(heightMeasureSpec) == android.view.View.MeasureSpec.AT_MOST ) {
				h = android.view.View.MeasureSpec.getSize(heightMeasureSpec);
				if (z <= h) h = z;
			} else
				h = z;
		} else
			h = android.view.View.MeasureSpec.getSize(heightMeasureSpec);
		
		setMeasuredDimension( w, h ); 
	}
	
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) 
	{
		// Keeps the renderer's bounds in step with the view and replaces the zero bounds set in
		// the constructor.
		viewImpl.setViewBounds(0, 0, w, h);
		viewImpl.onViewSizeChanged();
	}

	
	@Override
	public boolean onTouchEvent (MotionEvent event)
	{
		super.onTouchEvent (event);
		
		boolean consumed;
		
		// A first tap on an unfocused view with a listener takes focus, which leads onFocusChanged
		// to notify the listener.
		if (editorListener != null && event.getAction () == MotionEvent.ACTION_DOWN && !hasFocus ())
			requestFocus ();
		
		// The listener sees every event first. When it consumes one, this view neither records the
		// touch nor scrolls, but a DOWN still stops a running fling.
		consumed = editorListener != null ? editorListener.onTouchEvent (event) : false;
		
		if (velocityTracker == null)
            velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);

		switch (event.getAction ())
		{
			case MotionEvent.ACTION_DOWN:
			{
				if (!consumed)
				{	
					viewImpl.updateTouchPoint((int) event.getX (), (int) event.getY ());
					lastTouchY = event.getY ();
					lastTouchX = event.getX ();
				}
				if (!scroller.isFinished())
                    scroller.abortAnimation();
				break;
			}
				
			case MotionEvent.ACTION_MOVE:
			{
				if (!consumed)
				{
					// Only the whole-pixel part of the drag is scrolled and taken off lastTouchY,
					// so fractions carry over. Moving from 100.0 to 97.4 scrolls 2 and leaves
					// lastTouchY at 98.0.
					float deltaY = lastTouchY - event.getY ();
					int t = (int) deltaY;
					lastTouchY -= t;
					lastTouchX = event.getX ();
					scrollBy(0, t);
				}
				break;
			}
			
			case MotionEvent.ACTION_UP:
			{
				if (!consumed)
				{
					// Pixels per second. A fling starts when either axis beats the platform
					// minimum, and velocities are negated so the content follows the finger.
					velocityTracker.computeCurrentVelocity(1000);
                    int initialVelocityY = (int) velocityTracker.getYVelocity();
                    int initialVelocityX = (int) velocityTracker.getXVelocity();
                    
                    if ((Math.abs(initialVelocityY)) > ViewConfiguration.getMinimumFlingVelocity() || 
                    		(Math.abs(initialVelocityX)) > ViewConfiguration.getMinimumFlingVelocity())
                    {
                    	flingScroll(-initialVelocityX, -initialVelocityY);
                    }
				}
				
				if (velocityTracker != null) 
				{
	                velocityTracker.recycle();
	                velocityTracker = null;
	            }	
				break;
			}
		}

		// Always true, so the rest of the gesture keeps coming to this view.
		return true;
	}
	
	public void scrollHorizontalBy (int dx)
	{
		scrollBy (dx, 0);
	}


    public void insertText( CharSequence text ) 
    {
		viewImpl.insertText( text );
    }	
    
    public void insertRange(TextRange range)
    {
       viewImpl.insertRange (range);
    }

    public void selectCurrentElement() 
    {
		// Removes the link from the range of the first element at the cursor that carries one.
		// Does nothing when link editing is not possible.
		if( viewImpl.canEditLink() )
        {
            int cursor = viewImpl.getSelectionStart();
            ElementIterator elements = viewImpl.getDocument().getElementsAt( cursor );
            LinkExtractor paragraph = new LinkExtractor();
            while( elements.hasNext() )
            {
                ElementProperties element = (ElementProperties)elements.next();
                paragraph.process( element );
                if( paragraph.getLink() != null )
                {
                	RangesTree.Range range = viewImpl.getDocument().getRange(element, cursor);
                    viewImpl.removeLink( range );
                    break;
                }
            }
        }
	}
 
    @Override
    public void invalidateView (){
    	// postInvalidate, so callers may be off the UI thread.
    	postInvalidate();
    }
    
    public void relayoutImpl (){
    	viewImpl.relayout();
    }

	@Override	
	public void onLayoutStart()
	{
		// Restarts the IME connection so it reads fresh state. If the IME tracks the cursor, it
		// reports a caret box 1 pixel wide and 12 tall at the caret.
		inputMethodManager.restartInput(this);

		if (inputMethodManager.isWatchingCursor(this)){
			int cursorLeft, cursorTop, cursorRight, cursorBottom;
			cursorLeft = viewImpl.getCaretBoxX();
			cursorTop = viewImpl.getCaretBoxY();

			cursorRight = cursorLeft + 1;
			cursorBottom = cursorTop + 12;

			inputMethodManager.updateCursor(this, cursorLeft, cursorTop, cursorRight, cursorBottom);
		}
	}

	@Override
	public void onLayoutFinished() {
		bottomHandleShown = false;
	}	
	
	@Override
	public void onLayoutDone() {
	    // Posted rather than called directly, so layout is requested on the UI thread after the
	    // current work; onMeasure then reads the new content height.
	    post(new Runnable(){
			@Override
			public void run() {
				WordEditorView.this.requestLayout();
			}	    	
	    });
	}
	
	@Override
	public void postTask( Runnable task ) 
	{
		post( task );
	}	
	
	@Override
	public void scrollBy (int dx, int dy)
	{
		viewImpl.scrollBy (dx, dy);
	}
	
	@Override
	public void scrollTo (int x, int y)
	{
		viewImpl.scrollTo (x, y);
	}
	
	public void updateLayout (){
		viewImpl.updateLayout();
	}

	public void setAutoCapitalize (boolean autoCapitalize)
	{
		this.autoCapitalize = autoCapitalize;
	}
	
	public void setEditorListener (EditorListener editorListener)
	{
		this.editorListener = editorListener;
	}
	
	public void setPositionAt(Position position, int x, int y)
	{
		// Same view-to-content conversion as the hit tests, plus the page index viewImpl reports
		// after the touch update.
		viewImpl.updateTouchPoint (x, y);
		x += viewImpl.getRendererOffsetY();
		y += viewImpl.getScrollY();
		position.x = x;
		position.y = y;
		position.pageIndex = viewImpl.getPageIndex();
	}
	
	public void setDocument (DocumentHolder documentHolder, UndoManager undoManager)
	{
		viewImpl.setDocument (documentHolder, undoManager);
	}
	
	public void setZoom(float z){
		viewImpl.setZoom( z );
        // Clears bottomHandleShown, so the cursor handle stays hidden until updateScrollbars shows
        // it again.
        onLayoutFinished();
	}

	public boolean shouldAutoCapitalize ()
	{
		boolean result = false;
		
		if (autoCapitalize)
		{
			// The model must also be a DocumentHolder; it is cast below to read length and text.
			DocumentModel2 docModel = viewImpl.getDocument();
			if (docModel != null)
			{
				int cursor = viewImpl.getSelectionStart();
				int startIndex, lenghtB;
				int posInB;
				// Takes a window of up to 10 characters before and 10 after the cursor. Cursor 4
				// gives start 0, length 14 and position 4; cursor 50 gives start 40, length 20 and
				// position 10.
				if (cursor < 10)
				{
					startIndex = 0;
					lenghtB = cursor + 10;
					posInB = cursor;
				}
				else
				{
					startIndex = cursor - 10;
					posInB = 10;
					lenghtB = 20;
				}
				// Clips the window at the document end: length 55 with start 40 leaves 15
				// characters.
				int available = ((DocumentHolder)docModel).getLength() - startIndex;
				if (lenghtB > available)
					lenghtB = available;
				CharSequence previousText = ((DocumentHolder)docModel).getText(startIndex, lenghtB);
				// Asks whether a sentence starts at the cursor, judged only from the text inside
				// the window.
				result = TextKeyListener.shouldCap(TextKeyListener.Capitalize.SENTENCES, previousText, posInB);
			}
		}
		return result;
	}

	public void refreshSelection ()
	{
		viewImpl.refreshSelection();
	}
	
	void showSoftKeyboard() 
	{
		inputMethodManager.showSoftInput(this, 0);
	}
	
	public void clearSelectionState ()
	{
		viewImpl.clearSelectionState();
	}
	
	public void toggleSoftKeyboard ()
	{
        inputMethodManager.toggleSoftInput (0, 0);
	}
	
	public int getCursorScreenX (Position cursorPosition)
	{
		// Screen x is the position's x, less the value getPositionIndex returns for it, plus the
		// renderer's left margin.
		return cursorPosition.x - getPositionIndex (cursorPosition) + viewImpl.getMarginLeft();
	}

	public int getScreenY (int y)
	{
		// Content y to view y: y 1200 at scrollY 1000 is drawn at 200.
		return y - viewImpl.getScrollY();
	}
	
	@Override
	public void showCaretAndRedraw ()
	{
		// Handles are shown only for an editable, focused view with either no selection or an
		// active one.
		if (this.editorListener != null && editorListener.isEditable() && hasFocus() && (!viewImpl.hasSelection() || viewImpl.getSelection().isActive())) 
		{
			handleShown = true;
			viewImpl.getSelectionStartPosition(selectionStart);
			viewImpl.getSelectionEndPosition(selectionEnd);
			int handleWidth = getHandleWidth();
			int handleHeight = getHandleHeight();
			// Turns selection points into handle top-left corners. Start moves left by half a
			// handle and up by its height; end moves left by half plus one pixel.
			selectionStart.x -= (handleWidth >> 1);
			selectionStart.y -= handleHeight;
			selectionEnd.x -= (handleWidth >> 1) + 1;
			
            // How far the start handle sits above the content top, or 0. A 40-pixel handle over
            // start y 20 gives y -20 and offset 20.
            int offset = -selectionStart.y;
            if (offset <= 0)
                offset = 0;
            // How far the end handle's bottom passes the scroll limit adjusted by viewport and
            // view height, or 0.
            int extraScroll = (selectionEnd.y + handleHeight) - (viewImpl.getMaxScrollY() - viewImpl.getViewportHeight() + getHeight());
            if (extraScroll <= 0)
                extraScroll = 0;
            
            if (viewImpl.isLayoutReady ())
            	viewImpl.adjustScroll(offset + handleOffset, extraScroll);
			
			invalidateView();
		}
	}
    
    @Override
    public void redrawLayout ()
    {
    	// Requires a listener; there is no null check here.
    	editorListener.requestRedraw (true);
    }
    
	@Override
	public void updateScrollbars ()
	{
		// For an editable, focused view with no selection, shows the cursor handle at the current
		// cursor position. It starts a countdown, or resets the running one, rather than starting
		// a second thread.
		if (this.editorListener != null && editorListener.isEditable() && hasFocus() && (!viewImpl.hasSelection()))
		{
			bottomHandleShown = true;
			viewImpl.getCursorPosition(cursorPosition);
			if(hideTimer == null || !hideTimer.isAlive ())
			{
				hideTimer = new HideTimerThread ();
		        hideTimer.start ();
			}
			else
			{
				restartHideTimer ();
			}
		}
	}
	
	public void restartHideTimer()
	{
        // updateScrollbars must have created hideTimer first. On a finished thread this has effect
        // only if its hide task has not yet run.
        hideTimer.reset();
	}

	public void setHandleOffset(int offset) 
	{
		this.handleOffset = offset;
	}
	
	public int getHandleOffset()
	{
		return this.handleOffset;
	}
	
}
