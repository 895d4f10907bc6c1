package com.lanrobex.office.word.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import com.lanrobex.office.wio.convert.Recognizer;
import com.lanrobex.office.word.content.LayoutContext;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.tempFiles.TempDirectory;

import java.io.File;
import java.util.EnumSet;

/**
 * Public view for displaying and editing a document. Instances come from WordViewFactory.create.
 */
public interface WordView {

	public View getView();

	void scrollBy(int dx, int dy);

	void scrollToPosition(int textIndex, int offset);

	int getScrollX();

	LayoutContext getWordDoc();

	void setCurrentPage(int pageNum);

	void highlight(int textFrom, int textTo);

	void clearSelection();

	void setSelection(int selFrom, int selTo);

	int getSelectionStart();

	int getSelectionEnd();

	/**
	 * Receives touch, scroll, link and interactive-content events from the view.
	 */
	public static interface MotionListener {

		/**
		 * Called when a tap occurs on interactive content.
		 *
		 * @param position         text position
		 * @param interactiveTypes interactive type, maybe more than one
		 */
		void onInteractiveContent(int position,
				EnumSet<InteractiveContent> interactiveTypes);

		void onMotion(
				final MotionEvent event);

		void onPositionChanged(
				int x,
				int y);

		void onLinkClick(String link);

		void onScrollChanged(
				final int scrollX,
				final int scrollY);
	}

	public static interface ViewEventListener {

		void onError(String title, Throwable throwable);

		void onStart3();

		void onUpdate();

		void onComplete();

		boolean isCancelled();

		void onPageChanged(
				int pageNum);
	}

	// Editing
	public void setFlagRange(int start, int startOffset, boolean bold);

	/**
	 * Applies the formats in the given set to a text range. It takes the same type that
	 * getFormatSet returns for a range.
	 */
	public void setFormat(int textFrom, int textTo, FontFormatSet format);

	public void setContent(int textFrom, int textTo,
			ParagraphState paragraphState);

	public void setRangeFlag(int from, int to, boolean flag);

	public void insertText(int textFrom, int textTo, String text);

	public void insertTextAt(int position, String text);

	public void setRangeEnabled(int from, int to, boolean flag);

	public void insertImageUri(Uri uri);

	// doc load
	public void setLoadListener(LoadListener listener);

	void loadFile(String filePath);

	void openFile(File file, Recognizer.Format format, LoadListener listener);

	void openRecognized(File file, TempDirectory tempDirectory,
			Recognizer.Format format, String password,
			ViewEventListener eventHandler);

	void setFilePath(String filePath);

	void insertBitmap(Bitmap bitmap);

	// for states
	public FontFormatSet getFormatSet(int startOffset, int endOffset);

	ParagraphState getContentAt(int textIndex, int span);

	boolean isEditable();

	boolean isModified();

	// add object

	void addShape(String name, Geometry body);

	// search and replace
	public void findAndReplace(String search, String replace);

	public String getTextBetween(int start, int end);

	// actions
	void refresh();

	void close();

	void setMotionListener(MotionListener listener);



	static abstract class WordViewFactory {

		public static WordView create(Context context) {
			// Each call builds a new WordViewImpl bound to the given context. Nothing is cached.
			return new WordViewImpl(context);
		}
	}

	/**
	 * Callbacks for the progress of a load started through setLoadListener or openFile.
	 */
	public interface LoadListener {
	void onStart
	();

	void onError
	(String title, Throwable throwable);

	void onProgress
	(int progress);

	void onFinish
	();
}


	interface ScrollListener {
	void onScrolledX
	(int newValue);

	void onScrolledY
	(int newValue);

}


	void setVerticalScrollChangeListener
	(ScrollListener listener);

	// For getting hold of context.
	Context getContext();



	public static interface ToggleListener {
	void onToggle
	(boolean newValue);
}

	/**
	 * A shared listener that ignores every toggle. Pass it where a ToggleListener is required but
	 * no reaction is wanted.
	 */
	public static final ToggleListener NO_OP_LISTENER = new ToggleListener() {
		@Override
		public void onToggle(boolean newValue) {
		}
	};

	void print();

	void reload();

	void setDisplayMode(DisplayMode displayMode);

	void setTitle(String title);

	void setBookmark(int pos, String bookmarkName);

	void zoomIn();

	void scrollBy2(int start, int end);

	void save();

	boolean canUndo();

	void undo();

	void redo();

	public enum DisplayMode {
		NORMAL, GREEN, NIGHT
	}

	/**
	 * A single tap can report several of these at once through onInteractiveContent.
	 */
	public enum InteractiveContent {
		HYPERLINK, COMMENTS, FOOT_NOTE, END_NOTE, FORMAT_REVISION
	}

	public static interface StringCallback {
	void onLinkTap(String link);
}
}
