/*
 * Saves the workbook as an XLSX package. save() builds the content-types part, writes it through a
 * PackageWriter to a sibling temp path, renames that over the target and calls onFinish. Failures
 * inside writeXlsx are reported there and flagged in writeFailed, so save() returns without
 * onFinish; save(Uri) does nothing.
 */
package com.lanrobex.office.excel.save;

import android.net.Uri;

import com.lanrobex.office.excel.util.FileType;
import com.lanrobex.office.excel.xlsx.parts.PackageWriter;
import com.lanrobex.office.excel.xlsx.parts.ContentTypesPart;
import com.lanrobex.tempFiles.TempFileManager;

import java.io.File;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class XlsxWorkbookSaver extends SaveTask {

	/**
	 * Set by writeXlsx after it has called onError; reset at the start of each save.
	 */
	private boolean writeFailed;

	public XlsxWorkbookSaver(SaveListener listener, HSSFWorkbook workbook,
			String filepath, FileType fileType, TempFileManager tempFiles) {
		super(listener, workbook, filepath, fileType);
	}

	@Override
	public void save() {
		try {
			listener.onStart();

			String tempPath = tempName(filePath);
			writeFailed = false;
			writeXlsx(tempPath);
			if (writeFailed) {
				return;
			}
			File file = new File(filePath);
			File tempFile = new File(tempPath);
			tempFile.renameTo(file);
			listener.onFinish();
		} catch (Throwable t) {
			System.gc();
			listener.onError(t);
		}
	}

	@Override
	public void save(Uri uri) {

	}

	private String tempName(String filepath) {
		return filepath != "" ? filepath + ".olivephonetemp" + ".xlsx" : null;
	}


	/**
	 * Any failure deletes the partial file and reports onError here instead of throwing to save().
	 */
	private void writeXlsx(String path) {
		if (path != null && path.length() > 0) {
			try {
				// Clears a leftover temp file before the package is written.
				deleteFile(path);
				ContentTypesPart contentTypesPart = new ContentTypesPart(workbook);
				PackageWriter writer = new PackageWriter();
				contentTypesPart.write(writer);
				writer.save(path);
			} catch (Throwable t) {
				t.printStackTrace();
				writeFailed = true;
				deleteFile(path);
				System.gc();
				listener.onError(t);
			}
		}
	}

	private void deleteFile(String path) {
		if (path != null) {
			File file = new File(path);
			file.delete();
		}
	}




}
