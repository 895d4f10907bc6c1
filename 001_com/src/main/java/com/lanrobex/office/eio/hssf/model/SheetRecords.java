/*
 * Answers record-level questions about one sheet from two views of it. The HSSFSheet user model
 * gives rows, widths, hidden columns and merges. The InternalSheet record list gives the window,
 * the default-row flags, hyperlinks and tables. getDimensions and getColumnInfos build new records
 * from the user model on every call. The list scans walk the whole record list each time they are
 * called.
 */
package com.lanrobex.office.eio.hssf.model;

import java.util.ArrayList;
import java.util.List;

import org.apache.poi.hssf.model.InternalSheet;
import org.apache.poi.hssf.record.ColumnInfoRecord;
import org.apache.poi.hssf.record.DefaultRowHeightRecord;
import org.apache.poi.hssf.record.DimensionsRecord;
import org.apache.poi.hssf.record.HyperlinkRecord;
import org.apache.poi.hssf.record.RecordBase;
import org.apache.poi.hssf.record.TableRecord;
import org.apache.poi.hssf.record.WindowTwoRecord;
import org.apache.poi.hssf.record.aggregates.PageSettingsBlock;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFStyleGetter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.util.CellRangeAddress;

/**
 * The records of a sheet as the .xlsx writer reads them (size, window, column settings, merged
 * regions, hyperlinks, page settings), handing on to POI's record-level sheet.
 */
public class SheetRecords {

	/** The column settings that differ from the sheet's defaults, one record per column. */
	public static class ColumnInfos {
		private final List<ColumnInfoRecord> columns = new ArrayList<ColumnInfoRecord>();

		public int getCount() {
			return columns.size();
		}

		public ColumnInfoRecord getColumnInfo(int index) {
			return columns.get(index);
		}
	}

	private final HSSFSheet sheet;
	private final InternalSheet records;

	public SheetRecords(HSSFSheet sheet) {
		this.sheet = sheet;
		this.records = HSSFStyleGetter.getInternalSheet(sheet);
	}

	/** The used range of the sheet. */
	public DimensionsRecord getDimensions() {
		DimensionsRecord dim = new DimensionsRecord();
		// The column range starts past any real column, so a sheet with no cells can be recognised
		// below and given first column 0.
		int firstColumn = Integer.MAX_VALUE, lastColumn = 0;
		for (Row row : sheet) {
			// Rows with no cells report a negative first cell number and are skipped.
			if (row.getFirstCellNum() >= 0) {
				firstColumn = Math.min(firstColumn, row.getFirstCellNum());
				// getLastCellNum is one past the last cell, hence the minus one: cells in B to D
				// give a first column of 1 and a last column of 3.
				lastColumn = Math.max(lastColumn, row.getLastCellNum() - 1);
			}
		}
		// The row bounds come from the sheet itself, not from the cell scan above.
		dim.setFirstRow(sheet.getFirstRowNum());
		dim.setLastRow(sheet.getLastRowNum());
		dim.setFirstCol((short) (firstColumn == Integer.MAX_VALUE ? 0 : firstColumn));
		dim.setLastCol((short) lastColumn);
		return dim;
	}

	public WindowTwoRecord getWindowTwo() {
		return records.getWindowTwo();
	}

	/** A view scrolled to A1, left to right. */
	public boolean isDefaultView() {
		WindowTwoRecord window = getWindowTwo();
		return window.getTopRow() == 0 && window.getLeftCol() == 0 && !window.getArabic();
	}

	/** In twips. */
	public short getDefaultRowHeight() {
		return sheet.getDefaultRowHeight();
	}

	/** In characters. */
	public int getDefaultColumnWidth() {
		return sheet.getDefaultColumnWidth();
	}

	private short defaultRowOptions() {
		// Only the first DefaultRowHeightRecord in the list is used. When there is none, every
		// flag reads as clear.
		for (RecordBase r : records.getRecords())
			if (r instanceof DefaultRowHeightRecord)
				return ((DefaultRowHeightRecord) r).getOptionFlags();
		return 0;
	}

	/** Rows are hidden unless given a height. */
	public boolean isZeroHeight() {
		// Mask 2 of the option flags; the thick-top and thick-bottom flags below use masks 4 and
		// 8.
		return (defaultRowOptions() & 2) != 0;
	}

	public boolean isThickTop() {
		return (defaultRowOptions() & 4) != 0;
	}

	public boolean isThickBottom() {
		return (defaultRowOptions() & 8) != 0;
	}

	public ColumnInfos getColumnInfos() {
		ColumnInfos infos = new ColumnInfos();
		int lastColumn = getDimensions().getLastCol();
		// Column widths are in 1/256 of a character, so the default width in characters is scaled
		// by 256 before comparing.
		int defaultWidth = sheet.getDefaultColumnWidth() * 256;
		// At least columns 0 to 255 are checked, and more when the used range goes further. So
		// with a last column of 10, columns 0 to 255 are still scanned for hidden or resized
		// columns.
		for (int column = 0; column <= Math.max(lastColumn, 255); column++) {
			int width = sheet.getColumnWidth(column);
			boolean hidden = sheet.isColumnHidden(column);
			// Each column gets its own record and neighbouring columns are never merged: columns 3
			// and 4 with the same custom width give two records.
			if (width != defaultWidth || hidden) {
				ColumnInfoRecord info = new ColumnInfoRecord();
				info.setFirstColumn(column);
				info.setLastColumn(column);
				info.setColumnWidth(width);
				info.setHidden(hidden);
				// The column's default cell format index is taken from the record-level sheet.
				info.setXFIndex(records.getXFIndexForColAt((short) column));
				infos.columns.add(info);
			}
		}
		return infos;
	}

	public int getNumMergedRegions() {
		return sheet.getNumMergedRegions();
	}

	public CellRangeAddress getMergedRegionAt(int index) {
		return sheet.getMergedRegion(index);
	}

	public List<HyperlinkRecord> getHyperlinks() {
		List<HyperlinkRecord> links = new ArrayList<HyperlinkRecord>();
		// Collects every hyperlink record in the sheet's record list, in list order.
		for (RecordBase r : records.getRecords())
			if (r instanceof HyperlinkRecord)
				links.add((HyperlinkRecord) r);
		return links;
	}

	public PageSettingsBlock getPageSettings() {
		return records.getPageSettings();
	}

	/** The data tables (what-if tables) of the sheet. */
	public ArrayList<TableRecord> getTables() {
		// Collects every TableRecord in the record list, in list order; an empty list means there
		// are none.
		ArrayList<TableRecord> tables = new ArrayList<TableRecord>();
		for (RecordBase r : records.getRecords())
			if (r instanceof TableRecord)
				tables.add((TableRecord) r);
		return tables;
	}
}
