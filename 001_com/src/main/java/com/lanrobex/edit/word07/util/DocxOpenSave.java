package com.lanrobex.edit.word07.util;

import android.content.Context;

import com.lanrobex.edit.R;
import com.lanrobex.office.explorer.c.sort.FileHelper;

import java.io.IOException;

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
		FileHelper.copyRawToFile(context, file, R.raw.word07);
	}
}
