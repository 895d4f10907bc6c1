package com.lanrobex.edit.ppt03.util;

import android.content.Context;

import com.lanrobex.edit.R;
import com.lanrobex.office.explorer.c.sort.FileHelper;
import com.lanrobex.ppt03.convertor.PowerPoint;

import java.io.IOException;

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
		FileHelper.copyRawToFile(context, file, R.raw.ppt03);
	}
}
