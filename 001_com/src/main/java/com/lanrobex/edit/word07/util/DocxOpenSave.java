package com.lanrobex.edit.word07.util;

import android.content.Context;

import com.lanrobex.edit.R;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Saving the open .docx document and creating a new one.
 */
public class DocxOpenSave {

	private DocxOpenSave() {
	}

	/** Writes the open document, with its edits, to the given file. */
	public static void modifyDocumentAndSave(String file) throws IOException {
		Dom.getInstance().saveTo(file);
	}

	/** Writes a new, empty document (the shipped blank .docx) to the given file. */
	public static void CreateDocx(Context context, String file) {
		InputStream in = context.getResources().openRawResource(R.raw.word07);
		try {
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buf = new byte[8192];
				for (int n; (n = in.read(buf)) > 0;) {
					out.write(buf, 0, n);
				}
			} finally {
				out.close();
			}
		} catch (IOException e) {
			// the caller's open of the new file reports it
		} finally {
			try {
				in.close();
			} catch (IOException e) {
				// nothing was left to read
			}
		}
	}
}
