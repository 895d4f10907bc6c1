/*
 * Puts text on the Android clipboard with an annotation span marking it as copied by this code,
 * and later tells such text apart from text placed there by other apps. The extra suffix keeps the
 * temp directory name and the annotation key distinct per subclass. open must run before copy,
 * hasText, isForeignContent or getText, since it fetches the clipboard service, and flush needs
 * the directory that open creates.
 */
package com.lanrobex.office.clipboard;

import android.content.Context;
import android.text.Annotation;
import android.text.ClipboardManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;

import com.lanrobex.tempFiles.TempDirFactory;
import com.lanrobex.tempFiles.TempDirectory;

import java.io.IOException;

public abstract class ClipboardBase {
	protected String fileName;
	protected String annotationKey;
	private Context context;
	protected TempDirectory tempFile;
	private ClipboardManager clipboard;

	public ClipboardBase(Context context, String extra) {
		this.context = context;
		this.fileName = ".clipboard" + extra;
		this.annotationKey = "com.lanrobex.clipboard" + extra;
	}

	public void open() throws IOException {
		tempFile = TempDirFactory.createDirectory(context.getFilesDir()
				.getAbsolutePath() + "/" + fileName);
		clipboard = (ClipboardManager) context
				.getSystemService(Context.CLIPBOARD_SERVICE);
	}

	public void close() {
		tempFile = null;
	}

	public void flush() {
		tempFile.clearContents();
	}

	public void copy(CharSequence s) {
		// An empty string becomes one space because the marker span below covers [0,1) and needs
		// at least one character.
		if (s.length() == 0) {
			s = " ";
		}
		SpannableString str = new SpannableString(s);
		str.setSpan(new Annotation(annotationKey, "www.clipboard-app.example"), 0, 1,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		clipboard.setText(str);
	}
	
	public boolean hasText() {
		return clipboard.hasText();
	}
	
	public boolean isForeignContent() {
		assert(hasText());
		
		CharSequence text = clipboard.getText();
		if (text != null) {
			if (text instanceof Spanned) {
				// Only spans on the first character are read, which is where copy puts its marker.
				// Text whose first span has another key or value counts as foreign.
				final Annotation[] annotations = ((Spanned) text).getSpans(0, 1, Annotation.class);
				if (annotations.length > 0) {
					final Annotation annotation = annotations[0];
					if (annotation.getKey().equals(annotationKey)) {
						if (annotation.getValue().equals("www.clipboard-app.example")) {
							return false;
						}
					}
				}
			}
		}
		
		return true;
	}
	
	public CharSequence getText() {
		return clipboard.getText();
	}
	

}
