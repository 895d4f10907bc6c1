package com.lanrobex.edit.excel03.util;

import android.content.Context;
import android.util.Log;

import com.lanrobex.edit.R;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Creates a new .xls workbook from the empty one that the application ships (raw/excel03).
 */
public class ExcelOpenSave {

	/** Copies the empty workbook to path; false when it can't be written. */
	public static boolean CreateDocx(Context ctx, String path) {
		InputStream is = ctx.getResources().openRawResource(R.raw.excel03);
		try {
			OutputStream os;
			try {
				os = new FileOutputStream(path);
			} catch (IOException e) {
				is.close();
				throw e;
			}
			try {
				byte[] buffer = new byte[1024];
				int count;
				while ((count = is.read(buffer)) != -1) {
					os.write(buffer, 0, count);
				}
			} finally {
				os.close();
				is.close();
			}
			return true;
		} catch (IOException e) {
			Log.e("create file", "error!", e);
			return false;
		}
	}
}
