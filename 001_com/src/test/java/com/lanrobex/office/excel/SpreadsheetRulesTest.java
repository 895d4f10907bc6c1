/*
 * Checks the spreadsheet core end to end: cell text typed through a FormattingSpreadsheetEditor
 * becomes typed values and formulas, number formats render values, an .xls written by Apache POI
 * reads back with its formats, merges and panes, row and column edits shift cells and formula
 * references, and .xlsx relationship targets resolve. Each test builds its own PictureTable, so no
 * state is shared between tests. Edits go through the editor over sheet 0 while book.undo()
 * reverts the most recent edit, so the assertions after each undo depend on the exact order of the
 * calls before it.
 */
package com.lanrobex.office.excel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanrobex.office.eio.hssf.usermodel.Cell;
import com.lanrobex.office.eio.hssf.usermodel.CellStyle;
import com.lanrobex.office.eio.hssf.usermodel.CellValueFormatter;
import com.lanrobex.office.eio.hssf.usermodel.DataFormat;
import com.lanrobex.office.eio.hssf.usermodel.DateUtil;
import com.lanrobex.office.eio.hssf.usermodel.FormatFactory;
import com.lanrobex.office.eio.hssf.usermodel.FormatUtil;
import com.lanrobex.office.eio.hssf.usermodel.PictureTable;
import com.lanrobex.office.eio.hssf.usermodel.Sheet;
import com.lanrobex.office.eio.hssf.util.CellRange;
import com.lanrobex.office.excel.view.FormattingSpreadsheetEditor;
import com.lanrobex.office.excel.view.Selection;
import com.lanrobex.office.excel.xlsx.reader.RelationshipsReader;
import com.lanrobex.office.excel.xlsx.reader.ZipPackageInputStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import java.text.DateFormat;
import java.text.DecimalFormat;

import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.util.CellRangeAddress;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the spreadsheet jobs rest on: typed values and formulas, number formats, reading .xls records, row, column and pane edits. */
@RunWith(RobolectricTestRunner.class)
public class SpreadsheetRulesTest {

	/**
	 * Every editing test wraps the first sheet, so row and column arguments below address that
	 * sheet.
	 */
	private static FormattingSpreadsheetEditor editor(PictureTable book) {
		return new FormattingSpreadsheetEditor(book.getSheetAt(0));
	}

	@Test
	public void typedTextBecomesNumbersFormulasBooleansAndDates() throws Exception {
		PictureTable book = new PictureTable();
		FormattingSpreadsheetEditor e = editor(book);
		e.setCellText(0, 0, "4");
		e.setCellText(1, 0, "6");
		e.setCellText(2, 0, "=SUM(A1:A2)");
		// The formula is evaluated on entry: 4 + 6 gives 10, and rewriting A1 to 1 recalculates it
		// to 1 + 6 = 7.
		assertEquals(10.0, e.getCell(2, 0).getNumericCellValue(), 0);
		e.setCellText(0, 0, "1");
		assertEquals(7.0, e.getCell(2, 0).getNumericCellValue(), 0);
		// An unbalanced formula does not fail; the cell keeps the raw text and gets type 1, the
		// same code classify gives "12,5" below.
		e.setCellText(3, 0, "=SUM(");
		assertEquals(1, e.getCell(3, 0).getCellType());
		assertEquals("=SUM(", e.getCell(3, 0).getRichStringCellValue().getString());
		e.setCellText(4, 0, "false");
		assertFalse(e.getCell(4, 0).getBooleanCellValue());
		e.setCellText(5, 0, "2024-01-15");
		Cell date = e.getCell(5, 0);
		assertTrue(DateUtil.isCellDateFormatted(date));
		assertEquals("2024-01-15", new CellValueFormatter().formatDate(date));
		// Undo reverts only the last edit, the date, leaving type 3, the same code classify
		// returns for the empty string.
		book.undo();
		assertEquals(3, e.getCell(5, 0).getCellType());
		assertEquals(3, Cell.classify(""));
		// A comma decimal is not taken as a number here, while a time of day such as "12:30" gets
		// type 0 like numeric input.
		assertEquals(1, Cell.classify("12,5"));
		assertEquals(0, Cell.classify("12:30"));
	}

	@Test
	public void numberFormatsShowValuesAndPickTheirKind() throws Exception {
		// The factory picks the Format kind from the pattern: digit patterns give a DecimalFormat,
		// date patterns a DateFormat.
		assertTrue(new FormatFactory().createFormat(0, 0, "0.00") instanceof DecimalFormat);
		assertTrue(new FormatFactory().createFormat(0, 0, "yyyy-mm-dd") instanceof DateFormat);
		PictureTable book = new PictureTable();
		Cell cell = book.getSheetAt(0).createRow(0).createCell(0);
		cell.setCellValue(0.125);
		CellStyle percent = book.createCellStyle();
		// getFormat turns the pattern string into an index stored on the style;
		// getDataFormatString at 87 maps it back.
		percent.setDataFormat(new DataFormat(book.getInternalWorkbook()).getFormat("0.00%"));
		cell.setCellStyle(percent);
		// 0.125 under "0.00%" is multiplied by 100 and shown with two decimals, giving 12.50%.
		assertEquals("12.50%", new CellValueFormatter().formatNumber(cell));
		assertEquals("0.00%", FormatUtil.getDataFormatString(cell.getCellStyle()));
	}

	@Test
	public void readsFormatsMergesAndPanesOfAnXlsFile() throws Exception {
		// The source workbook is built with Apache POI and serialized to bytes, so the reader is
		// tested against a real .xls record stream.
		HSSFWorkbook poi = new HSSFWorkbook();
		HSSFSheet s = poi.createSheet("S");
		HSSFCellStyle style = poi.createCellStyle();
		HSSFFont bold = poi.createFont();
		bold.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
		style.setFont(bold);
		style.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
		s.createRow(0).createCell(0).setCellStyle(style);
		s.getRow(0).createCell(4).setCellValue("x");
		// The merge covers rows 0 to 1 and columns 0 to 2, so cell (0,0) lies inside it and the
		// "x" in column 4 lies outside.
		s.addMergedRegion(new CellRangeAddress(0, 1, 0, 2));
		// No column split and a one-row split, which getRowSplit must report as 1 after reading.
		s.createFreezePane(0, 1);
		s.setColumnHidden(3, true);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		poi.write(bytes);

		PictureTable book = new PictureTable(new ByteArrayInputStream(bytes.toByteArray()), null, null);
		Sheet sheet = book.getSheetAt(0);
		Cell cell = sheet.getRow(0).getCell(0);
		// POI's bold weight constant is read back as 700 through the font the style refers to in
		// the book.
		assertEquals(700, FormatUtil.getFont(cell.getCellStyle(), book).getBoldweight());
		// POI's SOLID_FOREGROUND fill is read back as pattern 1.
		assertEquals(1, FormatUtil.getFillPattern(cell.getCellStyle()));
		CellRange merged = cell.getMergedRegion();
		assertEquals(2, merged.getLastColumn());
		assertNull(sheet.getRow(0).getCell(4).getMergedRegion());
		assertEquals(1, sheet.getPaneInformation().getRowSplit());
		assertTrue(sheet.isColumnHidden(3));
		// The last column number equals the index of the "x" cell written at column 4, not the
		// merge's last column.
		assertEquals(4, sheet.getLastColumnNum());
	}

	@Test
	public void rowAndColumnEditsShiftCellsAndUndo() throws Exception {
		PictureTable book = new PictureTable();
		FormattingSpreadsheetEditor e = editor(book);
		e.setCellText(0, 0, "a");
		e.setCellText(0, 1, "b");
		e.insertRow(0);
		// Inserting at row 0 pushes existing rows down and leaves row 0 without cells.
		assertNull(e.getCell(0, 0));
		assertEquals("a", e.getCell(1, 0).getRichStringCellValue().getString());
		book.undo();
		assertEquals("a", e.getCell(0, 0).getRichStringCellValue().getString());
		// Inserting at column 0 moves "b" from column 1 to column 2; undo moves it back.
		e.insertColumn(0);
		assertEquals("b", e.getCell(0, 2).getRichStringCellValue().getString());
		book.undo();
		assertEquals("b", e.getCell(0, 1).getRichStringCellValue().getString());
		Selection row = new Selection();
		row.selectRow(0);
		e.deleteRows(row);
		assertNull(e.getCell(0, 0));
		book.undo();
		assertEquals("a", e.getCell(0, 0).getRichStringCellValue().getString());
		// Freezing three rows and then unfreezing are two undoable edits; one undo restores the
		// three-row freeze with no frozen columns.
		e.freezeRows(3);
		e.unfreezePanes();
		book.undo();
		assertEquals(3, e.getFreezeRow());
		assertEquals(0, e.getFreezeColumn());

		CellStyle number = book.createCellStyle();
		number.setDataFormat(new DataFormat(book.getInternalWorkbook()).getFormat("0.0"));
		// The two formatCells calls hit the same cell; the assertions require the second style's
		// font to be applied without dropping the "0.0" format set by the first.
		e.formatCells(number, new CellRange(0, 0, 0, 0));
		CellStyle boldFont = book.createCellStyle();
		com.lanrobex.office.eio.hssf.usermodel.Font bold = book.createFont();
		bold.setBoldweight((short) 700);
		boldFont.setFont(bold);
		e.formatCells(boldFont, new CellRange(0, 0, 0, 0));
		assertEquals("0.0", FormatUtil.getDataFormatString(e.getCell(0, 0).getCellStyle()));
		assertEquals(700, FormatUtil.getFont(e.getCell(0, 0).getCellStyle(), book).getBoldweight());
	}

	/**
	 * Shifting columns moves each reference to them: a reference to a deleted column becomes
	 * #REF! (and comes back on undo), a range loses its deleted columns or grows by an inserted
	 * one, absolute and other sheets' references follow too.
	 */
	@Test
	public void columnShiftsMoveFormulaReferences() throws Exception {
		PictureTable book = new PictureTable();
		// A second sheet is needed so a reference from another sheet into Sheet1 can be checked.
		book.createSheet("T");
		FormattingSpreadsheetEditor e = editor(book);
		for (int c = 0; c < 5; c++)
			e.setCellText(0, c, Integer.toString(c + 1));
		e.setCellText(1, 0, "=C1");
		e.setCellText(1, 1, "=SUM(B1:D1)");
		e.setCellText(1, 2, "=SUM(C1:C1)+1");
		e.setCellText(1, 3, "=$E$1*SUM(A1:B1)");
		book.getSheetAt(1).createRow(0).createCell(0).setCellFormula("Sheet1!D1");

		Selection column = new Selection();
		column.selectColumn(2);
		// Deleting column C removes the cell holding SUM(C1:C1)+1 and shifts row 0 to 1, 2, 4, 5.
		e.deleteColumns(column);
		// The reference to the deleted column becomes #REF! and its cached result type is 5.
		assertEquals("#REF!", e.getCell(1, 0).getCellFormula());
		assertEquals(5, e.getCell(1, 0).getCachedFormulaResultType());
		assertEquals("SUM(B1:C1)", e.getCell(1, 1).getCellFormula());
		// SUM(B1:D1) loses column C and becomes SUM(B1:C1), which is 2 + 4 = 6.
		assertEquals(6.0, e.getCell(1, 1).getNumericCellValue(), 0);
		// The formula from column D moved to column C, and its absolute $E$1 followed the shift to
		// $D$1.
		assertEquals("$D$1*SUM(A1:B1)", e.getCell(1, 2).getCellFormula());
		assertEquals("Sheet1!C1", book.getSheetAt(1).getRow(0).getCell(0).getCellFormula());
		book.undo();
		assertEquals("C1", e.getCell(1, 0).getCellFormula());
		assertEquals("SUM(C1:C1)+1", e.getCell(1, 2).getCellFormula());
		// Undo restores the deleted column's values and formula, so SUM(C1:C1)+1 evaluates to 3 +
		// 1 = 4.
		assertEquals(4.0, e.getCell(1, 2).getNumericCellValue(), 0);
		assertEquals("Sheet1!D1", book.getSheetAt(1).getRow(0).getCell(0).getCellFormula());

		// Inserting at column 1 shifts every formula at column 1 or beyond one column right, both
		// where it sits and what it refers to.
		e.insertColumn(1);
		assertEquals("D1", e.getCell(1, 0).getCellFormula());
		assertEquals("SUM(C1:E1)", e.getCell(1, 2).getCellFormula());
		assertEquals("$F$1*SUM(A1:C1)", e.getCell(1, 4).getCellFormula());
		// Row 0 is now 1, blank, 2, 3, 4, 5, so $F$1 is 5 and SUM(A1:C1) is 1 + 0 + 2 = 3, giving
		// 15.
		assertEquals(15.0, e.getCell(1, 4).getNumericCellValue(), 0);
	}

	@Test
	public void xlsxRelationshipTargetsResolveAgainstTheirPart() throws Exception {
		File file = File.createTempFile("rels", ".xlsx");
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file));
		// The reader finds this entry from the part path given at 214, by its _rels folder and
		// .rels suffix.
		zip.putNextEntry(new ZipEntry("xl/worksheets/_rels/sheet1.xml.rels"));
		String type = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/";
		zip.write(("<Relationships xmlns=\"http://schemas.openxmlformats.org/package/2006/relationships\">"
				+ "<Relationship Id=\"rId1\" Type=\"" + type + "drawing\" Target=\"../drawings/drawing1.xml\"/>"
				+ "<Relationship Id=\"rId2\" Type=\"" + type + "image\" Target=\"/xl/media/image1.png\"/>"
				+ "<Relationship Id=\"rId3\" Type=\"" + type + "hyperlink\" Target=\"http://example.org\" TargetMode=\"External\"/>"
				+ "<Relationship Id=\"rId4\" Type=\"" + type + "chart\" Target=\"../charts/chart1.xml\"/>"
				+ "</Relationships>").getBytes("UTF-8"));
		// The zip must be closed before the package opens it, because only close writes the
		// central directory.
		zip.close();
		ZipPackageInputStream pkg = new ZipPackageInputStream();
		pkg.open(file.getPath());
		RelationshipsReader rels = new RelationshipsReader("xl/worksheets/sheet1.xml");
		assertTrue(rels.parse(pkg));
		// A relative target is resolved against the part's folder xl/worksheets, so "../drawings"
		// lands in xl/drawings.
		assertEquals("xl/drawings/drawing1.xml", rels.getTarget("rId1"));
		// A target starting with a slash is taken from the package root, and the leading slash is
		// dropped.
		assertEquals("xl/media/image1.png", rels.getTarget("rId2"));
		// A relationship with TargetMode External gives no in-package target, so the lookup yields
		// null.
		assertNull(rels.getTarget("rId3"));
		assertEquals("xl/charts/chart1.xml", rels.getChartPath());
		// Parsing reports false when the part has no relationships entry in the package.
		assertFalse(new RelationshipsReader("xl/worksheets/sheet2.xml").parse(pkg));
		file.delete();
	}
}
