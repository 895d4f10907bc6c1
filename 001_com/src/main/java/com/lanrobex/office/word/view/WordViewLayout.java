/*
 * Displays and edits a word-processing document inside an Android RelativeLayout. A DocumentLoader
 * fills a ContentSource in pieces, and each piece reflows a LayoutNode2 that draws the text with
 * an ImageLoader. On top of the text the view draws a selection path, a caret and three drag
 * handles, and it turns touch, scale and key input into selection changes, scrolling and zoom.
 * Every edit is an EditCommand: applyCommand changes the content, reflows the changed span, moves
 * the selection, updates the undo and redo stacks and appends to a command log in the temp folder,
 * which a later load can replay. Zoom and width changes relayout in a LayoutTask behind a delayed
 * progress dialog while the drawing cache stands in on screen. Most public methods do nothing
 * until saveFile has created the loader, and editing waits until loading and any save have
 * finished.
 */
package com.lanrobex.office.word.view;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Process;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import com.lanrobex.office.exceptions.UnsupportedFileFormatException;
import com.lanrobex.office.exceptions.word.BadImageFormatException;
import com.lanrobex.office.wio.convert.Recognizer;
import com.lanrobex.office.wio.docmodel.impl.ImageFile;
import com.lanrobex.office.wio.docmodel.impl.LoggedDocumentModel;
import com.lanrobex.office.wio.util.UnitConverter;
import com.lanrobex.office.word.R;
import com.lanrobex.office.word.clipboard.ClipboardHelper;
import com.lanrobex.office.word.clipboard.export.TextExtractor;
import com.lanrobex.office.word.content.Bookmark;
import com.lanrobex.office.word.content.ContentSource;
import com.lanrobex.office.word.content.TextStyle;
import com.lanrobex.office.word.gesture.ScaleGestureHelper;
import com.lanrobex.office.word.layout.LayoutNode2;
import com.lanrobex.office.word.layout.LayoutPaint;
import com.lanrobex.office.word.layout2.CharMetrics;
import com.lanrobex.office.word.layout2.ParagraphLayout;
import com.lanrobex.office.word.util.ArrayUtils;
import com.lanrobex.office.word.util.DebugLog;
import com.lanrobex.office.word.util.FileUtils;
import com.lanrobex.office.word.util.StringUtils;
import com.lanrobex.office.word.util.UiUtils;
import com.lanrobex.office.word.view.undo.CommandReader;
import com.lanrobex.office.word.view.undo.CommandWriter;
import com.lanrobex.office.word.view.undo.EditCommand;
import com.lanrobex.office.word.view.undo.UserDataStore;
import com.lanrobex.office.word.widget.BackgroundTask;
import com.lanrobex.office.word.widget.ScrollController;
import com.lanrobex.tempFiles.TempFileManager;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

class WordViewLayout extends RelativeLayout implements WordView, ImageLoader.ImageLoadListener {

	final static private boolean ENABLE_FLAG = true;

	/** Minimum zoom factor. */
	static private final float MIN_ZOOM = 0.3f;

	/** Maximum zoom factor. */
	static private final float MAX_ZOOM = 5.0f;

	/** Zoom step size. */
	static private final float ZOOM_STEP = 1.2f;

	/** Listener for load events. */
	private volatile LoadListener loadCallback;

	/** Listener for height and scroll changes. */
	private volatile PageChangeListener scrollCallback;

	/** Listener for selection, undo and touch changes. */
	protected TouchListener changeCallback;

	/** Listener for file save events. */
	private volatile StatusListener operationCallback;

	/** Background draw handler. */
	protected volatile ImageLoader renderer;

	/** Active document content. */
	protected volatile ContentSource document;

	/** Visual layout of the active document. */
	protected final LayoutNode2 layoutManager = LayoutNode2.createLayout(0, 0, 0);

	/** Loader of the current document. */
	private DocumentLoader documentLoader;

	/** Background save task. */
	private DocumentSaver fileImporter;

	/** Document position to center on, used for zoom events. */
	protected volatile int centerPosition = 0;

	/** True iff this view should not be used. */
	private volatile boolean released = false;

	/** True iff the caret is visible if nothing is selected. */
	private boolean caretVisible = true;

	/** Toggles the caret visibility. */
	private final CursorBlinker caretBlinker = new CursorBlinker();

	/** Currently selected range, or the caret if the selection is empty.*/
	private final TextRange selection = new TextRange();

	/** Path that draws the current selection, or the caret if the selection is empty.*/
	protected final Path selectionPath = new Path();

	/** Paint used to draw the current selection.*/
	private final Paint selectionPaint = new Paint();

	/** Caret color.*/
	private final int caretColor = 0xff000000;

	/** Selection color.*/
	private final int selectionColor = 0x889acdff;

	/** Selection composite mode.*/
	private final Xfermode darkenMode = new PorterDuffXfermode(PorterDuff.Mode.DARKEN);

	/** Color mode. */
	private DisplayMode displayMode = DisplayMode.NORMAL;

	/** True if the cursor handle is visible. */
	protected boolean cursorHandleVisible = false;

	/** Hides the cursor handle after a delay. */
	protected final HandleHider handleHider = new HandleHider();

	/** Selection handle that is currently touched, or null. */
	protected Drawable activeHandle = null;

	/** Selection handle used to limit automatic scrolling, or null. */
	protected Drawable pressedHandle = null;

	/** Cursor selection handle. */
	protected final Drawable caretHandle;

	/** Start selection handle. */
	protected final Drawable startHandle;

	/** End selection handle. */
	protected final Drawable endHandle;

	/** Height of the handle drawable used as bottom scroll padding. */
	private int handleHeight;

	/** Touch event handler. */
	private final TouchGestureHandler touchHandler = new TouchGestureHandler(this);

	/** Scroll controller. */
	protected final ScrollController scroller;

	/** Scale event handler. */
	private final ScaleGestureHandler scaleHandler = new ScaleGestureHandler(this);

	/** Touch event detector. */
	private final GestureDetector gestureDetector;

	/** Scale event detector. */
	private final ScaleGestureHelper scaleDetector;

	/** Input method manager. */
	protected final InputMethodManager inputMethodManager;

	/** Keyboard input handler. */
	private final KeyHandler keyHandler = new KeyHandler(this);

	/** Current zoom level. */
	protected float zoom = ZOOM_STEP;

	/** True iff a scale gesture is active. */
	protected boolean scaling = false;

	/** True iff a touch event is active. */
	private boolean touchActive = false;

	/** Drawing state passed to the layout. */
	private final LayoutPaint drawState = new LayoutPaint();

	/** True iff a relayout with progress dialog is in progress. */
	private boolean rendering = false;

	/** Progress dialog title and message. */
	private String renderTitle = "", progressMessage = "";

	/** Background task to update the layout tree. */
	private LayoutTask layoutTask = new LayoutTask();

	/** Progress dialog to show asynchronous operations. */
	private ProgressDialog progressDialog = null;

	/** Progress dialog launcher. */
	private final ProgressShower progressShower = new ProgressShower();

	/** Formatting to apply with the next insert. */
	private FontFormatSet pendingFormat = null;

	/** Stack of edit commands which can be undone. */
	private final List<EditCommand> undoStack = new ArrayList<EditCommand>();

	/** Stack of edit commands which can be redone. */
	private final List<EditCommand> redoStack = new ArrayList<EditCommand>();

	/** Current edit counter, raised by edits and lowered by undos. */
	private int editCount = 0;

	/**
	 * Value of {@linkplain #editCount} after the last successful save, or -1 once a new edit has
	 * dropped the saved state from the redo history.
	 */
	private int savedEditCount = 0;

	/** Persistent stack of edit commands. */
	private final CommandWriter commandLog = new CommandWriter();

	/** Persistent store of user data. */
	private final UserDataStore userDataStore = new UserDataStore();

	// Life cycle events

	/**
	 * Initializes this view.
	 *
	 * @param context the current running context
	 */
	public WordViewLayout(final Context context) {
		super(context);
		// A ViewGroup skips onDraw by default, so without this drawContent would never be called.
		setWillNotDraw(false);
		setScrollContainer(false);
		// The cache stays off in normal use; undo and redo build it right before a zoom, and
		// LayoutTask destroys it when the relayout ends, so it exists only while a stale image is
		// needed.
		setDrawingCacheEnabled(false);
		// Focus in touch mode lets the view receive key events and the soft keyboard, which
		// onCreateInputConnection serves.
		setFocusable(true);
		setFocusableInTouchMode(true);
		setBackgroundColor(Color.WHITE);

		inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

		final Resources res = context.getResources();
		caretHandle = res.getDrawable(R.drawable.cursor_handle);
		startHandle = res.getDrawable(R.drawable.selection_start_handle);
		endHandle = res.getDrawable(R.drawable.selection_end_handle);
		// This height comes from a separate drawable and is added to the layout height in
		// getViewHeight, so the last line can scroll above a handle.
		handleHeight = res.getDrawable(R.drawable.scroll_padding_handle).getIntrinsicHeight();

		// Horizontal padding is half the widest handle, so a handle centered on the first or last
		// column stays inside the view; widths 40, 30 and 36 give 20 px on each side.
		// onSizeChanged subtracts this padding from the layout width, and drawing and touch shift
		// by the left padding.
		final int caretPad = caretHandle.getIntrinsicWidth() / 2;
		final int startPad = startHandle.getIntrinsicWidth() / 2;
		final int endPad = endHandle.getIntrinsicWidth() / 2;
		final int handlePad = Math.max(Math.max(caretPad, startPad), endPad);
		setPadding(handlePad, 0, handlePad, 0);

		scroller = new ScrollController(context);

		gestureDetector = new GestureDetector(context, touchHandler);
		// Long press is turned off; touchHandler receives plain gestures and, through the
		// double-tap listener, double taps too.
		gestureDetector.setIsLongpressEnabled(false);
		gestureDetector.setOnDoubleTapListener(touchHandler);

		scaleDetector = new ScaleGestureHelper(context, scaleHandler);

		// The global unit scale starts at the same value as the zoom field (ZOOM_STEP, 1.2), so
		// the first layout uses it; setZoom keeps the two in step afterwards.
		UnitConverter.setScale(zoom);
	}

	@Override
	public View getView() {
		return this;
	}

	@Override
	public ContentSource getDocument() {
		return document;
	}

	@Override
	public void refresh() {
		// Acts only on the first call: it marks the view released and cancels any layout, and
		// later calls do nothing; saveFile checks the flag and cancels layout again for a newly
		// loaded document.
		if (!released) {
			released = true;
			layoutManager.cancelLayout();
			System.gc();
		}
	}

	// File events

	@Override
	public void saveFile(final File file, final TempFileManager fileManager, final Recognizer.Format format,
	                     final String filePath, final LoadListener listener) {
		// The format is checked before any state is touched, so a bad call leaves the current
		// document loaded.
		if (format == null || format == Recognizer.Format.UNKNOWN) {
			throw new UnsupportedFileFormatException("bad file format");
		}
		// Stops the blinkers and the progress dialog, cancels the previous loader, renderer and
		// saver, and closes both logs before they are replaced below.
		clearSelection();
		documentLoader = new DocumentLoader(this.getContext(), file, fileManager, format, filePath);
		// The content object is taken at once, before loading finishes; loadListener reflows it
		// piece by piece as the loader inserts text.
		document = documentLoader.getContent();
		renderer = new ImageLoader(this.getContext(), this);
		if (released) {
			layoutManager.cancelLayout();
		}
		// The listener is attached before start so no load event is missed.
		documentLoader.setListener(loadListener);
		loadCallback = listener;

		// The renderer starts first because every reflow in loadListener passes it to the layout.
		renderer.start();
		documentLoader.start();
	}

	/**
	 * Restores edits from an earlier session: it reads the commands from cmds.dat in the temp
	 * folder and redoes them in order while each one still applies, then rewrites the log with
	 * only the applied ones. It runs posted from onLoaded when the load listener reports saved
	 * commands.
	 */
	private void replayCommands() {
		final TempFileManager fileManager = documentLoader.getTempFiles();

		final File logFile = fileManager.getFile("cmds.dat");
		if (!logFile.exists()) {
			return;
		}

		final List<EditCommand> redoList = new ArrayList<EditCommand>();
		CommandReader in = null;
		try {
			// A copy named rcmds.dat is taken before reading, so the full log survives even though
			// the log is later rewritten with only the applied commands.
			FileUtils.copyFile(logFile, fileManager.getFile("rcmds.dat"));
			in = new CommandReader(logFile);
			while (in.hasNext()) {
				redoList.add(in.readCommand());
			}
			in.close();
		} catch (Exception e) {
			if (in != null) {
				in.close();
			}
		}
		final List<EditCommand>  undoList = new ArrayList<EditCommand>();
		// Replay stops at the first command that no longer applies, because the commands after it
		// were recorded against its result.
		for (final EditCommand cmd : redoList) {
			if (cmd.isApplicable(document, layoutManager)) {
				// replayCommand redoes the edit without touching the selection or the stacks; the
				// replayed commands go only to the rewritten log, not to undoStack, so the
				// listener below reports zero undo and redo entries.
				replayCommand(cmd);
				undoList.add(cmd);
			}
			else {
				break;
			}
		}
		// Failures while writing the log or the user data are ignored, and the restore message is
		// still shown.
		try {
			commandLog.open(logFile);
			commandLog.writeAll(undoList);

			final File userFile = fileManager.getFile("olive-user.txt");
			userDataStore.save(userFile);
		} catch (Exception ex) {
		}

		// A single increment for the whole replay is enough for isModified to differ from a save
		// count that matched before.
		editCount++;
		if (changeCallback != null) {
			changeCallback.onUndoStateChanged(0, 0);
		}

		// Shows the edits_restored toast through the same path as errors.
		showErrorDialog(R.string.edits_restored);
	}

	/**
	 * Points the command log at cmds.dat and saves the user data without replaying anything; used
	 * when no saved commands are reported and after a load error. Failures are ignored.
	 */
	private void clearSavedCommands() {
		try {
			final TempFileManager fileManager = documentLoader.getTempFiles();

			final File logFile = fileManager.getFile("cmds.dat");
			commandLog.open(logFile);
			final File userFile = fileManager.getFile("olive-user.txt");
			userDataStore.save(userFile);
		} catch (Exception ex) {
		}
	}

	@Override
	public void convertFile(final StatusListener listener) {
		// Saves back to the loaded file in the format it was loaded with.
		startImportTask(documentLoader.getFile(), documentLoader.getFormat(), listener);
	}

	@Override
	public void convertFile(final File dest, final Recognizer.Format sourceFile, final StatusListener listener) {
		startImportTask(dest, sourceFile, listener);
	}

	/**
	 * Starts a DocumentSaver for the current loader. While it runs, canEdit is false and the
	 * renderer is cancelled; readListener starts a fresh renderer when the save ends in success,
	 * cancellation or error.
	 */
	private void startImportTask(final File dest, final Recognizer.Format sourceFormat, final StatusListener listener) {
		fileImporter = new DocumentSaver(getContext(), dest, sourceFormat, documentLoader);
		operationCallback = listener;
		fileImporter.setListener(readListener);
		if (renderer != null) {
			renderer.cancel();
		}
		fileImporter.start();
	}

	@Override
	public void onImageLoaded(final int left, final int top, final int zoomGeneration) {
		// The tile coordinates and generation are not used; any finished image redraws the whole
		// view, and postInvalidate may be called from any thread.
		postInvalidate();
	}

	private void restartRenderer() {
		// A new ImageLoader is needed because the previous one was cancelled when the save
		// started.
		renderer = new ImageLoader(getContext(), this);
		renderer.start();
		postInvalidate();
	}

	@Override
	public void clearSelection() {
		// Stops every posted runnable and background task this view owns and closes the command
		// log and user data store; the selection range itself is left as it is.
		caretBlinker.stop();
		handleHider.stop();
		progressShower.stop();
		if (documentLoader != null) {
			documentLoader.cancel();
		}
		if (renderer != null) {
			renderer.cancel();
		}
		if (fileImporter != null) {
			fileImporter.cancel();
		}
		if (commandLog != null) {
			commandLog.close();
		}
		if (userDataStore != null) {
			userDataStore.close();
		}
	}

	// Callback methods to manage background tasks

	final DocumentLoader.LoadListener loadListener = new DocumentLoader.LoadListener() {

		@Override
		public void onRemove(final int userRangeStart, final int removedCount) {
			// Removal and insertion both reflow from the start of the affected range; the counts
			// are not passed on.
			relayoutAt(userRangeStart);
		}

		@Override
		public void onInsert(final int userRangeStart, final int insertedCount) {
			relayoutAt(userRangeStart);
		}

		private void relayoutAt(final int userRangeStart) {
			// Reflows from the given position, redraws, reports the new scroll height, and yields
			// so other threads can run between bursts of loader events. An interrupt is rethrown
			// as a RuntimeException.
			try {
				layoutManager.reflowFrom(userRangeStart, document, renderer);
			} catch (InterruptedException ex) {
				throw new RuntimeException(ex);
			}
			postInvalidate();
			if (scrollCallback != null) {
				scrollCallback.onHeightChanged(getViewHeight());
			}
			Thread.yield();
		}

		@Override
		public void onProgress(final int stage) {
			if (loadCallback != null) {
				loadCallback.onProgress(stage);
			}
		}

		@Override
		public void onLoaded() {
			try {
				// When loading ends, the whole layout is refreshed; an interrupt is only logged
				// and the method carries on.
				layoutManager.refreshLayout(document, renderer);
			} catch (InterruptedException ex) {
				DebugLog.logError("", ex);
			}
			// measureHeight maps the current scroll point to a document position, and the caret is
			// collapsed there.
			final int centerAt = layoutManager.measureHeight(getScrollX(), getScrollY(), document, renderer);
			setSelection(centerAt, centerAt);
			if (loadCallback != null) {
				loadCallback.onLoaded();

				// replay or reset the saved commands
				Runnable replayTask = new Runnable() {

					@Override
					public void run() {
						if (loadCallback.hasSavedCommands()) {
							replayCommands();
						}
						else {
							clearSavedCommands();
						}
					}
				};
				post(replayTask);
			}
		}

		@Override
		public void onCancelled() {
			if (loadCallback != null) {
				loadCallback.onCancelled();
			}
		}

		@Override
		public void onPasswordInvalid() {
			if (loadCallback != null) {
				loadCallback.onPasswordInvalid();
			}
		}

		@Override
		public void onError(final String message, final Throwable ex) {
			if (loadCallback != null) {
				loadCallback.onError(message, ex);
			}
			// After an error the loader is aborted, yet whatever content arrived is still laid out
			// and given a caret, and the saved commands are reset rather than replayed.
			documentLoader.abort();

			try {
				layoutManager.refreshLayout(document, renderer);
			} catch (InterruptedException ex2) {
				DebugLog.logError("", ex2);
			}
			final int centerAt = layoutManager.measureHeight(getScrollX(), getScrollY(), document, renderer);
			setSelection(centerAt, centerAt);

			Runnable replayTask = new Runnable() {

				@Override
				public void run() {
					clearSavedCommands();
				}
			};
			post(replayTask);
		}
	};

	final DocumentSaver.SaveListener readListener = new DocumentSaver.SaveListener() {

		@Override
		public void onProgress(final int stage) {
			if (operationCallback != null) {
				operationCallback.onProgress(stage);
			}
		}

		@Override
		public void onSaved() {
			// Marks the current edit count as the saved state, so isModified is false until the
			// next edit or undo.
			savedEditCount = editCount;

			if (operationCallback != null) {
				operationCallback.onSaved();
			}
			restartRenderer();
		}

		@Override
		public void onCancelled() {
			if( operationCallback != null ) {
				operationCallback.onCancelled();
			}
			restartRenderer();
		}

		@Override
		public void onError(final String errorMessage, final Throwable err) {
			if (operationCallback != null) {
				operationCallback.onError(errorMessage, err);
			}
			restartRenderer();
		}
	};

	@Override
	public void setPageListener(final PageChangeListener paragraphListener) {
		this.scrollCallback = paragraphListener;
	}

	@Override
	public void setContentListener(final TouchListener touchListener) {
		this.changeCallback = touchListener;
	}

	@Override
	public boolean isEditable() {
		// True while one more zoom-in step stays within MAX_ZOOM; zoom 4.2 gives 5.04, so it is
		// false there.
		return zoom * ZOOM_STEP <= MAX_ZOOM;
	}

	@Override
	public boolean isReadOnly() {
		// True while one zoom-out step stays at or above MIN_ZOOM; zoom 0.35 gives about 0.29, so
		// it is false there.
		return zoom / ZOOM_STEP >= MIN_ZOOM;
	}

	@Override
	public void undo() {
		// Zooms in by one ZOOM_STEP when isEditable allows it. buildDrawingCache first captures
		// the current screen, so drawContent can show that image while the relayout runs.
		if (isEditable()) {
			buildDrawingCache();
			setZoom(zoom * ZOOM_STEP);
		}
	}

	@Override
	public void redo() {
		// Zooms out by one ZOOM_STEP when isReadOnly allows it, capturing the screen first in the
		// same way.
		if (isReadOnly()) {
			buildDrawingCache();
			setZoom(zoom / ZOOM_STEP);
		}
	}

	protected void setZoom(float scale) {
		// Clamps the scale into [0.3, 5.0], so a request of 6 becomes 5. A request equal to the
		// current zoom is dropped, and so is any request while rendering is true, which lasts from
		// progressShower.start until LayoutTask finishes. Otherwise the global unit scale changes,
		// the renderer's images are cleared and a full relayout starts.
		if (isNotReady()) {
			return;
		}
		scale = Math.max(Math.min(scale, MAX_ZOOM), MIN_ZOOM);
		if (zoom != scale && !rendering) {
			zoom = scale;
			UnitConverter.setScale(zoom);
			renderer.clear();
			relayoutWithProgress(R.string.zooming_title, R.string.zooming_message);
		}
	}

	private void relayoutWithProgress(final int title, final int message) {
		// Any pending dialog is stopped and the previous layout task is interrupted, so only the
		// newest relayout runs.
		progressShower.stop();

		layoutTask.cancel(true);
		// The lock is shared with onSizeChanged. When the layout is idle, the document position at
		// the vertical center of the screen is recorded so LayoutTask can scroll back to it; a
		// height of 800 and scrollY of 2000 give a focus of 2400. When the layout is busy,
		// centerPosition keeps its previous value.
		synchronized (layoutManager) {
			if (!layoutManager.isBusy()) {
				final int halfScreen = getHeight() / 2;
				final int top = getScrollY();
				final int docFocus = halfScreen + top;
				centerPosition = layoutManager.measureHeight(0, docFocus, document, renderer);
			}
		}

		final Context context = getContext();
		renderTitle = context.getString(title);
		progressMessage = context.getString(message);
		// Marking the layout dirty makes ensureLayout in LayoutTask rebuild it completely.
		layoutManager.setDirty(true);

		// rendering becomes true at once, but the dialog appears only 500 ms later.
		progressShower.start();

		layoutTask = new LayoutTask();
		layoutTask.execute();
		postInvalidate();
	}

	// Selection manipulation

	@Override
	public int getPageCount() {
		// Returns the selection start; getCursorPosition returns its end, and the rest of the
		// class uses the pair as the selection's front and back.
		return selection.getStart();
	}

	@Override
	public int getCursorPosition() {
		return selection.getEnd();
	}

	@Override
	public void setSelection(final int newStart, final int newEnd) {
		if (isNotReady()) {
			return;
		}
		// save old state
		final int oldStart = getPageCount();
		final int oldEnd = getCursorPosition();

		// apply update
		selection.setRange(newStart, newEnd);
		selection.expandToRanges(document, layoutManager);
		updateSelectionPath();

		// start or stop cursor blinking
		removeCallbacks(handleHider);
		removeCallbacks(caretBlinker);
		if (selection.isEmpty()) {
			caretVisible = true;
			cursorHandleVisible = true;
			if (caretHandle != activeHandle) {
				postDelayed(handleHider, 2000);
				postDelayed(caretBlinker, 500);
			}
		} else {
			caretVisible = false;
			cursorHandleVisible = false;
			// A non-empty selection hides both the caret and the caret handle at once.
			hideCursorHandle();
		}
		// Scrolls so the new selection and its handles are visible.
		highlight();
		postInvalidate();

		// check for change
		final int frontOff = getPageCount();
		final int backOff = getCursorPosition();
		// The listener hears only about real changes of the stored start or end.
		if ((oldStart != frontOff || oldEnd != backOff) && changeCallback != null) {
			changeCallback.onSelectionChanged(frontOff, backOff);
		}
	}

	@Override
	public void setCurrentPage(final int viewOffset) {
		// Selects the word around viewOffset within its line. It walks left from viewOffset - 1
		// and right from viewOffset + 1 until a position where isLineStartForbidden is true; after
		// starts at 1, so the character at viewOffset is always selected. With the line starting
		// at 10, viewOffset 14, positions 12 and 13 unflagged and 11 flagged, the selection starts
		// at 12.
		if (isNotReady()) {
			return;
		}
		final ParagraphLayout line = layoutManager.getLineAt(viewOffset);
		final int lineStart = line.getStart();
		final int lineEnd = line.getEnd();

		final CharMetrics cm = new CharMetrics();
		cm.measure(document, renderer, lineStart, lineEnd);
		// The character array covers only lineStart..lineEnd, so indexes into it are taken
		// relative to lineStart.
		final char[] text = cm.getChars();

		int before = 0;
		if (!cm.isLineStartForbidden(viewOffset) || Character.isLetterOrDigit(text[viewOffset - lineStart])) {
			for (int i = viewOffset - 1; i >= lineStart; --i) {
				if (cm.isLineStartForbidden(i)) {
					break;
				}
				++before;
			}
		}

		int after = 1;
		if (!cm.isLineStartForbidden(viewOffset)) {
			for (int i = viewOffset + 1; i < lineEnd; ++i) {
				if (cm.isLineStartForbidden(i)) {
					// A flagged position to the right that is a letter or digit is still included
					// before the walk stops.
					if (Character.isLetterOrDigit(text[i - lineStart])) {
						++after;
					}
					break;
				}
				++after;
			}
		}

		setSelection(viewOffset - before, viewOffset + after);
	}

	/** Hides the cursor handle. */
	private void hideCursorHandle() {
		removeCallbacks(handleHider);
		cursorHandleVisible = false;
	}

	@Override
	public void highlight() {
		// Scrolls vertically just enough to bring the selection and its handles into view. The
		// area is the dragged handle's bounds, or else the path bounds with the handle heights
		// added: below for the caret handle, above for the start handle and below for the end
		// handle.
		if (isNotReady()) {
			return;
		}

		int spanTop;
		int viewLow;
		if (activeHandle != null) {
			final Rect bounds = activeHandle.getBounds();
			spanTop = bounds.top;
			viewLow = bounds.bottom;
		} else {
			final RectF viewSpan = new RectF();
			selectionPath.computeBounds(viewSpan, false);
			spanTop = (int) viewSpan.top;
			viewLow = (int) viewSpan.bottom;

			if (selection.isEmpty()) {
				viewLow += caretHandle.getIntrinsicHeight();
			} else {
				spanTop -= startHandle.getIntrinsicHeight();
				viewLow += endHandle.getIntrinsicHeight();
			}
		}

		final Rect visibleSpan = new Rect();
		getDrawingRect(visibleSpan);
		final int vTop = visibleSpan.top;
		final int vBottom = visibleSpan.bottom;

		// While the start handle is pressed, the view scrolls only when the area's top is above
		// the screen; while the end handle is pressed, only when its bottom is below. Dragging one
		// end therefore never scrolls to reveal the other.
		if ((spanTop < vTop || viewLow > vBottom)
				&& (pressedHandle != startHandle || spanTop < vTop)
				&& (pressedHandle != endHandle || viewLow > vBottom)) {

			int scrollY = 0;
			// Overflow at the bottom wins unless the start handle is pressed. With a visible range
			// 0..800, an area of 700..900 scrolls by +100, while an area starting at -50 scrolls
			// by -50; the scroll is animated.
			if (viewLow >= vBottom && pressedHandle != startHandle) {
				scrollY = viewLow - vBottom;
			} else if (spanTop <= vTop) {
				scrollY = spanTop - vTop;
			}
			scrollByOffset(0, scrollY, false);
		}
	}

	// Editing

	@Override
	public InputConnection onCreateInputConnection(final EditorInfo outAttrs) {
		// onCheckIsTextEditor always returns true, so a new WordInputConnection is always created.
		return !onCheckIsTextEditor() ? null : new WordInputConnection(this, outAttrs);
	}

	@Override
	public boolean onCheckIsTextEditor() {
		return true;
	}

	/** Toggles the caret visibility periodically. */
	private class CursorBlinker implements Runnable {
		void stop() {
			removeCallbacks(this);
		}
		@Override
		public void run() {
			// Flips the caret on each run and posts itself again every 500 ms until stop or
			// setSelection removes it; drawContent paints the caret only in the visible phase.
			caretVisible = !caretVisible;
			postInvalidate();
			postDelayed(this, 500);
		}
	}

	/** Hides the cursor handle. */
	class HandleHider implements Runnable {
		private HandleHider() {
		}

		void stop() {
			removeCallbacks(this);
		}
		@Override
		public void run() {
			// Runs once from the view's message queue, so a plain invalidate is enough to hide the
			// handle.
			cursorHandleVisible = false;
			invalidate();
		}
	}

	// Scrolling behavior

	@Override
	public void computeScroll() {
		// The framework calls this while drawing. While the scroller runs, the view scrolls by the
		// difference to the new position, fires onScrollChanged, tells the listener only about
		// vertical moves, and posts another frame to keep the animation going.
		if (scroller.computeScrollOffset()) {
			final int oldX = getScrollX();
			final int oldY = getScrollY();
			final int newX = scroller.getCurrX();
			final int newY = scroller.getCurrY();
			if (oldX != newX || oldY != newY) {
				scrollBy(newX - oldX, newY - oldY);
				onScrollChanged(getScrollX(), getScrollY(), oldX, oldY);
				if (oldY != newY && scrollCallback != null) {
					scrollCallback.onScrollChanged(newY);
				}
			}
			postInvalidate();
		} else if (!touchActive) {
			// With no animation and no finger down, a horizontal position outside 0..getViewWidth
			// springs back into the allowed x and y ranges.
			final int oldX = getScrollX();
			final int maxX = getViewWidth();
			if (oldX < 0 || oldX > maxX) {
				scroller.springBack(getScrollX(), getScrollY(), 0, getViewWidth(), getMinScrollY(), getViewHeight());
				postInvalidate();
			}
		}
	}

	@Override
	protected int computeHorizontalScrollRange() {
		// getViewWidth is the largest horizontal scroll, so adding the view's own width gives the
		// full content width for the scrollbar; the vertical range is built the same way.
		return getViewWidth() + getWidth();
	}

	@Override
	protected int computeVerticalScrollRange() {
		return getViewHeight() + getHeight();
	}

	@Override
	public void scrollByDelta(final int viewDx, final int viewDy, final boolean imm) {
		scrollByOffset(viewDx, viewDy, imm);
	}

	void scrollByOffset(final int dx, final int dy, final boolean imm) {
		doScrollTo(getScrollX() + dx, getScrollY() + dy, imm);
	}

	@Override
	public void scrollToPosition(final int viewDx, final int viewDy, final boolean imm) {
		doScrollTo(viewDx, viewDy, imm);
	}

	private void doScrollTo(int viewDx, int viewDy, final boolean imm) {
		// A running animation is aborted first so the new target replaces it.
		if (!scroller.isFinished()) {
			scroller.abortAnimation();
		}
		// Targets are clamped to 0..getViewWidth horizontally and getMinScrollY..getViewHeight
		// vertically; a request of 3500 with a maximum of 3000 goes to 3000.
		viewDx = Math.max(Math.min(viewDx, getViewWidth()), 0);
		viewDy = Math.max(Math.min(viewDy, getViewHeight()), getMinScrollY());
		// An immediate scroll jumps and tells the listener at once; otherwise a 500 ms animation
		// starts and computeScroll reports the positions as they change.
		if (imm) {
			super.scrollTo(viewDx, viewDy);
			if (scrollCallback != null) {
				scrollCallback.onScrollChanged(viewDy);
			}
		} else {
			final int scrollX = getScrollX();
			final int scrollY = getScrollY();
			scroller.startScroll(scrollX, scrollY, viewDx - scrollX, viewDy - scrollY, 500);
			postInvalidate();
		}
	}

	@Override
	public void setPageLayout(final int startX, final int startY, final int velocityX, final int velocityY, final int minX, final int maxX, final int minY, final int maxY) {
		// Starts a fling with the given bounds; computeScroll moves the view on each frame until
		// it ends.
		scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
		postInvalidate();
	}

	@Override
	public int getViewWidth() {
		// Maximum horizontal scroll: the widest layout span among the rows now on screen, plus
		// both paddings, minus the view width, and never below 0. A span of 1200 with paddings of
		// 20 and a width of 1080 gives 160, and the value can change as the view scrolls
		// vertically.
		if (isNotReady()) {
			return 0;
		}
		final Rect viewRect = new Rect();
		getDrawingRect(viewRect);
		final int left = getLayoutOffset(viewRect.top, viewRect.bottom);
		final int contentWidth = left + getPaddingLeft() + getPaddingRight();
		return Math.max(0, contentWidth - getWidth());
	}

	public int getMinScrollY() {
		// With a non-empty selection the view may scroll above the top by the start handle's
		// height, so that handle can be shown above the first line.
		int minVert = 0;
		if (getPageCount() < getCursorPosition()) {
			minVert += -startHandle.getIntrinsicHeight();
		}
		return minVert;
	}

	@Override
	public int getViewHeight() {
		// Maximum vertical scroll: layout height plus the handle padding, minus the view height,
		// plus the taller of the end and caret handles when something is selected, never below 0.
		// A layout of 5000, padding of 60 and view of 1800 give 3260.
		final int rangeHeight = getLayoutHeight() + handleHeight - getHeight();
		int visibleHeight = rangeHeight;
		if (getPageCount() < getCursorPosition()) {
			int handlePadding = Math.max(endHandle.getIntrinsicHeight(), caretHandle.getIntrinsicHeight());
			visibleHeight += handlePadding;
		}
		return Math.max(0, visibleHeight);
	}

	private int getLayoutOffset(final int viewTop, final int viewBottom) {
		return isNotReady() ? 0 : layoutManager.maxSpanInRange(viewTop, viewBottom);
	}

	private int getLayoutHeight() {
		return isNotReady() ? 0 : layoutManager.getHeight();
	}

	// Application event handlers

	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		// No touch is handled before a document is loaded or while the layout is busy.
		if (isNotReady()) {
			return false;
		}
		// Pinch zoom works only after loading has finished; while a scale gesture is active it
		// consumes every event.
		if (documentLoader.isFinished()) {
			scaleDetector.onTouchEvent(event);
			if (scaling) {
				return true;
			}
		}

		keyHandler.resetPreferredX(event);
		final int action = event.getAction();
		if (action == MotionEvent.ACTION_DOWN) {
			// touchActive keeps computeScroll from springing back while a finger is down; the
			// listener sees the down event only when editing is allowed.
			touchActive = true;
			if (canEdit() && changeCallback != null) {
				changeCallback.onTouch(event);
			}
		}
		// offset the event by the left padding
		final MotionEvent adjusted =  MotionEvent.obtain(event);
		adjusted.offsetLocation(-getPaddingLeft(), 0);

		boolean result = gestureDetector.onTouchEvent(adjusted);
		// On release the dragged handle is dropped and the current selection is applied again, so
		// the handles are placed anew and the caret timers restart; the up event is always
		// consumed.
		if (action == MotionEvent.ACTION_UP) {
			touchActive = false;
			if (activeHandle != null) {
				activeHandle = null;
				setSelection(getPageCount(), getCursorPosition());
			}
			result = true;
		}
		return result;
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		// Every key goes to keyHandler, with no fallback to the default handling.
		return keyHandler.handleKey(keyCode, event);
	}

	@Override
	protected void onSizeChanged(final int w, final int h, final int oldWidth, final int oldHeight) {
		// Only a change to a positive width resizes the layout: its width is the view width minus
		// both paddings. A relayout with progress runs only once loading has finished; during
		// loading the incoming reflows pick up the new width.
		if (w > 0 && w != oldWidth) {
			synchronized (layoutManager) {
				final int layoutWidth = w - getPaddingLeft() - getPaddingRight();
				layoutManager.setMinLength(layoutWidth);
				layoutManager.setDirty(true);
			}
			if (documentLoader != null && documentLoader.isFinished()) {
				relayoutWithProgress(R.string.relayout_title, R.string.relayout_message);
			}
		}
		// The height is reported on every size change, because the maximum scroll depends on the
		// view height.
		if (scrollCallback != null) {
			scrollCallback.onHeightChanged(getViewHeight());
		}
		// touchHandler sets this flag when it shows the keyboard; the next size change scrolls the
		// selection into view once and clears the flag.
		if (touchHandler.keyboardShown) {
			highlight();
			touchHandler.keyboardShown = false;
		}
	}

	@Override
	public void setDisplayMode(final DisplayMode mode) {
		// A null mode falls back to NORMAL.
		displayMode = mode != null ? mode : DisplayMode.NORMAL;
		postInvalidate();
	}

	@Override
	protected void onDraw(final Canvas canvas) {
		drawContent(canvas, false);
	}

	@Override
	public void insertBitmap(final Bitmap bitmap) {
		// Draws the visible part of the document, without selection or handles, into the given
		// bitmap. The bitmap is filled with white and the canvas is shifted so the scroll origin
		// lands at the bitmap's corner and clipped to its size; a Canvas needs a mutable bitmap.
		final int width = bitmap.getWidth();
		final int height = bitmap.getHeight();
		final Canvas canvas = new Canvas(bitmap);
		bitmap.eraseColor(Color.WHITE);
		final int screenOriginX = getScrollX();
		final int screenOriginY = getScrollY();
		canvas.translate(-screenOriginX, -screenOriginY);
		canvas.clipRect(screenOriginX, screenOriginY, screenOriginX + width, screenOriginY + height);
		drawContent(canvas, true);
	}

	/**
	 * Draws this view's contents on a canvas.
	 *
	 * @param canvas canvas to modify
	 * @param anyScale true to draw the document only, without selection,
	 * 	caret and handles
	 */
	private void drawContent(final Canvas canvas, final boolean anyScale) {
		// While a scale gesture runs, the cached screen image is drawn scaled about its center by
		// the live gesture scale. The first translate undoes the scroll offset so the image sits
		// on screen; at a scale of 1.5, a 1000 by 800 image becomes 1500 by 1200 and is shifted by
		// -250 and -200.
		if (scaling) {
			// temporarily show image of current view
			final Bitmap contents = getDrawingCache();
			if (contents != null) {
				final float postScale = scaleHandler.getScale();

				canvas.translate(getScrollX(), getScrollY());
				final int width = contents.getWidth();
				final int height = contents.getHeight();
				final float scaledWidth = postScale * width;
				final float scaledHeight = postScale * height;
				canvas.translate((width - scaledWidth) / 2.0f, (height - scaledHeight) / 2.0f);
				canvas.scale(postScale, postScale);
				canvas.drawBitmap(contents, 0, 0, null);
			}
		} else if (rendering) {
			// show image of previous view
			final Bitmap contents = getDrawingCache();
			if (contents != null) {
				canvas.translate(getScrollX(), getScrollY());
				canvas.drawBitmap(contents, 0, 0, null);
			}
		} else if (isNotReady()) {
			// draw nothing
		} else {
			DebugLog.startTimer("draw");
			// draw background and text
			canvas.translate(getPaddingLeft(), 0);
			// drawState.italic is set for any display mode other than NORMAL; in that case
			// drawState.spacing receives the theme text color and the canvas is filled with the
			// theme background. In NORMAL mode only bgColor is set to white.
			drawState.italic = displayMode != DisplayMode.NORMAL;
			if (drawState.italic) {
				final ThemeColors themeColors = ThemeColors.forMode(displayMode);
				drawState.spacing = themeColors.getTextColor();
				canvas.drawColor(themeColors.getBackgroundColor());
			} else {
				drawState.bgColor = Color.WHITE;
			}

			// Saving and restoring around the layout draw keeps any canvas changes it makes from
			// shifting the selection, which is drawn in the same padded coordinates.
			final int save = canvas.save();
			layoutManager.draw(canvas, drawState, document, renderer);
			canvas.restoreToCount(save);

			// draw selection
			if (!anyScale) {
				final boolean showSelection = !selection.isEmpty();
				// The selection is drawn whenever it is non-empty; a collapsed caret is drawn only
				// in the visible blink phase.
				if (caretVisible || showSelection) {
					canvas.drawPath(selectionPath, selectionPaint);
				}

				// While the start or end handle is dragged, the caret handle is hidden and both
				// edge handles stay drawn even if the selection has collapsed.
				final boolean draggingEdge = activeHandle == startHandle || activeHandle == endHandle;
				if (cursorHandleVisible && !draggingEdge) {
					caretHandle.draw(canvas);
				}

				if (showSelection || draggingEdge) {
					startHandle.draw(canvas);
					endHandle.draw(canvas);
				}
			}
		}
	}

	/** Updates the selection and caret paths. */
	private void updateSelectionPath() {
		// A collapsed selection becomes a stroked black vertical line from the caret rectangle's
		// top to its bottom, with normal compositing. The caret handle is centered under that line
		// unless it is the handle being dragged.
		if (selection.isEmpty()) {
			selectionPaint.setStyle(Paint.Style.STROKE);
			selectionPaint.setColor(caretColor);
			selectionPaint.setXfermode(null);

			// paint caret path
			final int position = getPageCount();
			final Rect caretRect = new Rect();
			layoutManager.getRectAt(position, caretRect, document, renderer);

			selectionPath.reset();
			selectionPath.moveTo((float) caretRect.left, (float) caretRect.top);
			selectionPath.lineTo((float) caretRect.left, (float) caretRect.bottom);

			if (activeHandle != caretHandle) {
				final int intrinsicWidth = caretHandle.getIntrinsicWidth();
				final int intrinsicHeight = caretHandle.getIntrinsicHeight();
				final int dx = caretRect.left - intrinsicWidth / 2;
				final int dy = caretRect.bottom;
				caretHandle.setBounds(dx, dy, dx + intrinsicWidth, dy + intrinsicHeight);
			}
		} else {
			// A non-empty selection is filled in translucent color with DARKEN compositing, so the
			// text under it stays readable.
			selectionPaint.setColor(selectionColor);
			selectionPaint.setStyle(Paint.Style.FILL);
			selectionPaint.setXfermode(darkenMode);

			// paint selection path
			final List<Rect> selectionRects = new ArrayList<Rect>();
			layoutManager.getRects(selection, selectionRects, document, renderer);

			selectionPath.reset();
			// The path is the union of the layout's rectangles for the selection, one per piece of
			// covered text.
			for (final Rect rect : selectionRects) {
				selectionPath.addRect(rect.left, rect.top, rect.right, rect.bottom, Path.Direction.CW);
			}

			// The start handle sits above the top-left corner of the first rectangle, centered on
			// its left edge, and the end handle sits below the bottom-right corner of the last
			// one; a handle being dragged keeps its own bounds.
			if (activeHandle != startHandle) {
				final Rect firstBounds = ArrayUtils.topLeftBounds(selectionRects);
				final int intrinsicWidth = startHandle.getIntrinsicWidth();
				final int intrinsicHeight = startHandle.getIntrinsicHeight();
				final int dx = firstBounds.left - intrinsicWidth / 2;
				final int dy = firstBounds.top;
				startHandle.setBounds(dx, dy - intrinsicHeight, dx + intrinsicWidth, dy);
			}
			if (activeHandle != endHandle) {
				final Rect lastBounds = ArrayUtils.bottomRightBounds(selectionRects);
				final int intrinsicWidth = endHandle.getIntrinsicWidth();
				final int intrinsicHeight = endHandle.getIntrinsicHeight();
				final int dx = lastBounds.right - intrinsicWidth / 2;
				final int dy = lastBounds.bottom;
				endHandle.setBounds(dx, dy, dx + intrinsicWidth, dy + intrinsicHeight);
			}
		}
	}

	@Override
	public String getTextRange(int start, int end) {
		String result = null;
		// Returns null when the document has no text in the range; otherwise non-printable
		// characters are replaced before the text is returned.
		if( document.hasText(start, end) ) {
			final CharSequence text = StringUtils.replaceNonPrintable(document.getTextRange(start, end).toString());
			if (text != null) {
				result = text.toString();
			}
		}
		return result;
	}

	@Override
	public void resetTouch() {
		touchHandler.reset();
	}

	@Override
	public void insertText(final String ch) {
		// A non-empty selection is deleted first, so the text goes in at the collapsed caret;
		// nothing is inserted if that deletion is refused.
		if (canApplyText()) {
			setStringAt(getPageCount(), ch);
		}
	}

	@Override
	public void setStringAt(final int start, final String ch) {
		if (canEdit()) {
			// Any queued pendingFormat is used for this insert only and cleared once it succeeds.
			// A refused command shows the message id given by its type.
			final EditCommand command = EditCommand.newInsertCommand(start, ch, pendingFormat);
			if (!command.canApply(document, layoutManager)) {
				showErrorDialog(command.getType());
			} else {
				applyCommand(command);
				pendingFormat = null;
				userDataStore.record(ch);
			}
		}
	}

	boolean canApplyText() {
		// True when nothing is selected or the selection was deleted. After a deletion
		// pressedHandle is cleared, so it no longer limits scrolling in highlight.
		boolean result = true;
		final int front = getPageCount();
		final int back = getCursorPosition();
		if (front != back) {
			if (!applyDeleteCommand(front, back)) {
				result = false;
			}
			else {
				pressedHandle = null;
			}
		}
		return result;
	}

	@Override
	public void setFilePath(final int start, final int end) {
		// Deletes the range; the success result is not used.
		applyDeleteCommand(start, end);
	}

	private boolean applyDeleteCommand(final int start, final int end) {
		boolean result = false;
		DebugLog.logCallFormat(this, "delete", "start: " + start + ", end: " + end + ", word doc: [" + document.getStart() + "," + document.getEnd()
				+ ")");
		// A refused delete shows its message and collapses the selection to the range start.
		if (canEdit()) {
			final EditCommand command = EditCommand.newDeleteCommand(start, end);
			if (!command.canApply(document, layoutManager)) {
				showErrorDialog(command.getType());
				setSelection(start, start); // clear selection
			} else {
				applyCommand(command);
				result = true;
			}
		}
		return result;
	}

	// Text attributes

	@Override
	public FontFormatSet getFontFormat(final int viewStart, final int viewEnd) {
		// Returns null before a document is loaded or while the layout is busy.
		if (isNotReady()) {
			return null;
		}

		// expand selection
		TextRange docRange = new TextRange(viewStart, viewEnd);
		// layoutInto rewrites the range in place, so the document positions are read back from it.
		layoutManager.layoutInto(docRange);
		int docStart = docRange.getStart();
		int docEnd = docRange.getEnd();
		// An empty range steps back one character so the format of the text just before the caret
		// is reported; a caret at 15 examines 14..15. At position 0 no run is read and an empty
		// FontFormatSet is returned.
		if (docStart == docEnd && docStart > 0) {
			--docStart;
		}

		// add up attributes
		final FontFormatSet result = new FontFormatSet();
		boolean first = true;
		// Walks run by run: each run's end is the next index. The first run fills the set, and
		// every later run keeps only the attributes it shares with the set.
		for (int i = docStart; i < docEnd;) {
			final TextStyle attr = document.getRunProperties(i);
			i = attr.getEnd();
			if (first) {
				result.loadFrom(attr);
				first = false;
			} else {
				result.retainCommon(attr);
			}
		}

		return result;
	}

	@Override
	public void setFontFormat(int viewStart, int viewEnd, final FontFormatSet attr) {
		if (canEdit()) {
			// extract update intervals
			final TextRange docRange = new TextRange(viewStart, viewEnd);
			layoutManager.layoutInto(docRange);
			int docStart = docRange.getStart();
			int docEnd = docRange.getEnd();
			// An empty range cannot be formatted, so the format is queued and applied by the next
			// setStringAt or rich paste, which clears it.
			if (docStart == docEnd) {
				// queue for next insert
				pendingFormat = attr;
			}

			else {
				// run command
				final EditCommand command = EditCommand.newFormatCommand(docStart, docEnd, attr);
				if (!command.canApply(document, layoutManager)) {
					showErrorDialog(command.getType());
				} else {
					applyCommand(command);
				}
			}
		}
	}

	@Override
	public ParagraphInfo getParagraphFormat(int start, int end) {
		return isNotReady() ? null : ParagraphInfo.collectProperties(start, end, document);
	}

	@Override
	public void setParagraphFormat(int start, int end, ParagraphInfo attr) {
		if (canEdit()) {

			// extract update intervals
			final TextRange docRange = new TextRange(start, end);
			// The range is converted like the character-format ranges, but here the command is
			// built even for an empty range.
			layoutManager.layoutInto(docRange);

			// run command
			final EditCommand command = EditCommand.newParagraphStyleCommand(docRange.getStart(), docRange.getEnd(), attr);
			if (!command.canApply(document, layoutManager)) {
				showErrorDialog(command.getType());
			} else {
				applyCommand(command);
			}
		}
	}

	@Override
	public void setTextAt(final int position, int end, final String id) {
		if (canEdit()) {
			// extract update interval
			TextRange docRange = new TextRange(position, end);
			// Adds the bookmark over the converted range and shows bookmark_added on success.
			layoutManager.layoutInto(docRange);

			// run command
			EditCommand command = EditCommand.newBookmarkCommand(docRange.getStart(), docRange.getEnd(), id);
			if (!command.canApply(document, layoutManager)) {
				showErrorDialog(command.getType());
			} else {
				applyCommand(command);
				showErrorDialog(R.string.bookmark_added);
			}
		}
	}

	@Override
	public void setDocumentTitle(final String id) {
		if (canEdit()) {
			// Removes the bookmark by id and shows bookmark_removed on success.
			final EditCommand command = EditCommand.newRemoveBookmarkCommand(id);
			if (!command.canApply(document, layoutManager)) {
				showErrorDialog(command.getType());
			} else {
				applyCommand(command);
				showErrorDialog(R.string.bookmark_removed);
			}
		}
	}

	// Graphics

	@Override
	public void insertImage(final Uri imageFile) {
		// A non-empty selection is deleted first, and the image goes in at the caret.
		if (canApplyText()) {
			insertImage(getPageCount(), imageFile);
		}
	}

	@Override
	public void insertImage(final int position, final Uri imageFile) {
		if (!canEdit()) {
			return;
		}

		InputStream in = null;
		RandomAccessFile out = null;
		try {
			final ContentResolver resolver = getContext().getContentResolver();

			// read the image type
			in = resolver.openInputStream(imageFile);
			final BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
			decodeOptions.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(in, null, decodeOptions);
			final String contentType = decodeOptions.outMimeType;
			in.close();
			if (contentType == null) {
				throw new BadImageFormatException();
			}

			// copy out image to our own file
			in = resolver.openInputStream(imageFile);
			// The temp file is named "image" plus the current document length.
			final String localName = "image" + document.getLength();
			final TempFileManager fileManager = documentLoader.getTempFiles();
			out = fileManager.openRandomAccess(localName);

			// Copies in 8 KB chunks until read returns -1.
			final byte[] buffer = new byte[8192];
			for (;;) {
				final int count = in.read(buffer);
				if (count == -1) {
					break;
				}
				out.write(buffer, 0, count);
			}

			out.close();
			in.close();

			// decode image now to ensure it's not malformed
			File dest = fileManager.getFile(localName);
			final ImageFile file = new ImageFile(dest, contentType);
			final Rect bounds = new Rect();
			// Decoding the bounds from the copied file checks that the whole image can be read; an
			// empty rectangle is treated as a bad image.
			renderer.decodeBounds(file, bounds);
			if (bounds.isEmpty()) {
				throw new BadImageFormatException();
			}

			final EditCommand command = EditCommand.newFileCommand(position, dest, contentType);
			if (!command.canApply(document, layoutManager)) {
				showErrorDialog(command.getType());
			} else {
				applyCommand(command);
			}
		} catch (Exception ex) {
			// Any failure closes whichever streams are open, ignoring errors from closing, and
			// shows one toast.
			try {
				if (out != null) {
					out.close();
				}
			} catch (Exception ignored) {
			}
			try {
				if (in != null) {
					in.close();
				}
			} catch (Exception ignored) {
			}
			showErrorDialog(R.string.image_insert_failed);
		}
	}

	// Search and replace

	@Override
	public void replaceText(final String pattern, final String replace) {
		// The selection is deleted first, then the replace command runs from the selection start.
		if (canEdit() && canApplyText()) {
			final EditCommand command = EditCommand.newReplaceTextCommand(getPageCount(), pattern, replace);
			if (!command.canApply(document, layoutManager)) {
				showErrorDialog(command.getType());
			} else {
				applyCommand(command);
			}
		}
	}

	// Undo manager
	@Override
	public void setFlagAt(final int start, final String ch) {
		if (canEdit()) {
			// Builds a flag command at the given position; it goes through the same
			// check-and-apply path as the other edits.
			final EditCommand command = EditCommand.newFlagCommand(start, ch);
			if (!command.canApply(document, layoutManager)) {
				showErrorDialog(command.getType());
			} else {
				applyCommand(command);
			}
		}
	}

	/**
	 * The three wrappers choose between a fresh edit, an undo and a redo; all of them go through
	 * the full method below.
	 */
	private void applyCommand(final EditCommand command) {
		applyCommand(command, false, false);
	}

	private void undoCommand(final EditCommand command) {
		applyCommand(command, true, false);
	}

	private void redoCommand(final EditCommand command) {
		applyCommand(command, false, true);
	}

	private void replayCommand(final EditCommand command) {
		// Redoes the edit and reflows only when the command is mergeable, then reports the height.
		// Selection, stacks and log are left alone, because replayCommands rewrites the log
		// itself.
		command.redo(document);

		final EditCommand.Span changed = command.getRange();
		if (changed != null) {
			if (command.isMergeable()) {
				layoutManager.reflow(changed.start, changed.removedLength, changed.insertedLength, document, renderer);
			}
			if (scrollCallback != null) {
				scrollCallback.onHeightChanged(getViewHeight());
			}
		}
	}

	private void applyCommand(final EditCommand command, final boolean inverse, final boolean replay) {
		// An undo runs the command's inverse; fresh edits and redos both use apply.
		if (inverse) {
			command.undo(document);
		} else {
			command.apply(document);
		}

		final EditCommand.Span changed = command.getRange();
		// The layout is reflowed only for mergeable commands, over the span's start, removed
		// length and inserted length.
		if (command.isMergeable()) {
			layoutManager.reflow(changed.start, changed.removedLength, changed.insertedLength, document, renderer);
		}

		int frontOff = getPageCount();
		int backOff = getCursorPosition();
		// A persistent command collapses the selection to the end of the inserted text, so
		// inserting 3 characters at 10 puts the caret at 13. Other commands keep the selection,
		// which is applied again to refresh its path.
		if (command.isPersistent()) {
			pressedHandle = null;
			frontOff = backOff = changed.start + changed.insertedLength;
		}
		setSelection(frontOff, backOff);
		if (scrollCallback != null) {
			scrollCallback.onHeightChanged(getViewHeight());
		}

		if (inverse) {
			// The undone command moves to the redo stack, and the log is rewritten from the undo
			// stack, which undoEdit has already popped.
			redoStack.add(command);
			editCount--;
			commandLog.rewrite();
			commandLog.writeAll(undoStack);
		} else {
			if (!replay) {
				// Only a fresh edit clears the redo stack; a redo keeps the remaining redo
				// entries.
				redoStack.clear();
				// the saved state was in the cleared redo history, so no count reaches it again
				if (savedEditCount > editCount) {
					// For example, with a save at 5 and two undos the count is 3; a new edit sets
					// -1 here and raises the count to 4, and since the count never goes below 0,
					// isModified stays true until the next save.
					savedEditCount = -1;
				}
			}
			undoStack.add(command);
			editCount++;
			// Each applied or redone command is appended to the log, so replayCommands can restore
			// it after a restart.
			commandLog.writeCommand(command);
		}
		if (changeCallback != null) {
			changeCallback.onUndoStateChanged(undoStack.size(), redoStack.size());
		}
	}

	@Override
	public void deleteRange(final int start, final int end) {
		if (canEdit()) {
			// Builds an indent command over the given range and applies it when it can.
			final EditCommand command = EditCommand.newIndentCommand(start, end);
			if (!command.canApply(document, layoutManager)) {
				showErrorDialog(command.getType());
			} else {
				applyCommand(command);
			}
		}
	}

	@Override
	public void setFlagRange(final int start, final int end, final boolean enable) {
		if (canEdit()) {
			// Builds a toggle command with the given enable value over the range.
			final EditCommand command = EditCommand.newToggleCommand(start, end, enable);
			if (!command.canApply(document, layoutManager)) {
				showErrorDialog(command.getType());
			} else {
				applyCommand(command);
			}
		}
	}

	private boolean canUndo() {
		return !undoStack.isEmpty();
	}

	private boolean canRedo() {
		return !redoStack.isEmpty();
	}

	@Override
	public void undoEdit() {
		// Pops the latest command and applies its inverse; an empty stack does nothing.
		if (canUndo()) {
			final EditCommand command = undoStack.remove(undoStack.size() - 1);
			undoCommand(command);
		}
	}

	@Override
	public void redoEdit() {
		// Pops the latest undone command and applies it again; an empty stack does nothing.
		if (canRedo()) {
			final EditCommand command = redoStack.remove(redoStack.size() - 1);
			redoCommand(command);
		}
	}

	@Override
	public void selectBookmark(final String name) {
		// An unknown bookmark name leaves the selection as it is.
		final Bookmark bookmark = document.findBookmark(name);
		if (bookmark != null) {
			setSelection(bookmark.getStart(), bookmark.getEnd());
		}
	}

	@Override
	public boolean isModified() {
		// With a save at 4, one edit makes 5 and the document is modified; an undo back to 4 makes
		// it unmodified again.
		return editCount != savedEditCount;
	}

	int getCursorCapsMode(final int reqModes) {
		// Gives the input method the caps mode at the caret, measured within the caret's line
		// text; the result is 0 when no document is ready or no line is found.
		int result = 0;
		DebugLog.trace("getCursorCapsMode");
		if (!isNotReady()) {
			final int position = getPageCount();
			final ParagraphLayout line = layoutManager.getLineAt(position);
			if (line != null) {
				final int lineStart = line.getStart();
				final int lineEnd = line.getEnd();
				result = TextUtils.getCapsMode(document.getTextRange(lineStart, lineEnd), position - lineStart, reqModes);
			}
		}
		return result;
	}

	/** Returns true while no document is loaded or the layout is busy. */
	boolean isNotReady() {
		return documentLoader == null || layoutManager == null || layoutManager.isBusy();
	}

	boolean canEdit() {
		// Editing also needs loading to be finished, no relayout with progress running and no save
		// in progress.
		return !isNotReady() && documentLoader.isFinished() && !rendering && (fileImporter == null || fileImporter.isDone());
	}

	// Clipboard

	@Override
	public void copy(final int start, final int end) {
		// Nothing is copied for an empty or reversed range. The rich copy places the document
		// range and a plain-text extract into the helper's clipboard document.
		if (!isNotReady() && start < end) {
			ClipboardHelper clipboard = null;
			try {
				clipboard = new ClipboardHelper(getContext());
				clipboard.open();
				clipboard.clear();
				final LoggedDocumentModel clip = clipboard.getDocument();
				document.getModel().copyRange(start, end, clip, false);
				clipboard.setText(TextExtractor.extract(document.getModel(), start, end));
				clip.setFlags(1);
				clipboard.close();
				clipboard = null;
			} catch (Exception ex) {
				// On any failure the helper is closed and plain text from getTextRange goes to the
				// system clipboard instead.
				if (clipboard != null) {
					try {
						clipboard.close();
					} catch (Exception ignored) {
					}
				}
				// fall back to plain text
				((ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE)).setText(getTextRange(start, end));
			}
		}
	}

	@Override
	public void paste() {
		// The selection is deleted first. Text-only content goes through insertText, where the now
		// collapsed selection needs no further delete; rich content becomes a paste command at the
		// caret. Exceptions are ignored, and the helper is always closed.
		if (canEdit() && canApplyText()) {
			final ClipboardHelper clipboard = new ClipboardHelper(getContext());
			try {
				clipboard.open();
				if (clipboard.hasContent()) {
					if (clipboard.hasTextOnly()) {
						insertText(clipboard.getText().toString());
					} else {
						final EditCommand command = EditCommand.newPasteCommand(clipboard.getDocument(), getPageCount());
						if (command.canApply(document, layoutManager)) {
							applyCommand(command);
							pendingFormat = null;
						} else {
							showErrorDialog(command.getType());
						}
					}
				}
			} catch (Exception ex) {
			} finally {
				clipboard.close();
			}
		}
	}

	// Helpers

	private void showErrorDialog(final int message) {
		showDialog(message, true);
	}

	private void showDialog(final int message, final boolean error) {
		// A zero id shows nothing, so a refused command whose type is 0 fails silently.
		if (message != 0) {
			UiUtils.showToast(getContext(), null, message, error);
		}
	}

	private class LayoutTask extends BackgroundTask {

		@Override
		protected Void doInBackground(final Void... nothing) {
			// Runs the full layout at foreground priority; the cancel(true) in
			// relayoutWithProgress ends it early through the interrupt.
			Process.setThreadPriority(Process.THREAD_PRIORITY_FOREGROUND);
			DebugLog.startTimer("layout");
			try {
				layoutManager.ensureLayout(document, renderer);
			} catch (InterruptedException ex) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(final Void nothing) {
			// After the layout, the selection path and the height are updated first, because
			// scrolling depends on the new layout.
			updateSelectionPath();
			if (scrollCallback != null) {
				scrollCallback.onHeightChanged(getViewHeight());
			}
			final Rect centerRect = new Rect();
			layoutManager.getRectAt(centerPosition, centerRect, document, renderer);
			final int halfScreen = getHeight() / 2;
			// Puts the recorded center position back in the middle of the screen; a rectangle
			// centered at 5400 in an 1800 px view gives a top of 4500, which doScrollTo then
			// clamps.
			final int top = centerRect.centerY() - halfScreen;
			doScrollTo(getScrollX(), top, true);

			// Stopping the shower clears rendering so the live layout is drawn again, and the
			// stale screen image is dropped.
			progressShower.stop();
			destroyDrawingCache();
		}
	}

	private class ProgressShower implements Runnable {
		/**
		 * rendering is set at once, but the dialog is shown only after 500 ms, so a short relayout
		 * never shows it.
		 */
		void start() {
			rendering = true;
			postDelayed(this, 500);
		}

		void stop() {
			// Cancels a dialog that has not appeared yet, clears rendering and dismisses the last
			// dialog shown, if any.
			removeCallbacks(this);
			rendering = false;
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
		}

		@Override
		public void run() {
			// The dialog is indeterminate and cannot be cancelled by the user; it stays up until
			// stop dismisses it.
			progressDialog = ProgressDialog.show(getContext(), renderTitle, progressMessage, true, false);
		}
	}

}
