/*
 * An Android view that shows and edits a word-processing document. openRecognized starts a
 * DocumentLoader and an ImageLoader, and the loader's callbacks lay each arriving paragraph into
 * pageLayout. drawContent paints that layout, then the selection highlight or caret, the handles,
 * any entity being edited and the context menu. Touches go through scale detection and a gesture
 * detector, keys go to KeyHandler, and soft-keyboard text goes to TextInputConnection. Each edit
 * is an EditCommand that must pass canApply before applyCommand runs it, relays out the changed
 * text, moves the selection and records it on the undo/redo stacks and in a command log file. A
 * zoom or width change marks pageLayout stale and relays it out in LayoutTask;
 * isDocumentUnavailable blocks most operations until that is done.
 */
package com.lanrobex.office.word.view;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

import com.lanrobex.office.exceptions.UnsupportedFileFormatException;
import com.lanrobex.office.exceptions.word.BadImageFormatException;
import android.widget.OverScroller;
import com.lanrobex.office.word.ui2.HardwareLayerView;
import com.lanrobex.office.word.ui2.ScaleGestureHelper;
import com.lanrobex.office.word.helper.DebugLog;
import com.lanrobex.office.word.helper.FileUtils;
import com.lanrobex.office.word.util.ArrayUtils;
import com.lanrobex.office.word.helper.StringUtils;
import com.lanrobex.office.word.helper.UiUtils;
import com.lanrobex.office.word.resource.ResourceProvider;
import com.lanrobex.office.word.layout.Block;
import com.lanrobex.office.word.layout.DrawPaint;
import com.lanrobex.office.word.layout.paragraph.ParagraphLayout;
import com.lanrobex.office.word.layout.paragraph.TextRunMeasurer;
import com.lanrobex.office.word.loader.WordDocumentLoader;
import com.lanrobex.office.word.spans.SpannedTextBuilder;
import com.lanrobex.office.word.content.Shape;
import com.lanrobex.office.word.content.LayoutContext;
import com.lanrobex.office.word.content.Position;
import com.lanrobex.office.word.content.WrapObject;
import com.lanrobex.office.word.content.RunProperties;
import com.lanrobex.office.word.content.EvaluationWatermark;
import com.lanrobex.office.word.entity.ExpandPosition;
import com.lanrobex.office.word.entity.FlipInfo;
import com.lanrobex.office.word.entity.MovableEntity;
import com.lanrobex.office.word.entity.ResizableEntity;
import com.lanrobex.office.word.entity.ResizeHandleOverlay;
import com.lanrobex.office.word.entity.ImageEntity;
import com.lanrobex.office.word.entity.ShapeEntity;
import com.lanrobex.office.word.entity.ShapeOutlineEntity;
import com.lanrobex.office.word.entity.TextBoxEntity;
import com.lanrobex.office.word.entity.DrawableEntity;
import com.lanrobex.office.word.entity.TranslucentDrawableEntity;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.ui.contextmenu.ContextMenuBuilder;
import com.lanrobex.office.word.ui.contextmenu.ContextMenuView;
import com.lanrobex.office.word.widget.BackgroundTask;
import com.lanrobex.office.word.view.edit.CommandWriter;
import com.lanrobex.office.word.view.edit.CommandReader;
import com.lanrobex.office.word.view.edit.EditCommand;
import com.lanrobex.office.word.view.edit.LogWriter;
import com.lanrobex.office.wio.convert.Recognizer;
import com.lanrobex.office.wio.docmodel.impl.ImageFile;
import com.lanrobex.office.wio.docmodel.impl.PersistentUndoModel;
import com.lanrobex.office.wio.units.UnitConverter;
import com.lanrobex.tempFiles.TempDirectory;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class WordViewImpl extends HardwareLayerView implements WordView, ImageLoader.ImageLoadListener {
	/**
	 * Content model taken from the current DocumentLoader. It is passed, with layoutThread, to
	 * every layout, hit-test and paint call on pageLayout.
	 */
	protected volatile LayoutContext wordDoc;
	/**
	 * Image loader thread handed to every pageLayout call. startConversion interrupts it, and
	 * restartImageLoader replaces it with a new instance once the conversion ends.
	 */
	protected volatile ImageLoader layoutThread;

	/**
	 * Layout of the whole document. Its width is set in onSizeChanged, and its marked flag means
	 * "stale, relayout pending", which makes isDocumentUnavailable true. onSizeChanged and
	 * refreshLayout lock on this object.
	 */
	protected final Block pageLayout = Block.create(0, 0, 0);

	// document position that is scrolled back into view after a relayout
	protected volatile int scrollTarget = 0;

	/**
	 * Set only by the first clearSelection call. After that, openRecognized refreshes pageLayout
	 * before loading a new file.
	 */
	private volatile boolean released = false;

	private final CursorBlinker cursorBlinker = new CursorBlinker();

	/**
	 * Current selection in document positions. setSelection always expands it against the layout,
	 * so the stored range can be wider than the one requested.
	 */
	final ViewRange selection = new ViewRange();
	/**
	 * Holds either the union of highlight rectangles for a range or a single vertical caret line.
	 * updateSelectionPath rebuilds it and drawContent paints it.
	 */
	protected final Path selectionPath = new Path();
	private final Paint selectionPaint = new Paint();
	private final int blackColor = 0xFF000000;
	/**
	 * Translucent highlight drawn in DARKEN mode, which keeps the darker value of each colour
	 * channel, so dark text under the highlight stays dark.
	 */
	private final int highlightColor = 0x889ACDFF;
	private final Xfermode darkenMode = new PorterDuffXfermode(PorterDuff.Mode.DARKEN);
	/**
	 * Any mode other than NORMAL makes drawContent paint with the theme's text colour over the
	 * theme's background colour.
	 */
	private WordView.DisplayMode displayMode = DisplayMode.NORMAL;

	/**
	 * Controls whether the caret handle is drawn. It is set when the caret is placed and cleared
	 * by HandleHider two seconds later.
	 */
	protected boolean handleVisible = false;
	protected final HandleHider handleHider = new HandleHider();
	/**
	 * The handle the user is dragging, or null. While it is set, updateSelectionPath leaves that
	 * handle's bounds alone and ensureCursorVisible tracks that handle.
	 */
	protected Drawable activeHandle = null;
	private final ContextMenuView contextMenu;
	/**
	 * The handle used last. ensureCursorVisible uses it to decide which edge may trigger a scroll.
	 * Edits reset it to null.
	 */
	protected Drawable lastHandle = null;
	private final KeyHandler keyHandler = new KeyHandler(this);

	/**
	 * Never null: it starts as NO_OP_LISTENER, and setScrollListner substitutes NO_OP_LISTENER for
	 * null. computeScroll calls onToggle(true) on it when a scroll settles.
	 */
	protected volatile ToggleListener scrollListener = WordView.NO_OP_LISTENER;

	/**
	 * While true, touches are swallowed once the scale detector has seen them, and drawContent
	 * shows the drawing cache scaled instead of the live layout.
	 */
	protected boolean zooming = false;

	/**
	 * True between ACTION_DOWN and ACTION_UP. computeScroll springs back out-of-range horizontal
	 * scrolls only while this is false.
	 */
	private boolean touchDown = false;

	/**
	 * Receives onScrolledX with the maximum vertical scroll whenever the layout height may have
	 * changed, and onScrolledY with the new vertical position after a scroll.
	 */
	private volatile ScrollListener verticalScrollListener;
	/**
	 * Listener for the current conversion started by startConversion.
	 */
	private volatile LoadListener formatListener;
	/**
	 * Listener for the current document load; it is also what decides, through isCancelled,
	 * whether the command log is replayed.
	 */
	private volatile ViewEventListener loadListener;
	private final DrawPaint drawPaint = new DrawPaint();
	private DocumentLoader docLoader;
	private DocumentSaver formatLoader;

	/**
	 * True from the moment a relayout is scheduled until LoadingIndicator.cancel runs. Meanwhile
	 * drawContent shows the frozen drawing cache, setZoom ignores changes and canEdit returns
	 * false.
	 */
	private boolean snapshotMode = false;
	private String progressTitle = "";
	private String progressMessage = "";

	/**
	 * Replaced by a new instance on every refreshLayout, after the previous one has been
	 * cancelled.
	 */
	private LayoutTask layoutTask = new LayoutTask();
	private ProgressDialog progressDialog = null;

	private final LoadingIndicator progressRunner = new LoadingIndicator();

	/**
	 * Format chosen with setFormat over an empty range. The next successful insertTextAt applies
	 * it and then clears it.
	 */
	private FontFormatSet pendingFormat = null;

	/**
	 * historyPosition counts applied commands and drops by one on each undo; saving copies it to
	 * savedHistoryPosition. For example: save at 3, an edit moves it to 4 (changed), and an undo
	 * brings it back to 3 (unchanged). A new edit after an undo past the save sets
	 * savedHistoryPosition to -1, as the saved state is gone with the redo history.
	 */
	private final List<EditCommand> undoStack = new ArrayList<EditCommand>();
	/**
	 * Undone commands, the most recent last. redo pops from the end, and any new non-redo command
	 * clears the whole stack.
	 */
	private final List<EditCommand> redoStack = new ArrayList<EditCommand>();

	private int historyPosition = 0;
	private int savedHistoryPosition = 0;

	/**
	 * Command log in the temp directory. Each forward command is appended to it; an undo rewrites
	 * it from the remaining undo stack.
	 */
	private final CommandWriter historyStore = new CommandWriter();
	/**
	 * Records the text inserted by insertTextAt.
	 */
	private final LogWriter userLog = new LogWriter();

	protected WordView.MotionListener motionListener;

	/**
	 * Receives the copied text after highlight, on both the rich and the plain-text path.
	 */
	protected volatile WordView.StringCallback copyListener;

	public WordViewImpl(Context context) {
		super(context);
		contentRenderer = new EvaluationWatermark(context, this);
		setWillNotDraw(false);
		setScrollContainer(false);

		setDrawingCacheEnabled(false);
		setFocusable(true);
		setFocusableInTouchMode(true);
		setBackgroundColor(Color.WHITE);

		// The three selection handles and handleHeight come from drawables looked up by numeric id
		// in ResourceProvider.
		caretHandle = ResourceProvider.getDrawable2(context, 1);
		startHandle = ResourceProvider.getDrawable2(context, 2);
		endHandle = ResourceProvider.getDrawable2(context, 3);
		handleHeight = ResourceProvider.getDrawable2(context, 7)
				.getIntrinsicHeight();
		// ensure that the entire scroll range can be covered
		int caretHalf = caretHandle.getIntrinsicWidth() / 2;
		int startHalf = startHandle.getIntrinsicWidth() / 2;
		int endHalf = endHandle.getIntrinsicWidth() / 2;
		// The horizontal padding is the largest half-width of the three handles, so a handle
		// centred on the first or last column still fits in the view. For example, handle widths
		// of 40, 48 and 44 give halves of 20, 24 and 22, so the padding is 24 on each side.
		int horizontalPadding = Math.max(Math.max(caretHalf, startHalf), endHalf);
		this.setPadding(horizontalPadding, 0, horizontalPadding, 0);

		inputMethodManager = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		scroller = new OverScroller(context);
		scrollState = 0;
		// One listener serves as the gesture callback for taps, scrolls, long presses and double
		// taps. It also keeps the entity state (currentContent, expandPosition) that drawing
		// reads.
		touchListener = new WordViewImplTouchListener(this);
		gestureDetector = new GestureDetector (context, touchListener);
		gestureDetector.setIsLongpressEnabled(true);
		gestureDetector.setOnDoubleTapListener(touchListener);

		// ScaleGestureHelper feeds pinch events to ScaleListener. onTouchEvent uses it only after
		// loading has finished.
		zoomController = new ScaleListener(this);
		scaleDetector = new ScaleGestureHelper(context, zoomController);

		// The initial scale of 1.2 is also passed to UnitConverter below, so that layout units
		// match the scale from the start.
		zoomScale = 1.2f;
		cursorVisible = true;

		geometryHandle = ResourceProvider.getDrawable2(context, 8);
		touchIndicator = ResourceProvider.getDrawable2(context, 9);
		expandIndicator = ResourceProvider.getDrawable2(context, 10);

		touchWidth = touchIndicator.getIntrinsicWidth();
		touchHeight = touchIndicator.getIntrinsicHeight();

		// Draws geometryHandle markers around the entity set on it in drawEntityLayer.
		entityRenderer = new ResizeHandleOverlay(geometryHandle);

		contextMenu = new ContextMenuView(getContext(), this);

		UnitConverter.setScale(zoomScale);

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// With no document, or with the layout stale during a relayout, every touch is ignored and
		// reported as unhandled.
		if (isDocumentUnavailable()) {
			return false;
		}

		// Pinch handling starts only once loading is complete. While a pinch is in progress the
		// event stops here and is consumed.
		if (docLoader.isFinished()) {
			scaleDetector.handleTouch(event);
			if (zooming) {
				return true;
			}
		}

		keyHandler.resetPreferredX(event);

		int action = event.getAction();
		if (action == MotionEvent.ACTION_DOWN) {
			touchDown = true;
			// The motion listener hears only ACTION_DOWN, and only when editing is allowed.
			if (canEdit() && motionListener != null) {
				motionListener.onMotion(event);
			}
		}

		// gestures are detected in content coordinates, without the left padding
		MotionEvent shifted = MotionEvent.obtain(event);
		shifted.offsetLocation(-getPaddingLeft(), 0);
		// The shifted copy is recycled after both the gesture detector and the context menu have
		// used it. handleTapUp below gets the original, unshifted event.
		boolean result = gestureDetector.onTouchEvent(shifted);
		contextMenu.onTouchEvent(shifted);
		shifted.recycle();

		// ACTION_UP is always reported as handled. When it ends a handle drag, activeHandle is
		// cleared and the current range is set again. This repositions every handle and restarts
		// the caret timers, unless an entity touch point is active.
		if (action == MotionEvent.ACTION_UP) {
			touchListener.handleTapUp(event);
			touchDown = false;
			if (activeHandle != null) {
				activeHandle = null;
				int start = getSelectionStart();
				int end = getSelectionEnd();
				if (hasTouchPoint() == false) {
					setSelection(start, end);
				}
			}
			return true;
		}
		return result;
	}

	@Override
	public boolean onCheckIsTextEditor() {
		// Always true, so the input method treats this view as a text editor.
		return true;
	}

	@Override
	public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
		if (!onCheckIsTextEditor()) {
			return null;
		}
		// Soft-keyboard text and key events arrive through this connection.
		return new TextInputConnection(this, outAttrs);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return keyHandler.onKeyDown(keyCode, event);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// A zero width is ignored. Otherwise only a change of width relays out the layout: the
		// content width becomes the view width minus both paddings, for example 1080 − 24 − 24 =
		// 1032.
		if (w > 0) {
			if (w != oldw) {
				// Setting the width and marking the layout stale happen under the layout lock, so
				// refreshLayout never sees a width change without the stale mark.
				synchronized (pageLayout) {
					contentWidth = w - getPaddingLeft() - getPaddingRight();
					pageLayout.setSize(contentWidth);
					pageLayout.setMarked(true);
				}
				if (docLoader != null && docLoader.isFinished()) {
					// The layout is already marked stale at this point, so refreshLayout keeps the
					// previous scrollTarget instead of hit-testing the stale layout. The arguments
					// are the string ids for the progress dialog's title and message.
					refreshLayout(9, 10);
				}
			}
		}
		if (verticalScrollListener != null) {
			verticalScrollListener.onScrolledX(getMaxScrollY());
		}

		// When the soft keyboard has just been shown, the caret is scrolled into view once, after
		// the resize, and the flag is cleared.
		if (touchListener.softInputShown) {
			ensureCursorVisible();
			touchListener.softInputShown = false;
		}
	}

	/**
	 * Width available to the layout, excluding padding. Only onSizeChanged sets it; getMaxScrollX
	 * uses a local variable with the same name.
	 */
	private int contentWidth = 0;

	public int getContentWidth(boolean padding) {
		int width = contentWidth;
		int padWidth = getPaddingLeft() + getPaddingRight();
		// With padding true, both horizontal paddings are added back, which gives the full view
		// width used when the layout was sized.
		return padding ? width + padWidth : width;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Mode 2 draws the selection along with the blinking caret and the caret handle.
		drawContent(canvas, 2);
	}

	@Override
	public void computeScroll() {
		// While an animation or fling is running, the view is moved by the difference between the
		// scroller's position and the current scroll, and onScrollChanged is called with the old
		// values.
		if (scroller.computeScrollOffset()) {
			int scrollX = getScrollX();
			int scrollY = getScrollY();
			int x = scroller.getCurrX();
			int y = scroller.getCurrY();

			// 0 = idle, 1 = scrolling, 2 = scroll just finished
			scrollState = scroller.isFinished() ? 2 : 1;

			if (scrollX != x || scrollY != y) {
				scrollBy(x - scrollX, y - scrollY);
				onScrollChanged(getScrollX(), getScrollY(), scrollX, scrollY);

				// The vertical listener is told only about steps that changed Y.
				if (scrollY != y && verticalScrollListener != null) {
					verticalScrollListener.onScrolledY(y);
				}
			}
			// A scroll that has just finished returns the state to idle and signals onToggle(true)
			// in the same frame.
			if (scrollState == 2) {
				scrollState = 0;
				scrollListener.onToggle(true);
			}
			postInvalidate();
		} else {
			// With no animation and no finger down, a horizontal scroll outside [0, getMaxScrollX]
			// is animated back into range by springBack, and a state left non-idle is reset with
			// one onToggle(true).
			if (touchDown == false) {
				int scrollX = getScrollX();
				int minX = 0;
				int maxX = getMaxScrollX();
				if (scrollX < minX || scrollX > maxX) {
					// autoscroll to right place
					scroller.springBack(getScrollX(), getScrollY(), 0, getMaxScrollX(), getMinScrollY(),
							getMaxScrollY());
					postInvalidate();
				}
				if (scrollState != 0) {
					scrollState = 0;
					if (scrollListener != null) {
						scrollListener.onToggle(true);
					}
				}
			}
		}
	}

	/**
	 * Computes the horizontal range that the horizontal scrollbar represents.
	 */
	@Override
	protected int computeHorizontalScrollRange() {
		// The range is the maximum scroll plus the viewport, so the thumb size matches. For
		// example, a maximum of 500 with a 1080-pixel view gives a range of 1580.
		return getMaxScrollX() + getWidth();
	}

	/**
	 * Computes the vertical range that the vertical scrollbar represents.
	 */
	@Override
	protected int computeVerticalScrollRange() {
		// Uses the same rule vertically, with getMaxScrollY and the view height.
		return getMaxScrollY() + getHeight();
	}

	// --- WordView API implementation ---

	@Override
	public View getView() {
		return this;
	}

	@Override
	public LayoutContext getWordDoc() {
		return wordDoc;
	}

	@Override
	public void openRecognized(File file, TempDirectory tempFiles,
			Recognizer.Format recognized, String tempFileName, ViewEventListener listener) {
		// An unrecognised format is rejected before any state changes.
		if (recognized == null || recognized == Recognizer.Format.UNKNOWN) {
			throw new UnsupportedFileFormatException("bad file format");
		}
		// Stops the timers and any previous loader, image loader, converter and logs before the
		// new ones are created.
		refresh();
		this.docLoader = new DocumentLoader(getContext(),
				file, tempFiles, recognized, tempFileName);
		this.wordDoc = docLoader.getContent();
		this.layoutThread = new ImageLoader(getContext(), this);
		if (released) {
			pageLayout.refresh();
		}
		// The listener is attached before start so no loader callback is missed. The image loader
		// is started before the document loader, whose callbacks lay out paragraphs with it.
		docLoader.setListener(loaderListener);
		this.loadListener = listener;
		layoutThread.start();
		docLoader.start();
	}

	@Override
	public void clearSelection() {
		// Only the first call has an effect. It refreshes pageLayout and asks for garbage
		// collection; later calls return at once.
		if (released) {
			return;
		}
		released = true;

		pageLayout.refresh();
		System.gc();
	}

	@Override
	public void setLoadListener(LoadListener listener) {
		// Starts a conversion of the file and format already opened, so a document must have been
		// opened first.
		startConversion(this.docLoader.getFile(), this.docLoader.getFormat(),
				listener);
	}

	@Override
	public void openFile(File file, Recognizer.Format format, LoadListener listener) {
		startConversion(file, format, listener);
	}

	@Override
	public void refresh() {
		// Cancels every timer, background worker and log writer of the current document.
		// openRecognized calls this before loading anything new.
		cursorBlinker.stop();
		handleHider.stop();
		progressRunner.cancel();
		if (docLoader != null) {
			docLoader.cancel();
		}
		if (layoutThread != null) {
			layoutThread.interrupt();
		}
		if (formatLoader != null) {
			formatLoader.cancel();
		}
		if (historyStore != null) {
			historyStore.close();
		}
		if (userLog != null) {
			userLog.close();
		}
	}

	@Override
	public void insertBitmap(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		Canvas canvas = new Canvas(bitmap);
		bitmap.eraseColor(Color.WHITE);
		int scrollX = getScrollX();
		int scrollY = getScrollY();
		canvas.translate(-scrollX, -scrollY);
		canvas.clipRect(scrollX, scrollY, width + scrollX, height + scrollY);
		drawContent(canvas, 0);
	}

	@Override
	public void setVerticalScrollChangeListener(ScrollListener listener) {
		this.verticalScrollListener = listener;
	}

	@Override
	public void setMotionListener(MotionListener listener) {
		this.motionListener = listener;
	}

	@Override
	public int getSelectionStart() {
		return selection.getStart();
	}

	@Override
	public int getSelectionEnd() {
		return selection.getEnd();
	}

	@Override
	public void setSelection(int start, int end) {
		if (isDocumentUnavailable()) {
			return;
		}

		int oldStart = getSelectionStart();
		int oldEnd = getSelectionEnd();

		// Expansion can widen the requested range. The listener below is given the expanded
		// values, and only when they differ from the previous selection.
		selection.setRange(start, end);
		selection.expand(wordDoc, pageLayout);
		updateSelectionPath();

		// Both timers are removed first, so repeated calls never stack blink or hide callbacks.
		removeCallbacks(handleHider);
		removeCallbacks(cursorBlinker);
		if (selection.isEmpty()) {
			cursorVisible = true;
			handleVisible = true;
			// While the caret handle itself is being dragged, the handle is not hidden and the
			// caret does not blink. Otherwise the handle hides after 2 s and blinking starts after
			// 0.5 s.
			if (activeHandle != caretHandle) {
				postDelayed(handleHider, 2000L);
				postDelayed(cursorBlinker, 500L);
			}
		} else {
			cursorVisible = false;
			handleVisible = false;
			hideCaret();
		}
		ensureCursorVisible();
		postInvalidate();

		int newStart = getSelectionStart();
		int newEnd = getSelectionEnd();

		if (oldStart != newStart || oldEnd != newEnd) {
			if(motionListener != null) {
				motionListener.onScrollChanged(newStart, newEnd);
			}
		}
	}

	@Override
	public void setCurrentPage(int page) {
		if (isDocumentUnavailable()) {
			return;
		}
		ParagraphLayout p = pageLayout.getLayoutAt(page);
		if (p != null) {
			final int pageStart = p.getStart();
			final int pageEnd = p.getEnd();
			TextRunMeasurer measurer = new TextRunMeasurer();
			measurer.measure(wordDoc, layoutThread, pageStart, pageEnd);
			char[] text = measurer.getChars();
			// Find beginning of word
			int startOffset = 0;
			// The backward scan is skipped only when the position itself is a boundary that is not
			// a letter or digit.
			if (!measurer.isClosingPunctuation(page) || Character.isLetterOrDigit(text[page - pageStart])) {
				// For example, with paragraph boundaries at 3 and 7 and the argument 5: i = 4 adds
				// 1 and i = 3 stops, so startOffset is 1. The forward scan adds 1 at 6 and stops
				// at 7, so endOffset is 2, and the selection becomes [4, 7).
				for (int i = page - 1; i >= pageStart; --i) {
					if (measurer.isClosingPunctuation(i)) {
						break;
					}
					startOffset++;
				}
			}
			// Find end of word
			int endOffset = 1;
			if (!measurer.isClosingPunctuation(page)) {
				for (int i = page + 1; i < pageEnd; ++i) {
					if (measurer.isClosingPunctuation(i)) {
						// A boundary character that is a letter or digit is taken into the word.
						// Characters are indexed relative to the paragraph start.
						if (Character.isLetterOrDigit(text[i - pageStart])) {
							endOffset++;
						}
						break;
					}
					endOffset++;
				}
			}
			setSelection(page - startOffset, page + endOffset);
		}
	}


	public void ensureCursorVisible() {
		// Ensure the selection is visible;
		if (isDocumentUnavailable()) {
			return;
		}

		// Only vertical scrolling is adjusted. The area to keep visible is the dragged handle's
		// bounds, or the selection path's bounds extended by the heights of the handles that hang
		// off it.
		int top, bottom;
		if (activeHandle != null) {
			Rect bounds = activeHandle.getBounds();
			top = bounds.top;
			bottom = bounds.bottom;
		} else {
			RectF bounds = new RectF();
			selectionPath.computeBounds(bounds, false);

			top = (int) bounds.top;
			bottom = (int) bounds.bottom;
			if (selection.isEmpty()) {
				bottom += caretHandle.getIntrinsicHeight();
			} else {
				top -= startHandle.getIntrinsicHeight();
				bottom += endHandle.getIntrinsicHeight();
			}
		}

		Rect visibleScreen = new Rect();
		getDrawingRect(visibleScreen);
		int screenTop = visibleScreen.top;
		int screenBottom = visibleScreen.bottom;

		// After dragging the start handle, only overflow at the top causes a scroll; after
		// dragging the end handle, only overflow at the bottom does. With a screen of 1000–2920
		// and a caret area whose bottom is 3010, dy is 90 and the scroll is animated.
		if ((top < screenTop || bottom > screenBottom)
				&& (lastHandle != startHandle || top < screenTop)
				&& (lastHandle != endHandle || bottom > screenBottom)) {
			int dy = bottom >= screenBottom && lastHandle != startHandle ? bottom - screenBottom
					: top <= screenTop ? top - screenTop : 0;
			scrollRelative(0, dy, false);
		}
	}

	@Override
	public void zoomIn() {
		// Only toggles the soft keyboard through the touch listener; the zoom is not changed.
		touchListener.toggleKeyboard();
	}

	// --- Document loading ---

	final DocumentLoader.LoadListener loaderListener = new DocumentLoader.LoadListener() {

		// Insertions and updates both lay out only the paragraph at index; count is not used.
		@Override
		public void onInserted(int index, int count) {
			layoutLoadedParagraph(index);
		}

		@Override
		public void onUpdated(int index, int count) {
			layoutLoadedParagraph(index);
		}

		private void layoutLoadedParagraph(int index) {
			// Lays out one paragraph on whichever thread delivers the callback. An interruption is
			// rethrown as a RuntimeException. Afterwards the view is redrawn, the new maximum
			// scroll is reported and the calling thread yields.
			try {
				pageLayout.layoutLineAt(index, wordDoc, layoutThread);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}

			postInvalidate();
			if (verticalScrollListener != null) {
				verticalScrollListener.onScrolledX(getMaxScrollY());
			}
			Thread.yield();
		}

		@Override
		public void onProgress(int progress) {
			if (loadListener != null) {
				// Load progress is forwarded as onPageChanged.
				loadListener.onPageChanged(progress);
			}
		}

		@Override
		public void onFinished() {
			try {
				// Finishes any layout still pending, then places the caret at the position under
				// the current scroll origin.
				pageLayout.ensureLaidOut(wordDoc, layoutThread);
			} catch (InterruptedException e) {
				// do nothing
			}
			int firstVisiblePosition = pageLayout.hitTestIndex(getScrollX(), getScrollY(), wordDoc,
					layoutThread);
			setSelection(firstVisiblePosition, firstVisiblePosition);
			if (loadListener != null) {
				loadListener.onStart3();
				// Posted so that it runs on the view's message queue after the load callback has
				// returned. It replays the previous command log when the listener reports
				// isCancelled, and otherwise starts an empty log. Without a load listener, no log
				// is opened.
				Runnable command = new Runnable() {
					@Override
					public void run() {
						if (loadListener.isCancelled()) {
							replayCommandLog();
						} else {
							openCommandLog();
						}
					}
				};
				WordViewImpl.this.post(command);
			}
		}

		@Override
		public void onCancelled() {
			if (loadListener != null) {
				// Cancellation is reported as onComplete.
				loadListener.onComplete();
			}
		}

		@Override
		public void onPasswordInvalid() {
			if (loadListener != null) {
				// A wrong password is reported as onUpdate.
				loadListener.onUpdate();
			}
		}

		@Override
		public void onError(String message, Throwable t) {
			if (loadListener != null) {
				loadListener.onError(message, t);
			}
			// After an error, whatever loaded is made editable: the loader is marked finished,
			// layout completes and the caret is placed. A fresh command log is always opened,
			// never replayed.
			docLoader.markFinished();
			try {
				pageLayout.ensureLaidOut(wordDoc, layoutThread);
			} catch (InterruptedException e) {
				// do nothing
			}
			int firstVisiblePosition = pageLayout.hitTestIndex(getScrollX(), getScrollY(), wordDoc,
					layoutThread);
			setSelection(firstVisiblePosition, firstVisiblePosition);
			WordViewImpl.this.post(new Runnable() {
				@Override
				public void run() {
					openCommandLog();
				}
			});
		}
	};

	private void replayCommandLog() {
		// Reapplies the command log left in the temp directory. With no log file, nothing happens.
		TempDirectory tempFiles = docLoader.getTempFiles();
		File cmdFile = tempFiles.getFile("cmds.dat");
		if (cmdFile.exists() == false) {
			return;
		}

		List<EditCommand> stack = new ArrayList<EditCommand>();
		CommandReader parser = null;
		try {
			// keep a copy of the command log before it is replayed
			FileUtils.copyFile(cmdFile, tempFiles.getFile("rcmds.dat"));

			// A read failure ends reading but keeps the commands read so far. The parser is closed
			// on both paths.
			parser = new CommandReader(cmdFile);

			while (parser.hasMore()) {
				EditCommand c = parser.readCommand();
				stack.add(c);
			}
			parser.close();
		} catch (Exception e) {
			if (parser != null) {
				parser.close();
			}
		}
		List<EditCommand> processed = new ArrayList<EditCommand>();
		// Commands are reapplied in order until the first one whose canApply fails; that command
		// and all later ones are dropped.
		for (EditCommand c : stack) {
			boolean failed = c.canApply(wordDoc, pageLayout) == false;
			if (failed) {
				break;
			}
			// Replayed commands go on neither the undo nor the redo stack, so undo cannot revert
			// them. The listener below is told both stacks are empty.
			replayCommand(c);
			processed.add(c);
		}

		try {
			// The log is reopened and the applied commands are written to it. Any failure here,
			// including opening the user log, is ignored.
			historyStore.open(cmdFile);
			historyStore.writeAll(processed);
			File userLogFile = tempFiles.getFile("olive-user.txt");
			userLog.open(userLogFile);
		} catch (Exception e) {

		}
		// Raised by one however many commands were replayed, so isEditable is true after a restore
		// until the next save.
		historyPosition++;

		if (motionListener != null) {
			motionListener.onPositionChanged(0, 0);
		}

		// Shows the toast for message id 13 once the replay ends.
		showMessageId(13);
	}

	private void openCommandLog() {
		// start a fresh command log and user log for this document
		try {
			TempDirectory tempFiles = docLoader.getTempFiles();
			File cmdFile = tempFiles.getFile("cmds.dat");
			historyStore.open(cmdFile);
			File userLogFile = tempFiles.getFile("olive-user.txt");
			userLog.open(userLogFile);
		} catch (Exception e) {
			// do nothing
		}
	}

	// --- Document format conversion ---

	private void startConversion(File file, Recognizer.Format fromFormat, LoadListener listener) {
		// The saver receives the current docLoader. The image loader is interrupted for the length
		// of the conversion, and each outcome below starts a new one.
		this.formatLoader = new DocumentSaver(getContext(), file, fromFormat, docLoader);

		formatListener = listener;
		formatLoader.setListener(formatLoaderListener);
		if (layoutThread != null) {
			layoutThread.interrupt();
		}
		formatLoader.start();
	}

	/**
	 * Every outcome forwards to formatListener and then restarts the image loader. Success maps to
	 * onStart and cancellation to onFinish.
	 */
	final DocumentSaver.SaveListener formatLoaderListener = new DocumentSaver.SaveListener() {
		@Override
		public void onProgress(int progress) {
			if (formatListener != null) {
				formatListener.onProgress(progress);
			}
		}

		@Override
		public void onFinished() {
			// Marks the current history point as saved, so isEditable turns false.
			savedHistoryPosition = historyPosition;
			if (formatListener != null) {
				formatListener.onStart();
			}
			restartImageLoader();
		}

		@Override
		public void onCancelled() {
			if (formatListener != null) {
				formatListener.onFinish();
			}
			restartImageLoader();
		}

		@Override
		public void onError(String message, Throwable t) {
			if (formatListener != null) {
				formatListener.onError(message, t);
			}
			restartImageLoader();
		}
	};

	private void restartImageLoader() {
		// A new ImageLoader replaces the interrupted one, and the view is redrawn with it.
		layoutThread = new ImageLoader(getContext(), this);
		layoutThread.start();
		postInvalidate();
	}

	// --- Layout management and drawing ---

	protected void setZoom(float zoom) {
		if (isDocumentUnavailable()) {
			return;
		}
		// Clamps the zoom to [0.3, 5.0]. For example, 6.0 becomes 5.0 and 0.2 becomes 0.3.
		zoom = Math.max(Math.min(zoom, 5.0f), 0.3f);
		if (zoomScale != zoom) {
			// A change that arrives while a relayout is running is dropped, not queued.
			if (snapshotMode) {
				return;
			}
			zoomScale = zoom;
			// The new scale goes to UnitConverter and the image loader is cleared before the
			// relayout. Any entity being edited is dropped without a redraw.
			UnitConverter.setScale(zoomScale);
			layoutThread.clear();
			resetEntity(false);
			refreshLayout(11, 12);
		}
	}

	/**
	 * zooming and waiting are string ids for the progress dialog's title and message.
	 */
	private void refreshLayout(int zooming, int waiting) {
		progressRunner.cancel();
		// Any scheduled dialog and any running layout task are cancelled before the new relayout
		// starts.
		layoutTask.cancel(true);

		// find the position to scroll back to, waiting on the layout so that
		// no other thread is laying out paragraphs meanwhile
		synchronized (pageLayout) {
			// Only a layout that is not yet stale can be hit-tested. The position at the vertical
			// centre of the viewport, for example 3000 + 1920 / 2 = 3960, becomes the target that
			// LayoutTask recentres on.
			if (pageLayout.isMarked() == false) {
				// user is looking the document
				int midY = getScrollY() + getHeight() / 2;
				scrollTarget = pageLayout.hitTestIndex(0, midY, wordDoc, layoutThread);
			}
		}

		Context context = getContext();
		progressTitle = ResourceProvider.getString(context, zooming);
		progressMessage = ResourceProvider.getString(context, waiting);
		// Marks the layout stale, so isDocumentUnavailable is true, and enters snapshot mode. The
		// dialog appears only if the layout takes longer than 500 ms.
		pageLayout.setMarked(true);
		progressRunner.schedule();
		layoutTask = new LayoutTask();
		layoutTask.execute();
		postInvalidate();
	}

	private void hideCaret() {
		// Cancels the pending hide and hides the caret handle at once.
		removeCallbacks(handleHider);
		handleVisible = false;
	}

	void scrollRelative(int dx, int dy, boolean immediate) {
		// Adds the deltas to the current scroll; scrollToPosition clamps the result.
		scrollToPosition(getScrollX() + dx, getScrollY() + dy, immediate);
	}

	private void scrollToPosition(int x, int y, boolean immediate) {
		boolean scrolling = false;
		// A running animation or fling is stopped before the new target is applied.
		if (scroller.isFinished() == false) {
			scroller.abortAnimation();
		}

		// X is clamped to [0, getMaxScrollX] and Y to [getMinScrollY, getMaxScrollY].
		x = Math.max(Math.min(x, getMaxScrollX()), 0);
		y = Math.max(Math.min(y, getMaxScrollY()), getMinScrollY());

		scrolling = scrollState == 2;
		// An immediate scroll jumps and reports Y to the vertical listener. Otherwise a 500 ms
		// animation starts, and computeScroll moves the view and reports each step.
		if (immediate) {
			super.scrollTo(x, y);
			if (verticalScrollListener != null) {
				verticalScrollListener.onScrolledY(y);
			}
		} else {
			int scrollX = getScrollX();
			int scrollY = getScrollY();
			scroller.startScroll(scrollX, scrollY, x - scrollX, y - scrollY, 500);
			postInvalidate();
			scrolling = true;
		}

		if (scrolling && scrollState != 2 && scrollState != 0) {
		}
	}

	public int getMinScrollY() {
		// With a non-empty range the top limit drops by the start handle's height, for example to
		// −60, so a start handle above the first line can be scrolled into view.
		int vertical = 0;
		if (getSelectionStart() < getSelectionEnd()) {
			vertical -= startHandle.getIntrinsicHeight();
		}
		return vertical;
	}

	private int measureContentWidth(int top, int bottom) {
		if (isDocumentUnavailable()) {
			return 0;
		}
		// Uses pageLayout.getMaxStartIndex for the vertical band from top to bottom; getMaxScrollX
		// treats the result as the content width.
		return pageLayout.getMaxStartIndex(top, bottom);
	}

	private int getLayoutHeight() {
		if (isDocumentUnavailable()) {
			return 0;
		}
		// Total height of the laid-out document; it is 0 while the document is unavailable.
		return pageLayout.getExtent();
	}

	/**
	 * Draws the document content in the given canvas.
	 *
	 * @param canvas
	 *            the canvas to draw the content
	 * @param handleMode
	 *            0 draws no selection and no handles, 2 also draws the
	 *            blinking caret and the caret handle
	 */
	private void drawContent(Canvas canvas, int handleMode) {
		// The matching restore runs in finally, so each early return still restores the canvas and
		// still draws the overlay.
		canvas.save();
		try {
			// During a pinch, the cached viewport image is drawn scaled about its centre. For a
			// 1080-pixel width at scale 0.5 it is offset by (1080 − 540) / 2 = 270. The scroll
			// translation places the cache at the viewport origin.
			if (zooming) {
				Bitmap bmp = getDrawingCache();
				if (bmp == null) {
					return;
				}

				float scale = zoomController.getScale();
				canvas.translate(getScrollX(), getScrollY());
				int width = bmp.getWidth();
				int height = bmp.getHeight();
				canvas.translate((width - width * scale) / 2.0f, (height - height * scale) / 2.0f);
				canvas.scale(scale, scale);
				canvas.drawBitmap(bmp, 0.0f, 0.0f, null);
			} else if (snapshotMode) {
				Bitmap bmp = getDrawingCache();
				if (bmp == null) {
					return;
				}

				canvas.translate(getScrollX(), getScrollY());
				canvas.drawBitmap(bmp, 0.0f, 0.0f, null);
			} else {
				if (isDocumentUnavailable()) {
					return;
				}

				// Content is shifted right by the left padding, which matches the shifted
				// coordinates given to the gesture detector.
				canvas.translate(getPaddingLeft(), 0);

				drawPaint.useOverrideColor = displayMode != DisplayMode.NORMAL;
				if (drawPaint.useOverrideColor) {
					ThemeColors style = ThemeColors.forMode(displayMode);
					drawPaint.overrideColor = style.getTextColor();
					canvas.drawColor(style.getBackgroundColor());
				}
				else {
					// In NORMAL mode only the paint's background colour is set, and no text colour
					// override is used.
					drawPaint.bgColor = Color.WHITE;
				}

				// The nested save keeps any canvas changes made by the layout's painting away from
				// the selection and handle drawing.
				int save = canvas.save();
				pageLayout.paint(canvas, drawPaint, wordDoc, layoutThread);
				canvas.restoreToCount(save);

				if (handleMode != 0) {
					// blinkingCaret is true for a non-empty range, and then the highlight is
					// always drawn. A caret line is drawn only in mode 2, and only in the visible
					// half of the blink.
					boolean blinkingCaret = selection.isEmpty() == false;
					if (blinkingCaret || (cursorVisible && handleMode == 2)) {
						canvas.drawPath(selectionPath, selectionPaint);
					}
					// The caret handle is hidden while a range handle is being dragged. Range
					// handles are drawn for a non-empty selection or while one of them is being
					// dragged.
					boolean actTS = activeHandle == startHandle || activeHandle == endHandle;
					if (handleMode == 2 && handleVisible && !actTS) {
						caretHandle.draw(canvas);
					}
					if (blinkingCaret || actTS) {
						startHandle.draw(canvas);
						endHandle.draw(canvas);
					}
				}
				// The entity handles, the touch indicator and the context menu are drawn above the
				// text, in that order.
				drawEntityLayer(canvas);
				drawHandles(canvas);
				drawContextMenu(canvas);
			}
		} finally {
			canvas.restore();
			// After the restore the canvas is moved by the scroll offset, so the overlay is drawn
			// fixed to the viewport.
			canvas.translate(getScrollX(), getScrollY());
			drawContentOverlay(canvas);
		}
	}

	private void updateSelectionPath() {
		// For a range, the start handle is centred on the left edge of the first rectangle and
		// sits above it, and the end handle is centred on the right edge of the last rectangle and
		// hangs below it. A handle being dragged keeps its bounds so it follows the finger.
		if (selection.isEmpty() == false) {
			selectionPaint.setColor(highlightColor);
			selectionPaint.setStyle(Paint.Style.FILL);
			selectionPaint.setXfermode(darkenMode);
			List<Rect> rects = new ArrayList<Rect>();
			pageLayout.getSelectionRects(selection, rects, wordDoc, layoutThread);
			selectionPath.reset();
			for (Rect rect : rects) {
				selectionPath.addRect(rect.left, rect.top, rect.right, rect.bottom, Path.Direction.CW);
			}
			Rect bounds;
			int hw, hh;
			if (activeHandle != startHandle) {
				bounds = ArrayUtils.first(rects);
				hw = startHandle.getIntrinsicWidth();
				hh = startHandle.getIntrinsicHeight();
				// For example, a first rectangle at left 100, top 500 with a 40×60 handle gives
				// handle bounds of (80, 440, 120, 500).
				startHandle.setBounds(bounds.left - hw / 2, bounds.top - hh, bounds.left - hw / 2
						+ hw, bounds.top);
			}

			if (activeHandle != endHandle) {
				bounds = ArrayUtils.last(rects);
				hw = endHandle.getIntrinsicWidth();
				hh = endHandle.getIntrinsicHeight();
				endHandle.setBounds(bounds.right - hw / 2, bounds.bottom, bounds.right - hw / 2
						+ hw, bounds.bottom + hh);
			}
		} else {
			// An empty selection becomes a one-pixel-style stroked line down the left edge of the
			// character's rectangle, with the caret handle hung below its bottom.
			selectionPaint.setStyle(Paint.Style.STROKE);
			selectionPaint.setColor(blackColor);
			selectionPaint.setXfermode(null);
			int start = getSelectionStart();
			Rect cursor = new Rect();
			pageLayout.getCharRect(start, cursor, wordDoc, layoutThread);
			selectionPath.reset();
			selectionPath.moveTo(cursor.left, cursor.top);
			selectionPath.lineTo(cursor.left, cursor.bottom);

			int chw, chh;
			if (activeHandle != caretHandle) {
				chw = caretHandle.getIntrinsicWidth();
				chh = caretHandle.getIntrinsicHeight();
				caretHandle.setBounds(cursor.left - chw / 2, cursor.bottom, cursor.left - chw / 2
						+ chw, cursor.bottom + chh);
			}
		}
	}

	// --- Document editing ---

	/**
	 * Deletes the selected range, if any, so that new content can be put at
	 * the selection start.
	 *
	 * @return Whether editing can go on.
	 */
	boolean prepareSelectionEdit() {
		int start = getSelectionStart();
		int end = getSelectionEnd();

		if (start != end) {
			// A refused or disallowed delete returns false, so callers insert nothing. An empty
			// selection returns true even when editing is not allowed; the insert then checks
			// canEdit itself.
			if (applyDeleteCommand(start, end)) {
				lastHandle = null;
			} else {
				return false;
			}
		}
		return true;
	}

	private boolean applyDeleteCommand(int start, int end) {
		boolean changed = false;
		// When editing is not allowed, nothing happens and the result is false. When canApply
		// refuses, the command's kind is shown as a message id and the selection collapses to
		// start.
		if (canEdit()) {
			EditCommand command = EditCommand.createDelete(start, end);

			boolean prepared = command.canApply(wordDoc, pageLayout);
			if (!prepared) {
				showMessageId(command.getKind());
				setSelection(start, start);
			} else {
				executeCommand(command);
				changed = true;
			}
		}
		return changed;
	}

	/**
	 * A command that is not undoable has its undo entry removed right after applying. It still
	 * stays in the command log, and historyPosition stays advanced, so isEditable still reports
	 * the edit.
	 */
	private void executeCommand(EditCommand command) {
		applyCommand(command, false, false);
		if (!command.isRecordable()) {
			// commands that cannot be undone leave no history entry
			undoStack.remove(undoStack.size() - 1);
			if (motionListener != null) {
				motionListener.onPositionChanged(undoStack.size(), redoStack.size());
			}
		}
	}

	private void undoCommand(EditCommand command) {
		// Undoing reverts the model and moves the command to the redo stack.
		applyCommand(command, true, false);
	}

	private void redoCommand(EditCommand command) {
		// Redoing pushes onto the undo stack without clearing the redo stack or the saved
		// position.
		applyCommand(command, false, true);
	}

	private void replayCommand(EditCommand command) {
		// Used only for log replay. It reapplies the command through redo and relays out only the
		// first snapshot, and only for mergeable commands. It leaves the selection, both stacks
		// and the log unchanged.
		command.redo(wordDoc);
		EditCommand.Snapshot projection = command.getSnapshot();
		if (projection != null) {
			if (command.isMergeable()) {
				pageLayout.layoutRange(projection.start, projection.end, projection.length, wordDoc, layoutThread);
			}
			if (verticalScrollListener != null) {
				verticalScrollListener.onScrolledX(getMaxScrollY());
			}
		}
	}

	private void applyCommand(EditCommand command, boolean revert, boolean redoing) {
		// The order matters: model change, relayout of every linked snapshot, selection move,
		// stacks and log, listener, then entity reset. The selection is measured only after the
		// layout reflects the edit.
		if (revert) {
			command.undo(wordDoc);
		} else {
			command.execute(wordDoc);
		}

		// Commands that leave the text as it is (bookmarks, a link's new target) set no snapshot,
		// as replayCommand allows; they neither relay out nor move the caret.
		EditCommand.Snapshot projection = command.getSnapshot();
		// Without a merged snapshot in the chain, the first snapshot's start and length decide
		// where the caret goes.
		int start = projection == null ? 0 : projection.start;
		int end = projection == null ? 0 : projection.length;

		// Non-mergeable commands skip relayout but can still move the caret below.
		if (command.isMergeable()) {
			while (projection != null) {
				if (projection.isMerged()) {
					start = projection.start;
					end = projection.length;
				}
				pageLayout.layoutRange(projection.start, projection.end, projection.length, wordDoc, layoutThread);

				projection = projection.getNext();
			}
		}

		int newStart = getSelectionStart();
		int newEnd = getSelectionEnd();

		if (command.isSelectable()) {
			lastHandle = null;
			// A selectable command puts the caret at start plus length; for example, a snapshot
			// with start 10 and length 3 puts it at 13.
			newStart = newEnd = start + end;
		}

		// Called even when the range is unchanged, so the selection is expanded again and its path
		// rebuilt against the new layout.
		setSelection(newStart, newEnd);

		if (verticalScrollListener != null) {
			verticalScrollListener.onScrolledX(getMaxScrollY());
		}

		if (revert) {
			redoStack.add(command);
			historyPosition--;

			// On undo the log is rewritten from the remaining undo stack, so it holds exactly the
			// commands still applied. A forward command is only appended.
			historyStore.reset();
			historyStore.writeAll(undoStack);
		} else {
			if (!redoing) {
				redoStack.clear();
				// the saved state was in the cleared redo history, so no position reaches it again
				if (savedHistoryPosition > historyPosition) {
					savedHistoryPosition = -1;
				}
			}
			undoStack.add(command);
			historyPosition++;

			historyStore.writeCommand(command);
		}

		if (motionListener != null) {
			motionListener.onPositionChanged(undoStack.size(), redoStack.size());
		}
		// Any entity being edited is dropped after every command, with a redraw.
		resetEntity(true);
	}

	@Override
	public void undo() {
		// Pops the most recent command; with an empty stack nothing happens.
		if (canUndo2()) {
			int last = undoStack.size() - 1;
			undoCommand(undoStack.remove(last));
		}
	}

	@Override
	public void redo() {
		if (canRedo()) {
			int last = redoStack.size() - 1;
			redoCommand(redoStack.remove(last));
		}
	}

	@Override
	public boolean isEditable() {
		// True whenever the history position differs from the one recorded at the last successful
		// save, in either direction.
		return historyPosition != savedHistoryPosition;
	}

	@Override
	public boolean isModified() {
		// Reports whether one more 1.2× zoom-in step stays within 5.0. For example, 4.0 gives 4.8
		// (true) and 4.5 gives 5.4 (false).
		return zoomScale * 1.2f <= 5.0f;
	}

	@Override
	public boolean canUndo() {
		// Reports whether one 1.2× zoom-out step stays at or above 0.3. For example, 0.35 gives
		// about 0.29 (false).
		return zoomScale / 1.2f >= 0.3f;
	}

	@Override
	public void save() {
		if (isModified()) {
			// The drawing cache is built first so the current image can be shown while the
			// relayout at the new zoom runs.
			buildDrawingCache();
			setZoom(zoomScale * 1.2f);
		}
	}

	@Override
	public void reload() {
		if (canUndo()) {
			buildDrawingCache();
			// Same as save, but zooms out by 1.2.
			setZoom(zoomScale / 1.2f);
		}
	}

	private boolean canUndo2() {
		return !undoStack.isEmpty();
	}

	private boolean canRedo() {
		return !redoStack.isEmpty();
	}


	@Override
	public void setDisplayMode(WordView.DisplayMode mode) {
		// null falls back to NORMAL.
		this.displayMode = mode != null ? mode : DisplayMode.NORMAL;
		postInvalidate();
	}

	@Override
	public void onImageLoaded(int index, int width, int height) {
		// Any finished image redraws the whole view.
		postInvalidate();
	}

	int getCapsMode(int reqModes) {
		DebugLog.logValue("getCursorCapsMode");
		if (isDocumentUnavailable()) {
			return 0;
		}
		final int cursor = getSelectionStart();
		// Caps mode is computed from the paragraph containing the caret only, with the caret
		// offset made relative to the paragraph start. It is 0 when no document or paragraph is
		// available.
		ParagraphLayout p = pageLayout.getLayoutAt(cursor);
		if (p == null) {
			return 0;
		}

		final int pageStart = p.getStart();
		final int pageEnd = p.getEnd();
		CharSequence text = wordDoc.getText(pageStart, pageEnd);
		return TextUtils.getCapsMode(text, cursor - pageStart, reqModes);
	}

	boolean isDocumentUnavailable() {
		// True before any document is opened and while the layout is marked stale for a relayout.
		return docLoader == null || pageLayout == null || pageLayout.isMarked();
	}

	boolean canEdit() {
		// Editing also waits for loading to finish, for any relayout (snapshot mode) to end and
		// for any conversion to finish.
		return !isDocumentUnavailable() && docLoader.isFinished() && !snapshotMode && (formatLoader == null || formatLoader.isFinished());
	}

	private void showMessageId(int messageId) {
		showMessage(messageId, true);
	}

	private void showMessage(int messageId, boolean longDuration) {
		// Id 0 shows nothing, so a command whose kind is 0 is refused silently.
		if (messageId != 0) {
			UiUtils.showToast(getContext(), ResourceProvider.getString(getContext(), messageId),
					0, longDuration);
		}
	}


	final Drawable caretHandle;
	public Drawable startHandle;
	public final Drawable endHandle;
	/**
	 * Extra room added below the last line in getMaxScrollY so the caret handle can be scrolled
	 * into view.
	 */
	private int handleHeight;

	final InputMethodManager inputMethodManager;

	protected final OverScroller scroller;
	protected int scrollState;

	private final WordViewImplTouchListener touchListener;
	private final GestureDetector gestureDetector;
	private final ScaleListener zoomController;
	private final ScaleGestureHelper scaleDetector;

	/**
	 * Kept within [0.3, 5.0] by setZoom and mirrored into UnitConverter.
	 */
	protected float zoomScale;
	private boolean cursorVisible;
	/**
	 * Drawn over everything in viewport coordinates at the end of every drawContent call.
	 */
	private EvaluationWatermark contentRenderer = null;
	final Drawable geometryHandle;
	final Drawable touchIndicator;
	public final Drawable expandIndicator;
	private final int touchWidth;
	private final int touchHeight;

	/**
	 * (−1000, −1000) means "no touch point"; hasTouchPoint checks only x against −1000.
	 */
	public final Point touchPoint = new Point(-1000,-1000);
	/**
	 * Preview of the entity being moved or resized. drawHandles updates and draws it only while it
	 * reports isMoving.
	 */
	public MovableEntity activeEntity;

	private final ResizeHandleOverlay entityRenderer;


	private class CursorBlinker implements Runnable {
		/**
		 * Flips caret visibility and reposts itself every 500 ms until it is removed, by stop or
		 * by the next setSelection.
		 */
		@Override
		public void run() {
			cursorVisible = !cursorVisible;
			postInvalidate();
			postDelayed(this, 500L);
		}

		public void stop() {
			removeCallbacks(this);
		}
	}

	private class LayoutTask extends BackgroundTask {
		@Override
		protected Void doInBackground(Void... params) {
			// Lays out the whole document off the UI thread at foreground priority. An
			// interruption ends the layout quietly.
			android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_FOREGROUND);
			try {
				pageLayout.layout(wordDoc, layoutThread);
			} catch (InterruptedException e) {
				// do nothing
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Once the layout is done, the selection geometry and maximum scroll are recomputed
			// and scrollTarget is centred vertically. A character centred at 5000 in a 1920-pixel
			// view gives 4040, which scrollToPosition then clamps.
			updateSelectionPath();
			if (verticalScrollListener != null) {
				verticalScrollListener.onScrolledX(getMaxScrollY());
			}

			Rect afterPage = new Rect();
			pageLayout.getCharRect(scrollTarget, afterPage, wordDoc, layoutThread);
			int height = getHeight();

			int newScrollY = afterPage.centerY() - height / 2;
			scrollToPosition(getScrollX(), newScrollY, true);
			// Dismisses the dialog, ends snapshot mode and drops the frozen image, so live drawing
			// resumes.
			progressRunner.cancel();
			destroyDrawingCache();
		}
	}

	class HandleHider implements Runnable {
		private HandleHider() {
		}

		@Override
		public void run() {
			// Runs from postDelayed on the view's thread, which is why invalidate is used
			// directly.
			handleVisible = false;
			invalidate();
		}

		void stop() {
			removeCallbacks(this);
		}
	}

	private class LoadingIndicator implements Runnable {
		@Override
		public void run() {
			// The dialog is indeterminate and cannot be cancelled by the user.
			progressDialog = ProgressDialog.show(getContext(), progressTitle, progressMessage,
					true, false);
		}

		void schedule() {
			// Snapshot mode starts at once, but the dialog appears only if cancel has not run
			// within 500 ms.
			snapshotMode = true;
			postDelayed(this, 500L);
		}

		void cancel() {
			removeCallbacks(this);
			snapshotMode = false;
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
		}
	}

	@Override
	public void setRangeFlag(int start, int end, boolean delete) {
		// The arguments are used as a scroll delta and the immediate flag.
		scrollRelative(start, end, delete);
	}

	@Override
	public void setRangeEnabled(int start, int end, boolean e) {
		// The arguments are used as an absolute scroll target and the immediate flag.
		scrollToPosition(start, end, e);
	}

	public void startScrollAnimation(int startX, int startY, int dx, int dy, int minX, int maxX,
			int minY, int maxY) {
		// The fling runs within the given bounds; computeScroll moves the view as it progresses.
		scroller.fling(startX, startY, dx, dy, minX, maxX, minY, maxY);
		postInvalidate();
	}

	public int getMaxScrollX() {
		int maxScroll = 0;
		if (isDocumentUnavailable() == false) {
			Rect visibleScreen = new Rect();
			getDrawingRect(visibleScreen);
			// The horizontal limit depends on the widest content in the visible band. For example,
			// a width of 1500 plus 48 padding in a 1080-pixel view gives 468; it is never below 0.
			int contentWidth = measureContentWidth(visibleScreen.top, visibleScreen.bottom);
			contentWidth += getPaddingLeft() + getPaddingRight();
			maxScroll = Math.max(0, contentWidth - getWidth());
		}
		return maxScroll;
	}

	public int getMaxScrollY() {
		// For example, a layout of 10000 plus a handleHeight of 60 in a 1920-pixel view gives
		// 8140. A range selection adds the taller of the end and caret handles, for example 70,
		// giving 8210.
		int height = getLayoutHeight();
		// leave room below the last line for the handle
		height += handleHeight;
		int scroll = getHeight();
		int scrollY = height - scroll;
		boolean selected = getSelectionStart() < getSelectionEnd();
		if (selected) {
			scrollY += Math.max(endHandle.getIntrinsicHeight(), caretHandle.getIntrinsicHeight());
		}
		return Math.max(0, scrollY);
	}

	@Override
	public void setFilePath(String outPath) {
		// Selects the range of the bookmark with the given name; an unknown name changes nothing.
		// A document must already be open.
		Position range = wordDoc.findBookmark(outPath);
		if (range != null) {
			setSelection(range.getStart(), range.getEnd());
		}
	}



	public void insertTextAt(int start, String text) {
		// Like every edit method here: build the command, let canApply decide, show the command's
		// kind as a message on refusal, otherwise execute it. On success the pending format is
		// used up and the text is added to the user log.
		if (canEdit()) {
			EditCommand command = EditCommand.createFormatted(start, text, pendingFormat);
			boolean prepared = command.canApply(wordDoc, pageLayout);
			if (prepared == false) {
				showMessageId(command.getKind());
			} else {
				executeCommand(command);
				pendingFormat = null;
				userLog.write(text);
			}
		}
	}

	@Override
	public void loadFile(String text) {
		// Replaces the selection: the range is deleted first, and nothing is inserted if that
		// delete is refused.
		if (prepareSelectionEdit()) {
			insertTextAt(getSelectionStart(), text);
		}
	}

	@Override
	public void scrollToPosition(int start, int end) {
		// Deletes the range through the same path as a selection delete, including collapsing the
		// selection on refusal.
		applyDeleteCommand(start, end);
	}

	@Override
	public void scrollBy2(int start, int end) {
		if (canEdit()) {
			// Runs an EditCommand.createInsert for the range, following the usual canApply
			// pattern.
			EditCommand command = EditCommand.createInsert(start, end);
			boolean prepared = command.canApply(wordDoc, pageLayout);
			if (prepared == false) {
				showMessageId(command.getKind());
			} else {
				executeCommand(command);
			}
		}
	}

	@Override
	public void setFlagRange(int start, int end, boolean flag) {
		if (canEdit()) {
			// Runs a paragraph-range command with the given flag.
			EditCommand command = EditCommand.createParagraphRange(start, end, flag);
			boolean prepared = command.canApply(wordDoc, pageLayout);
			if (prepared == false) {
				showMessageId(command.getKind());
			} else {
				executeCommand(command);
			}
		}
	}

	@Override
	public FontFormatSet getFormatSet(int start, int end) {
		if (isDocumentUnavailable()) {
			return null;
		}
		ViewRange vSelection = new ViewRange(start, end);
		// The range is expanded to layout boundaries before the runs are read.
		pageLayout.expandRange(vSelection);
		start = vSelection.getStart();
		end = vSelection.getEnd();

		// An empty selection reads the run before the caret, for example position 11 for a caret
		// at 12. A caret at 0 reads nothing and returns an empty set.
		int modelPos = start == end && start > 0 ? start - 1 : start;

		boolean first = true;
		FontFormatSet format = new FontFormatSet();
		// Walks run by run through getCharacterInfo. The first run fills the set, and each later
		// run keeps only the properties it shares with the set.
		while (modelPos < end) {
			RunProperties r = wordDoc.getCharacterInfo(modelPos);
			modelPos = r.getEnd();
			if (first) {
				format.applyRun(r);
				first = false;
			} else {
				format.retainCommon(r);
			}
		}
		return format;
	}

	@Override
	public void setFormat(int start, int end, FontFormatSet format) {
		if (canEdit()) {
			ViewRange vSelection = new ViewRange(start, end);
			pageLayout.expandRange(vSelection);
			start = vSelection.getStart();
			end = vSelection.getEnd();
			// Formatting an empty range applies nothing now; it is stored for the next
			// insertTextAt.
			if (start == end) {
				pendingFormat = format;
			} else {
				EditCommand command = EditCommand.createFormattedRange(start, end, format);
				boolean prepared = command.canApply(wordDoc, pageLayout);
				if (prepared == false) {
					showMessageId(command.getKind());
				} else {
					executeCommand(command);
				}
			}
		}
	}

	@Override
	public ParagraphState getContentAt(int start, int end) {
		// Returns null while the document is unavailable.
		return isDocumentUnavailable() ? null : ParagraphState.create(start, end, wordDoc);
	}

	@Override
	public void setContent(int startAction, int start, ParagraphState format) {
		if (canEdit()) {
			// Runs a cell-range command over the expanded range.
			ViewRange vSelection = new ViewRange(startAction, start);
			pageLayout.expandRange(vSelection);
			EditCommand command = EditCommand.createCellRange(vSelection.getStart(), vSelection.getEnd(), format);
			boolean prepared = command.canApply(wordDoc, pageLayout);
			if (prepared == false) {
				showMessageId(command.getKind());
			} else {
				executeCommand(command);
			}
		}
	}

	@Override
	public void insertText(int start, int end, String text) {
		if (canEdit()) {
			ViewRange vSelection = new ViewRange(start, end);
			pageLayout.expandRange(vSelection);
			// On success, message id 7 is also shown.
			EditCommand command = EditCommand.createStringInsert(vSelection.getStart(), vSelection.getEnd(), text);
			boolean prepared = command.canApply(wordDoc, pageLayout);
			if (prepared == false) {
				showMessageId(command.getKind());
			} else {
				executeCommand(command);
				showMessageId(7);
			}
		}
	}

	@Override
	public void setTitle(String title) {
		if (canEdit()) {
			// On success, message id 8 is also shown.
			EditCommand command = EditCommand.createBookmark(title);
			boolean prepared = command.canApply(wordDoc, pageLayout);
			if (prepared == false) {
				showMessageId(command.getKind());
			} else {
				executeCommand(command);
				showMessageId(8);
			}
		}
	}


	@Override
	public void insertImageUri(Uri uri) {
		// Deletes the selection first, then inserts the image at the caret.
		if (prepareSelectionEdit()) {
			insertImageAt(getSelectionStart(), uri);
		}
	}

	public void insertImageAt(int start, Uri uri) {
		// The image is read twice. The first stream decodes only the header, to get the MIME type;
		// the second is copied in 8 KB chunks to a temp file named image plus the current image
		// count, for example image3.
		if (canEdit()) {
			InputStream is = null;
			RandomAccessFile os = null;
			try {
				ContentResolver resolver = getContext().getContentResolver();
				is = resolver.openInputStream(uri);
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeStream(is, null, options);
				String mimeType = options.outMimeType;
				is.close();
				// No MIME type means the header could not be decoded, so the image is rejected.
				if (mimeType == null) {
					throw new BadImageFormatException();
				}
				is = resolver.openInputStream(uri);
				String fileName = "image" + wordDoc.getImageCount();
				TempDirectory fs = docLoader.getTempFiles();
				os = fs.createRandomAccessFile(fileName);
				byte[] b = new byte[8192];
				int count = 0;
				while ((count = is.read(b)) != -1) {
					os.write(b, 0, count);
				}
				os.close();
				is.close();

				File file = fs.getFile(fileName);
				ImageFile imageFile = new ImageFile(file, mimeType);

				Rect imageBounds = new Rect();
				// The image loader must also find a non-empty size before the import command is
				// built.
				layoutThread.readImageSize(imageFile, imageBounds);
				if (imageBounds.isEmpty()) { // can't load image header
					throw new BadImageFormatException();
				}

				EditCommand command = EditCommand.createFileImport(start, file, mimeType);
				boolean prepared = command.canApply(wordDoc, pageLayout);
				if (prepared == false) {
					showMessageId(command.getKind());
				} else {
					executeCommand(command);
				}
			} catch (Exception e) {
				try {
					if (os != null) {
						os.close();
					}
				} catch (Exception ignored) {
				}
				try {
					if (is != null) {
						is.close();
					}
				} catch (Exception ignored) {
				}
				showMessageId(6);
			}
		}
	}

	@Override
	public void findAndReplace(String find, String replace) {
		// The selection is deleted first, and the command is built at the resulting caret.
		if (canEdit() && prepareSelectionEdit()) {
			int start = getSelectionStart();

			EditCommand command = EditCommand.createReplace(start, find, replace);

			boolean prepared = command.canApply(wordDoc, pageLayout);
			if (prepared == false) {
				showMessageId(command.getKind());
			} else {
				executeCommand(command);
			}
		}
	}

	@Override
	public void setBookmark(int pos, String bookmarkName) {
		if (canEdit()) {
			// Runs EditCommand.createTextInsert at pos with bookmarkName.
			EditCommand command = EditCommand.createTextInsert(pos, bookmarkName);
			boolean prepared = command.canApply(wordDoc, pageLayout);
			if (prepared == false) {
				showMessageId(command.getKind());
			} else {
				executeCommand(command);
			}
		}
	}

	@Override
	public void highlight(int start, int end) {
		if (isDocumentUnavailable()) {
			return;
		}

		// An empty or reversed range copies nothing and calls no listener.
		if (start < end) {
			String selectedText = null;
			WordDocumentLoader loader = null;
			PersistentUndoModel content = null;
			try {
				// Rich copy: the range is copied into a new document, its spanned text is built,
				// and both go through WordDocumentLoader.copy. Each resource is set to null once
				// closed, so the catch closes only what is still open.
				loader = new WordDocumentLoader(getContext());
				loader.open();
				loader.flush();
				content = loader.createDocument();
				this.wordDoc.getTextModel().copyRange(start, end, content, false);

				selectedText = SpannedTextBuilder.buildSpannedText(this.wordDoc.getTextModel(), start,
						end).toString();
				loader.copy(selectedText);
				content.close(1);
				content = null;

				loader.close();
				loader = null;
			} catch (Exception e) {
				if (content != null) {
					try {
						content.close(1);
					} catch (Exception ignored) {
					}
				}
				if (loader != null) {
					try {
						loader.close();
					} catch (Exception ignored) {
					}
				}
				// On any failure, the plain text goes to the system clipboard instead. The
				// listener then receives that text, which can be null.
				ClipboardManager cm = (ClipboardManager) getContext().getSystemService(
						Context.CLIPBOARD_SERVICE);
				selectedText = getTextBetween(start, end);
				cm.setText(selectedText);
			}
			if (copyListener != null) {
				copyListener.onLinkTap(selectedText);
			}
		}
	}

	@Override
	public String getTextBetween(int start, int end) {
		String text = null;
		// Returns null unless start < end and both start and end − 1 are valid positions.
		// Non-printable characters are stripped from the text.
		if (start < end && wordDoc.isValidPosition(start) && wordDoc.isValidPosition(end - 1)) {
			CharSequence clean = StringUtils.stripNonPrintable(wordDoc.getText(start, end).toString());
			if (clean != null) {
				text = clean.toString();
			}
		}
		return text;
	}

	@Override
	public void close() {
		// Pastes clipboard content. Foreign content is inserted as plain text replacing the
		// selection; native content is inserted as an object-state command at the caret without
		// deleting the selection. Errors are ignored, and the loader is always closed.
		if (canEdit()) {
			boolean prepared = false;
			WordDocumentLoader loader = new WordDocumentLoader(getContext());
			try {
				loader.open();
				if (loader.hasText()) {
					if (loader.isForeignContent()) {
						loadFile(loader.getText().toString());
					} else {
						EditCommand command = EditCommand.createObjectState(loader
								.createDocument(), getSelectionStart());
						prepared = command.canApply(wordDoc, pageLayout);
						if (prepared == false) {
							showMessageId(command.getKind());
						} else {
							executeCommand(command);
							pendingFormat = null;
						}
					}
				}
			} catch (Exception e) {
			} finally {
				loader.close();
			}
		}
	}


	public int hitTestPosition(int x, int y) {
		// x and y are in layout coordinates, without the left padding.
		return pageLayout.hitTestIndex(x, y, wordDoc, layoutThread);
	}

	public WordView.MotionListener getWordEditorMotionListener() {
		return motionListener;
	}

	public void setCopyListener(WordView.StringCallback listener) {
		this.copyListener = listener;
	}

	public ContextMenuView getWordContextMenu() {
		return contextMenu;
	}

	public void hideContextMenu() {
		ContextMenuView contextMenu = getWordContextMenu();
		if (contextMenu != null) {
			contextMenu.setVisibility(View.GONE);
			invalidate();
		}
	}

	public void showMainContextMenu() {
		ContextMenuView contextMenu = getWordContextMenu();
		if (contextMenu != null) {
			Rect viewRect = new Rect();

			List<Rect> rects = new ArrayList<Rect>();
			pageLayout.getSelectionRects(selection, rects, wordDoc, layoutThread);
			if (!rects.isEmpty()) {
				viewRect.set(rects.get(0));
				// Places the menu above the first selection rectangle, by the start handle's
				// height plus 5 px. A rectangle top of 400 with a 60-pixel handle gives 335; a
				// negative result is clamped to 0.
				viewRect.offset(0, -startHandle.getBounds().height() - 5);

				ContextMenuBuilder.buildMainMenu(getContext(), contextMenu, this);

				if (viewRect.top < 0) {
					viewRect.offset(0, 0 - viewRect.top);
				}
				contextMenu.showAt(viewRect.top);
			}
			// The menu becomes visible even with no selection rectangles, without being
			// repositioned.
			contextMenu.setVisibility(View.VISIBLE);
			invalidate();
		}
	}

	public void showContextMenuAt(int position, int pixelPositionY) {
		ContextMenuView contextMenu = getWordContextMenu();
		if (contextMenu != null) {
			// The document position is stored as the menu's tag for the secondary menu.
			contextMenu.setTag(position);
			ContextMenuBuilder.buildSecondaryMenu(getContext(), contextMenu, this);
			contextMenu.showAt(pixelPositionY);
			contextMenu.setVisibility(View.VISIBLE);
			invalidate();
		}
	}

	public void drawContextMenu(Canvas canvas) {
		ContextMenuView contextMenu = getWordContextMenu();
		// The menu is drawn onto this view's own canvas during drawContent.
		if (contextMenu != null && contextMenu.getVisibility() == View.VISIBLE) {
			contextMenu.draw(canvas);
		}
	}

	public void cutSelection() {
		// Copies the range, then deletes it through the normal delete path.
		if (!selection.isEmpty()) {
			int start = getSelectionStart();
			int end = getSelectionEnd();
			highlight(start, end);
			prepareSelectionEdit();
		}
	}

	public void applyFloatAt(RunProperties runProperties, float change) {
		if (canEdit()) {
			// Runs an EditCommand.createRotation with the given change, following the usual
			// canApply pattern.
			EditCommand command = EditCommand.createRotation(runProperties, change);
			boolean prepared = command.canApply(wordDoc, pageLayout);
			if (prepared == false) {
				showMessageId(command.getKind());
			} else {
				executeCommand(command);
			}
		}
	}

	public void setScrollListner(ToggleListener n) {
		// A null listener restores the no-op default.
		scrollListener = WordView.NO_OP_LISTENER;
		if (n != null) {
			scrollListener = n;
		}
	}

	@Override
	public void addShape(String name, Geometry geometry) {
		if (canEdit()) {
			// Runs without a canApply check or a refusal message.
			executeCommand(EditCommand.createGeometry(getSelectionStart(), name, geometry));
		}
	}


	private void drawContentOverlay(Canvas canvas) {
		contentRenderer.draw(canvas);
	}


	public void startFrameEdit(int page, final RunProperties shape, Rect bounds) {
		// Starts editing an image run. The entity and its bounds are set and the caret is placed
		// at the given position. Caret and handle drawing are then turned off so only the entity
		// shows.
		touchListener.currentContent = new ImageEntity(this, page, shape);
		touchListener.currentContent.setBounds(bounds);
		WordView view = this;

		setSelection(page, page);

		final RunProperties runProperties = touchListener.currentContent.getItem();
		if (runProperties.isDirty()) {
			Rect measureBound = new Rect(0, 0, bounds.width(), bounds.height());
			final Drawable drawable = layoutThread.requestDrawable(runProperties.getHighlightDefault(),
					measureBound, view.getWordDoc());
			Rect imageBounds = drawable != null ? drawable.copyBounds() : measureBound;
			// The caller's bounds are moved down so the image sits at their bottom; a height of
			// 300 with a 200-pixel image adds 100 to the top.
			bounds.top = bounds.top + (bounds.height() - imageBounds.height());
			touchListener.currentContent.setBounds(bounds);

			// Four corners in the order top-left, top-right, bottom-left, bottom-right, plus a
			// fifth point 50 px above the top centre.
			float[] point = { bounds.left, bounds.top,
					bounds.right, bounds.top,
					bounds.left, bounds.bottom,
					bounds.right, bounds.bottom, bounds.left + bounds.width() / 2, bounds.top - 50 };
			touchListener.currentContent.setPoints(point);

			if (drawable != null) {
				// The preview uses a new drawable from the constant state, so it does not share
				// state with the one from the image loader.
				activeEntity = new TranslucentDrawableEntity(drawable.getConstantState().newDrawable());
				activeEntity.setMoving(false);
			}
		}
		removeCallbacks(handleHider);
		removeCallbacks(cursorBlinker);
		cursorVisible = false;
		handleVisible = false;
		postInvalidate();
	}


	public void startShapeEdit(int page, final RunProperties shape, Rect bounds) {
		touchListener.currentContent = new ShapeEntity(this, page, shape);
		touchListener.currentContent.setBounds(bounds);
		WordView view = this;
		setSelection(page, page);

		final RunProperties runProperties = touchListener.currentContent.getItem();

		// Only when runProperties.isRtl() is true, the shape is found by group id. The bounds are
		// then replaced by (0, 0, width, height) and the points by the shape's corner points.
		if (runProperties.isRtl()) {
			int shapeId = runProperties.getGroupId();
			Shape drawable = view.getWordDoc().getDocument().getShape(shapeId);
			if (touchListener.currentContent instanceof ShapeEntity) {
				((ShapeEntity)touchListener.currentContent).setShape(drawable);
			}
			if (drawable != null) {
				float[] point = drawable.getCornerPoints();
				bounds.set(0, 0, (int)drawable.getWidth(), (int)drawable.getHeight());
				touchListener.currentContent.setBounds(bounds);
				touchListener.currentContent.setPoints(point);

				activeEntity = new ShapeOutlineEntity(getContext(), drawable,
						wordDoc.getDocument(), layoutThread);
				activeEntity.setMoving(false);
			}
		}
		removeCallbacks(handleHider);
		removeCallbacks(cursorBlinker);
		cursorVisible = false;
		handleVisible = false;
		postInvalidate();

	}

	public void startCellEdit(WrapObject shape, int page, RunProperties runProperties) {
		touchListener.currentContent = new TextBoxEntity(this, page, runProperties, shape);
		Rect bounds = new Rect();
		// Bounds are rounded from the shape's float bounds, and the entity gets its own copy. Four
		// corner points are set, without the extra point that startFrameEdit adds.
		shape.getBounds().round(bounds);
		touchListener.currentContent.setBounds(new Rect(bounds));
		float[] point = { bounds.left, bounds.top,
				bounds.right, bounds.top,
				bounds.left, bounds.bottom,
				bounds.right, bounds.bottom };
		touchListener.currentContent.setPoints(point);
		setSelection(page, page);
		activeEntity = new DrawableEntity(getContext(), shape);
		activeEntity.setMoving(false);
		removeCallbacks(handleHider);
		removeCallbacks(cursorBlinker);
		cursorVisible = false;
		handleVisible = false;
		postInvalidate();
	}

	private void drawEntityLayer(Canvas canvas) {
		// The overlay is pointed at the current entity on every draw, so it follows
		// currentContent.
		entityRenderer.setEntity(touchListener.currentContent);
		entityRenderer.draw(canvas);
	}

	private void drawHandles(Canvas canvas) {

		// Nothing is drawn without a touch point. The indicator is centred on the point; without a
		// non-empty entity, only that indicator is drawn.
		if (hasTouchPoint()) {
			touchIndicator.setBounds(touchPoint.x - touchWidth / 2, touchPoint.y - touchHeight / 2,
					touchPoint.x + touchWidth / 2, touchPoint.y + touchHeight / 2);
			touchIndicator.draw(canvas);

			if (touchListener.currentContent == null || touchListener.currentContent.getBounds().isEmpty()) {
				return;
			}

			// The expand indicator sits 2 px above the touch indicator, horizontally centred on
			// it.
			if (touchListener.expandPosition == ExpandPosition.Center) {
				Rect r = touchIndicator.copyBounds();
				r.left = r.centerX() - expandIndicator.getIntrinsicWidth() / 2;
				r.top = r.top - expandIndicator.getIntrinsicHeight() - 2;
				r.right = r.left + expandIndicator.getIntrinsicWidth();
				r.bottom = r.top + expandIndicator.getIntrinsicHeight();
				expandIndicator.setBounds(r);
				expandIndicator.draw(canvas);
			}

			Rect bounds = touchListener.currentContent.getBounds();
			// The moving preview copies the entity's bounds, rotation and flip before each draw.
			if (activeEntity != null && activeEntity.isMoving()) {
				activeEntity.setBounds(bounds);
				activeEntity.setRotationOffset(touchListener.currentContent.getRotation());
				activeEntity.setFlip(touchListener.currentContent.getFlip());
				activeEntity.refresh();
				activeEntity.draw(canvas);
			}
		}
	}

	public void resetEntity(boolean clearPoint) {
		// Empties the old entity's bounds, swaps in the empty entity and stops the preview.
		// clearPoint decides whether the view is redrawn.
		if (touchListener.currentContent != null && touchListener.currentContent !=
				touchListener.nullContent) {
			touchListener.currentContent.getBounds().setEmpty();
			touchListener.currentContent = ResizableEntity.EmptyEntity.getInstance();
			if (activeEntity != null) {
				activeEntity.setMoving(false);
			}
			clearTouchPoint(clearPoint);
		}
	}

	public void clearTouchPoint(boolean postInvalidate) {
		// Sets the sentinel for "no touch point" and drops the preview entity.
		touchPoint.set(-1000, -1000);
		activeEntity = null;
		if (postInvalidate) {
			invalidate();
		}
	}

	private boolean hasTouchPoint() {
		return  touchPoint.x != -1000;
	}

	public void insertContentAt(RunProperties run, int start, int len) {
		if (canEdit()) {
			// Runs an EditCommand.createNodeUpdate for run over len characters at start.
			EditCommand command = EditCommand.createNodeUpdate(run, start, len);
			boolean prepared = command.canApply(wordDoc, pageLayout);
			if (prepared == false) {
				showMessageId(command.getKind());
			} else {
				executeCommand(command);
			}
		}
	}

	public void deleteContentAt(RunProperties run, int start, int len) {
		if (canEdit()) {
			// Runs an EditCommand.createShapeMove with the same arguments.
			EditCommand command = EditCommand.createShapeMove(run, start, len);
			boolean prepared = command.canApply(wordDoc, pageLayout);
			if (prepared == false) {
				showMessageId(command.getKind());
			} else {
				executeCommand(command);
			}
		}
	}

	public void replaceContentAt(RunProperties run, int start, int len) {
		if (canEdit()) {
			// Runs an EditCommand.createShapeResize with the same arguments.
			EditCommand command = EditCommand.createShapeResize(run, start, len);
			boolean prepared = command.canApply(wordDoc, pageLayout);
			if (prepared == false) {
				showMessageId(command.getKind());
			} else {
				executeCommand(command);
			}
		}
	}


	public void applyIndentAt(RunProperties run, int dpi) {
		if (canEdit()) {
			// Runs an EditCommand.createShapeFlip at the run's own start, with dpi as the value.
			EditCommand command = EditCommand.createShapeFlip(run, run.getStart(), dpi);
			boolean prepared = command.canApply(wordDoc, pageLayout);
			if (prepared == false) {
				showMessageId(command.getKind());
			} else {
				executeCommand(command);
			}
		}
	}

	public void clearIndentAt(RunProperties run, int dpi) {
		if (canEdit()) {
			// Runs an EditCommand.createShapeOffset at the run's own start, with dpi as the value.
			EditCommand command = EditCommand.createShapeOffset(run, run.getStart(), dpi);
			boolean prepared = command.canApply(wordDoc, pageLayout);
			if (prepared == false) {
				showMessageId(command.getKind());
			} else {
				executeCommand(command);
			}
		}
	}

	public void flipShape(RunProperties run, FlipInfo flipInfo, long offsetX, long offsetY) {
		if (canEdit()) {
			// Runs an EditCommand.createFlip with the flip info and both offsets.
			EditCommand command = EditCommand.createFlip(run, flipInfo, offsetX, offsetY);
			boolean prepared = command.canApply(wordDoc, pageLayout);
			if (prepared == false) {
				showMessageId(command.getKind());
			} else {
				executeCommand(command);
			}
		}
	}
}
