package com.lanrobex.office.eio.hssf.internal;

import java.util.List;

import org.apache.poi.hssf.model.InternalWorkbook;
import org.apache.poi.hssf.record.BoundSheetRecord;
import org.apache.poi.hssf.record.FormatRecord;
import org.apache.poi.hssf.record.WindowOneRecord;
import org.apache.poi.hssf.usermodel.HSSFStyleGetter;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * The workbook-wide records of a workbook (window, sheet list, number formats, fonts), handing on
 * to POI's record-level workbook.
 */
public class RecordStore {
	private final HSSFWorkbook book;
	private final InternalWorkbook workbook;

	public RecordStore(HSSFWorkbook book) {
		this.book = book;
		this.workbook = HSSFStyleGetter.getInternalWorkbook(book);
	}

	public WindowOneRecord getWindowOne() {
		return workbook.getWindowOne();
	}

	/** The sheet entry of the sheet at an index: its name and whether it is hidden. */
	public BoundSheetRecord getBoundSheet(int index) {
		BoundSheetRecord record = new BoundSheetRecord(book.getSheetName(index));
		record.setHidden(book.isSheetHidden(index));
		return record;
	}

	/** The number formats that the workbook defines itself. */
	public List<FormatRecord> getNumFormats() {
		return workbook.getFormats();
	}

	/** The number of font indexes; index 4 is not used in .xls but counts here. */
	public int getFontCount() {
		int records = workbook.getNumberOfFontRecords();
		return records > 4 ? records + 1 : records;
	}
}
