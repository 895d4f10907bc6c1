package com.lanrobex.office.eio.hssf.model;

import com.lanrobex.office.eio.hssf.core.StringTable;

import java.util.ArrayList;
import java.util.List;

import org.apache.poi.hssf.model.InternalWorkbook;
import org.apache.poi.hssf.record.StyleRecord;
import org.apache.poi.hssf.usermodel.HSSFStyleGetter;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * The workbook's named cell styles and its shared strings as the .xlsx writer reads them. The
 * string table is taken once, when first asked for.
 */
public class WorkbookRecords {
	private final HSSFWorkbook book;
	private final InternalWorkbook workbook;
	private StringTable strings;

	public WorkbookRecords(HSSFWorkbook book) {
		this.book = book;
		this.workbook = HSSFStyleGetter.getInternalWorkbook(book);
	}

	/** The named style of a cell format, or null. */
	public StyleRecord getStyleRecord(int xfIndex) {
		return workbook.getStyleRecord(xfIndex);
	}

	public List<StyleRecord> getStyleRecords() {
		List<StyleRecord> styles = new ArrayList<StyleRecord>();
		for (int i = 0; i < workbook.getNumExFormats(); i++)
			if (workbook.getStyleRecord(i) != null)
				styles.add(workbook.getStyleRecord(i));
		return styles;
	}

	public StringTable getSharedStringTable() {
		if (strings == null)
			strings = new StringTable(book);
		return strings;
	}
}
