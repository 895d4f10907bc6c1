/*
 * Marks clipboard text written through setMarkedText with an Annotation span on its first
 * character, so isForeignContent can later tell whether the current clipboard text came from
 * somewhere else. Each instance also owns a temporary file store in the app's files directory.
 * open must run before any other method, because it creates both the store and the clipboard
 * manager; close only drops the store reference.
 */
package com.lanrobex.office.clipboard;

import android.content.Context;
import android.text.Annotation;
import android.text.ClipboardManager;
import android.text.SpannableString;
import android.text.Spanned;

import com.lanrobex.tempFiles.TempFileManager;
import com.lanrobex.tempFiles.TempFiles;

import java.io.IOException;

public abstract class ClipboardStore {
	private Context context;
	private ClipboardManager clipboardManager;
	protected String fileName;
	protected TempFileManager store;
	protected String annotationKey;
	private static final String MARKER_VALUE = "hello human";
	private static final String FILE_PREFIX = ".clipboard";
	private static final String KEY_PREFIX = "com.lanrobex.clipboard";

	/**
	 * The suffix yields both names, so for example "Doc" gives the file ".clipboardDoc" and the
	 * key "com.lanrobex.clipboardDoc".
	 */
	public ClipboardStore(Context context, String secondary) {
		this.context = context;
		this.fileName = FILE_PREFIX + secondary;
		this.annotationKey = KEY_PREFIX + secondary;
	}

	public void flush() {
		store.flush();
	}

	public void close() {
		store = null;
	}

	public CharSequence getText() {
		return clipboardManager.getText();
	}

	public boolean hasText() {
		return clipboardManager.hasText();
	}

	public boolean isForeignContent() {
		if (hasText()) {
			CharSequence text = clipboardManager.getText();
			if (text != null && text instanceof Spanned) {
				Spanned span = (Spanned) text;
				// Only an annotation covering the first character counts, and text without one is
				// treated as foreign.
				Annotation[] annotations = span.getSpans(0, 1, Annotation.class);
				if (annotations.length > 0) {
					return !annotations[0].getKey().equals(annotationKey) || !annotations[0].getValue().equals(MARKER_VALUE);
				}
			}

			return true;
		}

		return false;
	}

	public void open() throws IOException {
		store = TempFiles.create(context.getFilesDir().getAbsolutePath() + "/" + fileName);
		clipboardManager = ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE));
	}

	public void setMarkedText(CharSequence text) {
		// An empty string is replaced by one space so the span over 0..1 has a character to cover.
		if (text.length() == 0) text = " ";
		SpannableString spannable = new SpannableString(text);
		spannable.setSpan(new Annotation(annotationKey, MARKER_VALUE), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		clipboardManager.setText(spannable);
	}
}
