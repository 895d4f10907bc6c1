package com.lanrobex.office.eio.hssf.usermodel;

import com.lanrobex.office.eio.hssf.record.CellRecord;
import com.lanrobex.office.eio.hssf.util.CellRange;
import com.lanrobex.office.eio.hssf.util.PaneInformation;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFPatriarch;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFEvaluationWorkbook;
import org.apache.poi.hssf.usermodel.HSSFStyleGetter;
import org.apache.poi.hssf.record.aggregates.FormulaRecordAggregate;
import org.apache.poi.ss.formula.ExternSheetReferenceToken;
import org.apache.poi.ss.formula.ptg.AreaErrPtg;
import org.apache.poi.ss.formula.ptg.AreaPtgBase;
import org.apache.poi.ss.formula.ptg.DeletedArea3DPtg;
import org.apache.poi.ss.formula.ptg.DeletedRef3DPtg;
import org.apache.poi.ss.formula.ptg.Ptg;
import org.apache.poi.ss.formula.ptg.RefErrorPtg;
import org.apache.poi.ss.formula.ptg.RefPtgBase;
import org.apache.poi.ss.util.CellRangeAddress;

/**
 * A worksheet, handing rows, merged regions, panes and sizes on to POI's sheet. Row heights are
 * in twips, column widths in 1/256 of a character. Iterating gives the rows that exist.
 */
public class Sheet implements Iterable<Row> {
	final PictureTable workbook;
	final HSSFSheet sheet;
	private final Map<HSSFRow, Row> rows = new IdentityHashMap<HSSFRow, Row>();
	/** The range a clipboard sheet holds (see PasteCommand). */
	private CellRange selection;
	/** The relationship id of the sheet's part in a read .xlsx. */
	private String nameId;
	private boolean chartsheet;
	private boolean loading;
	/** The charts of a read .xlsx: each its kind and the ranges of its series. */
	private final List<Object[]> charts = new ArrayList<Object[]>();

	Sheet(PictureTable workbook, HSSFSheet sheet) {
		this.workbook = workbook;
		this.sheet = sheet;
	}

	Row wrap(HSSFRow r) {
		if (r == null)
			return null;
		Row row = rows.get(r);
		if (row == null) {
			row = new Row(this, r);
			rows.put(r, row);
		}
		return row;
	}

	public PictureTable getWorkbook() {
		return workbook;
	}

	public HSSFSheet getPoiSheet() {
		return sheet;
	}

	public String getSheetName() {
		return sheet.getSheetName();
	}

	public String getNameId() {
		return nameId;
	}

	public void setId(String id) {
		nameId = id;
	}

	public void setChartsheet(boolean chartsheet) {
		this.chartsheet = chartsheet;
	}

	/** While a reader fills the sheet, formulas are not recalculated. */
	public void setLoading(boolean loading) {
		this.loading = loading;
	}

	/** The reader has filled the sheet. */
	public void endLoading() {
		loading = false;
	}

	public void addChart(String type, List<String> seriesRanges) {
		charts.add(new Object[] { type, seriesRanges });
	}

	/** The sheet's records, as they are now. */
	public com.lanrobex.office.eio.hssf.model.SheetRecords getSheetRecords() {
		return new com.lanrobex.office.eio.hssf.model.SheetRecords(sheet);
	}

	public HeaderFooter getHeaderFooter() {
		return new HeaderFooter(sheet);
	}

	/** Whether the row and column headings are printed. */
	public boolean isPrintHeadings() {
		for (org.apache.poi.hssf.record.RecordBase r : org.apache.poi.hssf.usermodel.HSSFStyleGetter
				.getInternalSheet(sheet).getRecords())
			if (r instanceof org.apache.poi.hssf.record.PrintHeadersRecord)
				return ((org.apache.poi.hssf.record.PrintHeadersRecord) r).getPrintHeaders();
		return false;
	}

	/** The number of cells with a comment. */
	public int getCommentCount() {
		int count = 0;
		for (org.apache.poi.ss.usermodel.Row row : sheet)
			for (org.apache.poi.ss.usermodel.Cell cell : row)
				if (cell.getCellComment() != null)
					count++;
		return count;
	}

	/** The drawing layer of the sheet, which holds its pictures and shapes. */
	public HSSFPatriarch getShapeContainer() {
		HSSFPatriarch patriarch = sheet.getDrawingPatriarch();
		return patriarch != null ? patriarch : sheet.createDrawingPatriarch();
	}

	/** Readies the sheet for display: formulas get their current results. */
	public void initialize() {
		if (!loading)
			workbook.recalculate();
	}

	public Row getRow(int index) {
		return index < 0 ? null : wrap(sheet.getRow(index));
	}

	public Row createRow(int index) {
		return wrap(sheet.createRow(index));
	}

	public void removeRow(Row row) {
		rows.remove(row.row);
		sheet.removeRow(row.row);
	}

	public int getFirstRowNum() {
		return sheet.getFirstRowNum();
	}

	public int getLastRowNum() {
		return sheet.getLastRowNum();
	}

	/** The last column that holds a cell in any row, or 0. */
	public int getLastColumnNum() {
		int last = 0;
		for (org.apache.poi.ss.usermodel.Row r : sheet)
			last = Math.max(last, r.getLastCellNum() - 1);
		return last;
	}

	public Iterator<Row> rowIterator() {
		final Iterator<org.apache.poi.ss.usermodel.Row> it = sheet.rowIterator();
		return new Iterator<Row>() {
			public boolean hasNext() {
				return it.hasNext();
			}

			public Row next() {
				return wrap((HSSFRow) it.next());
			}

			public void remove() {
				it.remove();
			}
		};
	}

	public Iterator<Row> iterator() {
		return rowIterator();
	}

	public short getDefaultRowHeight() {
		return sheet.getDefaultRowHeight();
	}

	public void setDefaultRowHeightInPoints(float height) {
		sheet.setDefaultRowHeightInPoints(height);
	}

	public void setDefaultColumnWidth(int width) {
		sheet.setDefaultColumnWidth(width);
	}

	/** The width of a column; a hidden one is 0 unless includeHidden is set. */
	public int getColumnWidth(int column, boolean includeHidden) {
		if (!includeHidden && sheet.isColumnHidden(column))
			return 0;
		return sheet.getColumnWidth(column);
	}

	public void setColumnWidth(int column, int width) {
		sheet.setColumnWidth(column, width);
	}

	/** Height of a row (twips) or width of a column; 0 when hidden. */
	public int getRowOrColumnSize(int index, boolean isRow) {
		if (!isRow)
			return getColumnWidth(index, false);
		HSSFRow r = sheet.getRow(index);
		if (r == null)
			return sheet.getDefaultRowHeight();
		return r.getZeroHeight() ? 0 : r.getHeight();
	}

	public boolean isColumnHidden(int column) {
		return sheet.isColumnHidden(column);
	}

	/** Hides (hidden true) or shows a column. */
	public void setColumnVisible(int column, boolean hidden) {
		sheet.setColumnHidden(column, hidden);
	}

	public boolean isRowHidden(int index) {
		HSSFRow r = sheet.getRow(index);
		return r != null && r.getZeroHeight();
	}

	public boolean isPrintGridlines() {
		return sheet.isPrintGridlines();
	}

	public void setDisplayGridlines(boolean show) {
		sheet.setDisplayGridlines(show);
	}

	public PaneInformation getPaneInformation() {
		org.apache.poi.hssf.util.PaneInformation pane = sheet.getPaneInformation();
		return pane == null ? null : new PaneInformation(pane);
	}

	public void createFreezePane(int columnSplit, int rowSplit, int leftmostColumn, int topRow) {
		sheet.createFreezePane(columnSplit, rowSplit, leftmostColumn, topRow);
	}

	public void unfreezePanes() {
		sheet.createFreezePane(0, 0, 0, 0);
	}

	public CellRange getSelection() {
		return selection;
	}

	public void setSelection(CellRange range) {
		selection = range;
	}

	public int addMergedRegion(CellRange range) {
		return sheet.addMergedRegion(range);
	}

	public CellRange getMergedRegion(Integer index) {
		CellRangeAddress r = sheet.getMergedRegion(index);
		return new CellRange(r.getFirstRow(), r.getLastRow(), r.getFirstColumn(), r.getLastColumn());
	}

	/** The indexes of the merged regions that overlap a range, highest first. */
	public List<Integer> getIntersectingMergedRegions(CellRange range) {
		List<Integer> result = new ArrayList<Integer>();
		for (int i = sheet.getNumMergedRegions() - 1; i >= 0; i--) {
			CellRangeAddress r = sheet.getMergedRegion(i);
			if (r.getFirstRow() <= range.getLastRow() && r.getLastRow() >= range.getFirstRow()
					&& r.getFirstColumn() <= range.getLastColumn() && r.getLastColumn() >= range.getFirstColumn())
				result.add(i);
		}
		return result;
	}

	public void removeMergedRegionAt(Integer index) {
		sheet.removeMergedRegion(index);
	}

	/** Removes the merged region with the same bounds as range, if there is one. */
	public void removeMergedRegion(CellRange range) {
		for (int i = sheet.getNumMergedRegions() - 1; i >= 0; i--) {
			CellRangeAddress r = sheet.getMergedRegion(i);
			if (r.getFirstRow() == range.getFirstRow() && r.getLastRow() == range.getLastRow()
					&& r.getFirstColumn() == range.getFirstColumn() && r.getLastColumn() == range.getLastColumn())
				sheet.removeMergedRegion(i);
		}
	}

	public void shiftRows(int startRow, int endRow, int n, boolean copyRowHeight, boolean resetOriginalRowHeight,
			boolean moveComments) {
		if (startRow > endRow)
			return;
		sheet.shiftRows(startRow, endRow, n, copyRowHeight, resetOriginalRowHeight, moveComments);
	}

	/**
	 * Moves the cells of columns start..end by n columns in every row (with the column widths when
	 * copyWidth is set); cells moved onto are replaced. The formulas of the workbook follow, as
	 * they follow shifted rows, and are recalculated.
	 */
	public void shiftColumns(int start, int end, int n, boolean copyWidth, boolean resetOriginalWidth,
			boolean moveComments) {
		if (start > end || n == 0)
			return;
		for (Row row : this) {
			List<CellRecord> moved = new ArrayList<CellRecord>();
			for (int c = start; c <= end; c++) {
				HSSFCell cell = row.row.getCell(c);
				if (cell != null) {
					CellRecord r = row.getCell(c).getRecord();
					r.setColumn((short) (c + n));
					moved.add(r);
					row.removeCell(row.getCell(c));
				}
			}
			for (int c = Math.max(0, start + n); c <= end + n; c++)
				if (row.getCell(c) != null)
					row.removeCell(row.getCell(c));
			for (CellRecord r : moved)
				if (r.getColumn() >= 0 && r.getColumn() <= CellRange.maxColumn())
					row.putRecord(r);
		}
		if (copyWidth) {
			int[] widths = new int[end - start + 1];
			for (int c = start; c <= end; c++)
				widths[c - start] = sheet.getColumnWidth(c);
			for (int c = start; c <= end; c++)
				if (c + n >= 0 && c + n <= CellRange.maxColumn())
					sheet.setColumnWidth(c + n, widths[c - start]);
		}
		shiftMergedColumns(start, end, n);
		shiftFormulaColumns(start, end, n);
		workbook.recalculate();
	}

	/**
	 * Moves the column references to this sheet in every formula of the workbook as the cells of
	 * columns start..end moved by n: a reference to a moved column follows it, one to a column
	 * moved onto becomes #REF!, and a range spans the columns it still holds.
	 */
	private void shiftFormulaColumns(int start, int end, int n) {
		HSSFEvaluationWorkbook links = HSSFEvaluationWorkbook.create(workbook.book);
		int self = workbook.book.getSheetIndex(sheet);
		for (int s = 0; s < workbook.book.getNumberOfSheets(); s++)
			for (org.apache.poi.ss.usermodel.Row r : workbook.book.getSheetAt(s))
				for (org.apache.poi.ss.usermodel.Cell c : r) {
					if (c.getCellType() != HSSFCell.CELL_TYPE_FORMULA)
						continue;
					FormulaRecordAggregate formula = HSSFStyleGetter.getFormulaRecord((HSSFCell) c);
					Ptg[] ptgs = formula.getFormulaTokens();
					boolean changed = false;
					for (int i = 0; i < ptgs.length; i++) {
						Ptg p = ptgs[i];
						int extern = p instanceof ExternSheetReferenceToken
								? ((ExternSheetReferenceToken) p).getExternSheetIndex() : -1;
						if ((extern < 0 ? s : links.convertFromExternSheetIndex(extern)) != self)
							continue;
						if (p instanceof RefPtgBase) {
							RefPtgBase ref = (RefPtgBase) p;
							int[] span = shiftSpan(ref.getColumn(), ref.getColumn(), start, end, n);
							if (span == null)
								ptgs[i] = extern < 0 ? new RefErrorPtg() : new DeletedRef3DPtg(extern);
							else
								ref.setColumn(span[0]);
						} else if (p instanceof AreaPtgBase) {
							AreaPtgBase area = (AreaPtgBase) p;
							int[] span = shiftSpan(area.getFirstColumn(), area.getLastColumn(), start, end, n);
							if (span == null) {
								ptgs[i] = extern < 0 ? new AreaErrPtg() : new DeletedArea3DPtg(extern);
							} else {
								area.setFirstColumn(span[0]);
								area.setLastColumn(span[1]);
							}
						} else {
							continue;
						}
						changed = true;
					}
					if (changed)
						formula.setParsedExpression(ptgs);
				}
	}

	/**
	 * The columns first..last once columns start..end moved by n: the moved ones at their new
	 * place and the others that were not moved onto, from the leftmost to the rightmost; null when
	 * none is left.
	 */
	static int[] shiftSpan(int first, int last, int start, int end, int n) {
		int low = Integer.MAX_VALUE, high = -1;
		for (int c = first; c <= last; c++) {
			int to = c >= start && c <= end ? c + n : c;
			if (to == c && c >= start + n && c <= end + n || to < 0 || to > CellRange.maxColumn())
				continue;
			low = Math.min(low, to);
			high = Math.max(high, to);
		}
		return high < 0 ? null : new int[] { low, high };
	}

	private void shiftMergedColumns(int start, int end, int n) {
		for (int i = sheet.getNumMergedRegions() - 1; i >= 0; i--) {
			CellRangeAddress r = sheet.getMergedRegion(i);
			if (r.getFirstColumn() >= start && r.getLastColumn() <= end) {
				sheet.removeMergedRegion(i);
				if (r.getFirstColumn() + n >= 0 && r.getLastColumn() + n <= CellRange.maxColumn())
					sheet.addMergedRegion(new CellRangeAddress(r.getFirstRow(), r.getLastRow(),
							r.getFirstColumn() + n, r.getLastColumn() + n));
			} else if (r.getFirstColumn() <= end + n && r.getLastColumn() >= start + n) {
				sheet.removeMergedRegion(i);
			}
		}
	}

	/** Moves the cells of the range's columns from its first row down by its height. */
	public void insertCellsAbove(CellRange range) {
		moveCellsInColumns(range, range.getFirstRow(), range.getLastRow() - range.getFirstRow() + 1);
	}

	/** Removes the range's cells and moves the cells below them up. */
	public void deleteCellsAbove(CellRange range) {
		int height = range.getLastRow() - range.getFirstRow() + 1;
		for (int r = range.getFirstRow(); r <= range.getLastRow(); r++) {
			Row row = getRow(r);
			if (row != null)
				for (int c = range.getFirstColumn(); c <= range.getLastColumn(); c++)
					if (row.getCell(c) != null)
						row.removeCell(row.getCell(c));
		}
		moveCellsInColumns(range, range.getLastRow() + 1, -height);
	}

	/** Moves the cells of the range's columns from row from to the last row by n rows. */
	private void moveCellsInColumns(CellRange range, int from, int n) {
		List<CellRecord> moved = new ArrayList<CellRecord>();
		for (int r = from; r <= getLastRowNum(); r++) {
			Row row = getRow(r);
			if (row == null)
				continue;
			for (int c = range.getFirstColumn(); c <= range.getLastColumn(); c++) {
				Cell cell = row.getCell(c);
				if (cell != null) {
					CellRecord record = cell.getRecord();
					record.setRow(r + n);
					moved.add(record);
					row.removeCell(cell);
				}
			}
		}
		for (CellRecord record : moved) {
			if (record.getRow() < 0 || record.getRow() > CellRange.maxRow())
				continue;
			Row row = getRow(record.getRow());
			if (row == null)
				row = createRow(record.getRow());
			row.putRecord(record);
		}
	}
}
