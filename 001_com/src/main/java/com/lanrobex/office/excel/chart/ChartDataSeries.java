/*
 * Fills a chart series from spreadsheet cells. loadSeries first reads numeric points from the
 * series' value range, then text labels from its label range, then the per-point index map. Each
 * range is walked cell by cell on the sheet the record refers to. When useAutoIndex is set, that
 * sheet reference is first remapped through lookupSheet. A record without a value reference falls
 * back to values stored in the record itself, and one without a label range falls back to values
 * the chart computes. Labels are turned into text through the attached DataSource, so
 * setDataSource should be called before loadSeries.
 */
package com.lanrobex.office.excel.chart;

import com.lanrobex.office.eio.hssf.model.Cell;
import com.lanrobex.office.eio.hssf.model.CellHelper;
import com.lanrobex.office.eio.hssf.model.DataSource;
import com.lanrobex.office.eio.hssf.model.PictureTable;
import com.lanrobex.office.eio.hssf.model.RichText;
import com.lanrobex.office.eio.hssf.model.Row;
import com.lanrobex.office.eio.hssf.model.Sheet;

public class ChartDataSeries extends ChartSeries {

	/**
	 * Formats cells for labels. While it is null, cells of type 0 give no label text.
	 */
	protected DataSource dataSource = null;

	/**
	 * When true, sheet references from the record are passed through lookupSheet before a sheet is
	 * fetched.
	 */
	protected boolean useAutoIndex = true;

	/**
	 * Returns the cell count of an inclusive range, computed in long so the product cannot wrap.
	 * For rows 1..3 and columns 2..2 it returns 3. An inverted range, or a count above
	 * Integer.MAX_VALUE, yields -1, which callers treat as "load nothing".
	 */
	private static int rangeSize(int firstRow, int lastRow, int firstCol,
			int lastCol) {
		long rows = (long) lastRow - firstRow + 1;
		long cols = (long) lastCol - firstCol + 1;
		if (rows <= 0 || cols <= 0 || rows > Integer.MAX_VALUE
				|| cols > Integer.MAX_VALUE / rows) {
			return -1;
		}
		return (int) (rows * cols);
	}

	/**
	 * Returns null for a null cell and for any type not handled below, so setLabel may receive
	 * null.
	 */
	protected String getCellText(Cell cell) {
		String result = null;
		if (cell != null) {
			int type = cell.getCellType();
			// A type of 2 is replaced by the cell's cached type, so the cached result decides how
			// the text is produced.
			if (type == 2) {
				type = cell.getCachedType();
			}
			switch (type) {
			case 0:
				if (dataSource != null) {
					// Uses the cached text when CellHelper reports one; otherwise the value is
					// formatted through the data source.
					if (!CellHelper.isCachedText(cell)) {
						result = dataSource.getFormattedText(cell);
					} else {
						result = dataSource.getCachedText(cell);
					}
				}
				break;
			case 1:
				RichText text = cell.getRichText();
				if (text != null) {
					result = text.getText();
				}
				break;
			case 4:
				boolean value = cell.getBooleanValue();
				result = value ? "TRUE" : "FALSE";
				break;
			default:
				break;
			}
		}
		return result;
	}

	/**
	 * Order matters. loadValues allocates the points and sets the title and X range,
	 * loadRangeValues then fills the labels, and loadPoints replaces the index map last.
	 */
	public void loadSeries(PictureTable sheet, ChartRecord chart,
			SeriesRecord series, int index) {
		loadValues(sheet, series, index);
		loadRangeValues(sheet, chart, series, index);
		loadPoints(series);
	}

	protected void loadRangeValues(PictureTable sheet, ChartRecord chart,
			SeriesRecord series, int index) {
		if (sheet != null && series != null) {
			if (series.isRange()) {
				// A negative sheet reference keeps the caller's index, and so does a lookup that
				// comes back negative.
				if (series.getSheetRef() >= 0) {
					int sheetIndex = series.getSheetRef();
					if (useAutoIndex) {
						sheetIndex = sheet.lookupSheet(sheetIndex);
					}
					if (sheetIndex >= 0) {
						index = sheetIndex;
					}
				}
				Sheet plot = sheet.getSheet(index);
				if (plot != null) {
					int row = series.getTopRow();
					int col = series.getLeftCol();
					int col2 = series.getRightCol();
					int row2 = series.getBottomRow();
					int cellCols = col2 - col + 1;
					int cellRows = row2 - row + 1;
					int count = rangeSize(row, row2, col, col2);
					if (count < 0) {
						return;
					}
					allocateLabels(count);
					int ofs = 0;
					// A single-row range gives one label per column: ofs advances by cellRows (1)
					// per column, so columns 2..4 of row 5 land at labels 0, 1 and 2. Otherwise
					// labels are row-major: for rows 1..2 and columns 0..2, the cell at row 2,
					// column 1 lands at 1*3+1 = 4.
					if (cellRows <= 1) {
						while (col <= col2) {
							int r = row;
							while (r <= row2) {
								Row line = plot.getRow(r);
								if (line != null) {
									Cell cell = line.getCell(col);
									// Missing rows and cells are skipped, leaving those label
									// slots as allocateLabels left them.
									if (cell != null) {
										String text = getCellText(cell);
										setLabel(ofs + (r - row), text);
									}
								}
								r++;
							}
							col++;
							ofs += cellRows;
						}
					} else {
						while (row <= row2) {
							int c = col;
							while (c <= col2) {
								Row line = plot.getRow(row);
								if (line != null) {
									Cell cell = line.getCell(c);
									if (cell != null) {
										String text = getCellText(cell);
										setLabel(ofs + (c - col), text);
									}
								}
								c++;
							}
							row++;
							ofs += cellCols;
						}
					}
				}
			} else {
				loadCachedValues(sheet, chart, series);
			}
		}
	}

	/**
	 * Rebuilds indexMap with one entry per point, taken from series.getIndexAt. A point count of
	 * zero or less leaves indexMap null, while a null series leaves the existing map untouched.
	 */
	protected void loadPoints(SeriesRecord series) {
		int count = 0;
		if (null != series) {
			indexMap = null;
			count = series.getPointCount();
			if (count > 0) {
				indexMap = new int[count];
			} else {
				count = 0;
			}
		} else {
			count = 0;
		}
		for (int i = 0; i < count; i++) {
			indexMap[i] = series.getIndexAt(i);
		}
	}

	/**
	 * Used when the series has no label range. It allocates slots from series.getCount and fills
	 * points 0..count-1 with values the chart computes against the sheet.
	 */
	protected void loadCachedValues(PictureTable sheet, ChartRecord chart,
			SeriesRecord series) {
		int count = 0;
		if (sheet != null && series != null) {
			count = series.getCount();
			allocateLabels(count);
		} else {
			count = 0;
		}
		for (int i = 0; i < count; i++) {
			double value = chart.getPointValue(i, sheet);
			setPoint(i, value);
		}
	}

	/**
	 * Takes the points straight from the record: point i gets series.getPointValue(i) and the
	 * label "i", and the X range becomes 0..count. Three values give labels "0", "1", "2" with
	 * minX 0 and maxX 3.
	 */
	protected void loadSeriesData(SeriesRecord series) {
		int count = 0;
		if (series != null) {
			count = series.getCount();
			allocatePoints(count);
			allocateLabels(count);
			index = series.getIndex();
			setTitle(series.getTitle());
		} else {
			count = 0;
		}
		for (int i = 0; i < count; i++) {
			double value = series.getPointValue(i);
			setPoint(i, value);
			setLabel(i, "" + i);
		}
		minX = 0;
		maxX = count;
	}

	/**
	 * The parameter index shadows the inherited field, so the series index is stored through
	 * this.index below.
	 */
	protected void loadValues(PictureTable sheet, SeriesRecord series, int index) {
		if (sheet != null && series != null) {
			if (series.hasValueRef()) {
				// When lookupSheet cannot map the record's sheet index, the raw index from the
				// record is used instead.
				if (series.getSheetIndex() >= 0) {
					index = series.getSheetIndex();
					if (useAutoIndex) {
						if ((index = sheet.lookupSheet(index)) < 0)
							index = series.getSheetIndex();
					}
				}
				Sheet plot = null;
				// If fetching the sheet throws, the record's own values are loaded instead. plot
				// then stays null, so the range walk below is skipped.
				try {
					plot = sheet.getSheet(index);
				} catch (Exception e) {
					e.printStackTrace();
					loadSeriesData(series);
				}
				if (plot != null) {
					int row1 = series.getFirstRow();
					int col1 = series.getFirstCol();
					int col2 = series.getLastCol();
					int row2 = series.getLastRow();
					int cellRows = row2 - row1 + 1;
					int cellCols = col2 - col1 + 1;
					int count = rangeSize(row1, row2, col1, col2);
					if (count < 0) {
						return;
					}
					allocatePoints(count);
					this.index = series.getIndex();
					setTitle(series.getTitle());
					// Cells are placed by the same rule as in loadRangeValues. minX starts at the
					// first column for a single-row range and at the first row otherwise, with
					// maxX = minX + count. For example, columns 3..6 of one row give minX 3 and
					// maxX 7.
					if (cellRows <= 1) {
						int ofs = 0;
						int c;
						for (c = col1; c <= col2; c++) {
							int r = row1;
							while (r <= row2) {
								Row line = plot.getRow(r);
								if (line != null) {
									Cell cell = line.getCell(c);
									if (cell != null) {
										int type = cell.getCellType();
										// Cells of type 3 are skipped. A cell whose numeric read
										// throws is plotted as 0, so one bad cell does not abort
										// the series.
										if (type != 3) {
											try {
												double value = cell
														.getNumericValue();
												setPoint(ofs + (r - row1), value);
											} catch (Throwable e) {
												e.printStackTrace();
												setPoint(ofs + (r - row1), 0);
											}
										}
									}
								}
								r++;
							}
							ofs += cellRows;
						}
						minX = col1;
						maxX = minX + count;
					} else {
						int ofs = 0;
						int r;
						for (r = row1; r <= row2; r++) {
							int c = col1;
							while (c <= col2) {
								Row line = plot.getRow(r);
								if (line != null) {
									Cell cell = line.getCell(c);
									if (cell != null) {
										int type = cell.getCellType();
										if (type != 3) {
											try {
												double value = cell
														.getNumericValue();
												setPoint(ofs + (c - col1), value);
											} catch (Throwable e) {
												e.printStackTrace();
												setPoint(ofs + (c - col1), 0);
											}
										}
									}
								}
								c++;
							}
							ofs += cellCols;
						}
						minX = row1;
						maxX = minX + count;
					}
				}
			} else {
				loadSeriesData(series);
			}
		}
	}

	public void setDataSource(DataSource source) {
		this.dataSource = source;
	}

	public void setUseAutoIndex(boolean useIndex) {
		this.useAutoIndex = useIndex;
	}

}
