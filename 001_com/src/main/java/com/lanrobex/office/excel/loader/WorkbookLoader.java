/*
 * Loads a binary .xls workbook on its own thread, from a path when one is given or else from the
 * descriptor of an open RandomAccessFile. It reports the loaded workbook, progress, password
 * problems or any other exception to a LoadListener.
 */
package com.lanrobex.office.excel.loader;

import java.io.FileInputStream;
import java.io.RandomAccessFile;

import org.apache.poi.EncryptedDocumentException;
import org.apache.poi.hssf.record.crypto.Biff8EncryptionKey;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

import com.lanrobex.tempFiles.TempFileManager;

public class WorkbookLoader extends Thread {
	protected RandomAccessFile file;
	protected LoadListener listener;
	protected String password;
	protected String path;
	protected TempFileManager tempFileManager;
	
	public interface LoadListener{
		void onLoaded(HSSFWorkbook workbook);
		void onProgress(int percent);
		void onPasswordRequired();
		void onWrongPassword();
		void onError(Throwable t);
	}
	
	public WorkbookLoader(String path, String password, LoadListener listener, TempFileManager tempFileManager) {
		this.path = path;
		this.password = password;
		this.listener = listener;
		this.tempFileManager = tempFileManager;
	}

	public WorkbookLoader(RandomAccessFile file, String password, LoadListener listener, TempFileManager tempFileManager) {
		this.file = file;
		this.password = password;
		this.listener = listener;
		this.tempFileManager = tempFileManager;
	}
	
	/**
	 * Forwards progress to the listener; XlsxFileLoader passes itself to its parser as the
	 * progress sink.
	 */
	public void onProgress(int percent) {
		listener.onProgress(percent);
	}
	
	@Override
	public void run() {
		try {
			FileInputStream fs = path != null ? new FileInputStream(path) : new FileInputStream(file.getFD());
			if (password!=null) {
				// POI keeps this password per thread, so it has to be set here on the loader
				// thread before the workbook is parsed.
				Biff8EncryptionKey.setCurrentUserPassword(password);
			}
			HSSFWorkbook workbook = new HSSFWorkbook(fs, this.tempFileManager, listener);
			if (workbook!=null) {
				listener.onLoaded(workbook);
			}
		} catch (Exception ex) {
			// An encryption failure means a password is needed when none was given, and a wrong
			// one otherwise; any other exception goes to onError.
			if (ex instanceof EncryptedDocumentException) {
				if (password!=null) {
					listener.onWrongPassword();
				} else {
					listener.onPasswordRequired();
				}
			} else {
				listener.onError(ex);
			}
			ex.printStackTrace();
		}
	}
}
