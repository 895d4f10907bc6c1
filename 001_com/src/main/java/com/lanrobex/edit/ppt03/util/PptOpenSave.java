package com.lanrobex.edit.ppt03.util;

import android.content.Context;

import com.lanrobex.edit.R;
import com.lanrobex.ppt03.convertor.PowerPoint;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Saving the open presentation and creating a new one.
 */
public class PptOpenSave {

	private PptOpenSave() {
	}

	/** Writes the open presentation, with its edits, to the given file. */
	public static void modifyDocumentAndSave(String file) throws IOException {
		PowerPoint.getInstance().writeBackPPT(file);
	}

	/** Writes a new presentation of one blank slide (the shipped template) to the given file. */
	public static void CreatePpt(Context context, String file) {
		InputStream in = context.getResources().openRawResource(R.raw.ppt03);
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
