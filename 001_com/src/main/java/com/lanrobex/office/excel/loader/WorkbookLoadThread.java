/*
 * Loads a workbook on a background thread and reports the outcome through LoadListener callbacks,
 * which therefore run on this thread. run opens the file, registers the password if one was given,
 * and builds a PictureTable from the stream, passing the listener along. Any exception is sorted
 * into wrong password, password required or general error. Subclasses replace run and reuse the
 * fields and the progress forwarding.
 */
package com.lanrobex.office.excel.loader;

import org.apache.poi.EncryptedDocumentException;
import com.lanrobex.office.eio.hssf.usermodel.PictureTable;
import com.lanrobex.tempFiles.TempDirectory;

import java.io.FileInputStream;

public class WorkbookLoadThread extends Thread 
{
	public interface LoadListener {

		public void onWrongPassword();

		public void onPasswordRequired();

		public void onError(Throwable t);
		
		public void onLoaded(PictureTable workbook);
		
		public void onProgress(int percent);
	}
	
	protected String filePath;
	protected String password;
	protected LoadListener listener;
	protected TempDirectory tempFiles;

	public WorkbookLoadThread(String filePath, String password, LoadListener listener, TempDirectory tempFiles) 
	{
		this.filePath = filePath;
		this.password = password;
		this.listener = listener;
		this.tempFiles = tempFiles;
	}
	
	public void onProgress(int percent)
	{
		listener.onProgress(percent);
	}	
	
	@Override
	public void run() {
		
			try {
				FileInputStream inStream = new FileInputStream(filePath);
				// The password is set through a static call before parsing, so it is in place when
				// the encrypted stream is read.
				if (password != null) {
					com.lanrobex.office.eio.hssf.record.crypto.DocumentKey
							.setCurrentPassword(password);
				}
				PictureTable workbook = null;
				workbook = new PictureTable(
						inStream, tempFiles, listener);
				if (workbook != null) {
					listener.onLoaded(workbook);
				}
			} catch (Exception e) {
				// An encryption failure means a wrong password if one was supplied, and otherwise
				// that one is needed.
				if (e instanceof EncryptedDocumentException) {
					if (this.password != null) {
						listener.onWrongPassword();
					} else {
						listener.onPasswordRequired();
					}
				} else {
					listener.onError(e);
				}
				e.printStackTrace();
			}
		
	}

	
}
