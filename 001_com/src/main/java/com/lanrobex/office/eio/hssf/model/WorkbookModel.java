package com.lanrobex.office.eio.hssf.model;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/** The workbook-wide settings of an .xls workbook. */
public class WorkbookModel {
	/** The window settings: which sheet tabs are selected. */
	public static class WindowSettings {
		private final HSSFWorkbook book;

		WindowSettings(HSSFWorkbook book) {
			this.book = book;
		}

		public int getSelectedSheetCount() {
			int count = 0;
			for (int i = 0; i < book.getNumberOfSheets(); i++)
				if (book.getSheetAt(i).isSelected())
					count++;
			return count;
		}
	}

	private final HSSFWorkbook book;

	public WorkbookModel(HSSFWorkbook book) {
		this.book = book;
	}

	public HSSFWorkbook getWorkbook() {
		return book;
	}

	public WindowSettings getWindowSettings() {
		return new WindowSettings(book);
	}
}
