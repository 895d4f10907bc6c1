/*
 * Base for tasks that save a workbook to its path or to a URI; it holds the listener, workbook,
 * path and file type for subclasses, which report start, progress, errors and finish through
 * SaveListener.
 */
package com.lanrobex.office.excel.save;

import android.net.Uri;

import com.lanrobex.office.excel.util.ExcelFileType;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public abstract class SaveTask
{
	public static interface SaveListener
	{
		public void onStart();
		public void onError(Throwable th);
		public void onProgress(int pos);
		public void onFinish();
	};
	
	protected SaveListener listener;
	protected HSSFWorkbook workbook;
	protected String filePath;
	protected ExcelFileType fileType;

	public SaveTask(SaveListener listener, HSSFWorkbook workbook, String filePath, ExcelFileType fileType)
	{
		// With a null workbook all four fields stay null, the listener included.
		if (workbook != null)
		{
			this.listener = listener;
			this.workbook = workbook;
			this.filePath = filePath;
			this.fileType = fileType;
		}
	}
	
	abstract public void save();
	abstract public void save(Uri uri);
}
