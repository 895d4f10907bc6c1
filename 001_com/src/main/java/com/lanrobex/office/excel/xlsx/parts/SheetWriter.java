/*
 * Converts one sheet of a binary workbook model into a SpreadsheetML worksheet part and the parts
 * that belong to it. write builds a CT_Worksheet tree by appending child elements in a fixed order
 * and then serializes that tree. writeTo, given a PackageWriter, stores the drawing and comments
 * parts, adds their content-type overrides and writes this part's relationships. The hyperlink,
 * drawing and table elements take their r:id from this.relationships by matching targets, so an id
 * is set only when a matching relationship is already registered at the time write runs.
 */
package com.lanrobex.office.excel.xlsx.parts;

import android.util.Xml;

import com.lanrobex.office.eio.hssf.usermodel.Row;
import com.lanrobex.office.eio.hssf.usermodel.Sheet;
import com.lanrobex.office.eio.hssf.usermodel.PictureTable;
import com.lanrobex.office.eio.hssf.usermodel.Font;
import com.lanrobex.office.eio.hssf.usermodel.Palette;
import com.lanrobex.office.eio.hssf.usermodel.HeaderFooter;
import com.lanrobex.office.eio.hssf.usermodel.RichText;
import com.lanrobex.office.eio.hssf.usermodel.Cell;
import com.lanrobex.office.eio.hssf.usermodel.DateUtil;
import com.lanrobex.office.eio.hssf.usermodel.CellTextFormatter;
import com.lanrobex.office.eio.hssf.record.strings.UnicodeString;
import com.lanrobex.office.eio.hssf.record.strings.UnicodeString.FormatRun;
import com.lanrobex.office.eio.hssf.util.HSSFColor;
import com.lanrobex.office.excel.xlsx.openxml.types.ContentType2;
import com.lanrobex.office.excel.xlsx.openxml.types.Relationship;
import com.lanrobex.office.opc.sml.CT_BooleanProperty;
import com.lanrobex.office.opc.sml.CT_Cell;
import com.lanrobex.office.opc.sml.CT_CellFormula;
import com.lanrobex.office.opc.sml.CT_Col;
import com.lanrobex.office.opc.sml.CT_Color;
import com.lanrobex.office.opc.sml.CT_Cols;
import com.lanrobex.office.opc.sml.CT_Drawing;
import com.lanrobex.office.opc.sml.CT_FontName;
import com.lanrobex.office.opc.sml.CT_FontScheme;
import com.lanrobex.office.opc.sml.CT_FontSize;
import com.lanrobex.office.opc.sml.CT_Hyperlink;
import com.lanrobex.office.opc.sml.CT_Hyperlinks;
import com.lanrobex.office.opc.sml.CT_IntProperty;
import com.lanrobex.office.opc.sml.CT_MergeCell;
import com.lanrobex.office.opc.sml.CT_MergeCells;
import com.lanrobex.office.opc.sml.CT_PageMargins;
import com.lanrobex.office.opc.sml.CT_PrintOptions;
import com.lanrobex.office.opc.sml.CT_RElt;
import com.lanrobex.office.opc.sml.CT_RPrElt;
import com.lanrobex.office.opc.sml.CT_Row;
import com.lanrobex.office.opc.sml.CT_Rst;
import com.lanrobex.office.opc.sml.CT_SheetData;
import com.lanrobex.office.opc.sml.CT_SheetDimension;
import com.lanrobex.office.opc.sml.CT_SheetFormatPr;
import com.lanrobex.office.opc.sml.CT_SheetView;
import com.lanrobex.office.opc.sml.CT_SheetViews;
import com.lanrobex.office.opc.sml.CT_TablePart;
import com.lanrobex.office.opc.sml.CT_TableParts;
import com.lanrobex.office.opc.sml.CT_UnderlineProperty;
import com.lanrobex.office.opc.sml.CT_Worksheet;
import com.lanrobex.office.opc.xsd.stringType;

import java.io.ByteArrayOutputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.hssf.record.ColumnInfoRecord;
import org.apache.poi.hssf.record.DimensionsRecord;
import org.apache.poi.hssf.record.HyperlinkRecord;
import org.apache.poi.hssf.record.RowRecord;
import org.apache.poi.hssf.record.StyleRecord;
import org.apache.poi.hssf.record.TableRecord;
import org.apache.poi.hssf.record.WindowTwoRecord;
import org.apache.poi.hssf.record.aggregates.PageSettingsBlock;
import org.apache.poi.hssf.usermodel.HSSFPatriarch;
import org.apache.poi.hssf.usermodel.HSSFStyleGetter;
import org.apache.poi.ss.formula.eval.ErrorEval;
import org.apache.poi.ss.util.CellRangeAddress;
import org.xmlpull.v1.XmlSerializer;

public class SheetWriter extends Part {

	/**
	 * Source workbook; supplies fonts by index, the palette and the workbook-level records.
	 */
	private PictureTable workbook;
	/**
	 * The sheet whose rows, cells, print flags, margins, shapes and comments are written.
	 */
	private Sheet rowTable;
	/**
	 * Low-level records of the same sheet: dimensions, window settings, column infos, merged
	 * regions, hyperlinks, page settings and tables.
	 */
	private com.lanrobex.office.eio.hssf.model.SheetRecords sheetRecords;
	/**
	 * Workbook-level records holding the style records and the shared string table that row and
	 * cell indexes refer to.
	 */
	private com.lanrobex.office.eio.hssf.model.WorkbookRecords styleTable;

	/**
	 * Root element, replaced on every write call; each write step appends its children to it.
	 */
	private CT_Worksheet worksheet;
	private ArrayList<String> pendingStrings = new ArrayList<String>();

	private int tableIndex;
	/**
	 * Numbers this part's file name and the drawing and comments parts made for it.
	 */
	private int sheetIndex;
	/**
	 * Package destination, set by writeTo before any of its helpers run.
	 */
	private PackageWriter records;

	public SheetWriter(PictureTable workbook, Sheet sheet,
			int sheetIndex) {
		// Part names of this writer are resolved under the worksheets folder.
		this.setBaseUri("/xl/worksheets");
		this.sheetIndex = sheetIndex;
		this.workbook = workbook;

		this.rowTable = sheet;
		// workbook must already be assigned here, because styleTable is read from it.
		this.styleTable = this.workbook.getWorkbookRecords();
		this.sheetRecords = this.rowTable.getSheetRecords();
	}

	public void write(XmlSerializer serializer) {
		try {
			this.worksheet = new CT_Worksheet();
			this.worksheet.setTagName("worksheet");

			// The document is declared UTF-8 and standalone before the tree is serialized.
			serializer.startDocument("UTF-8", true);

			// Building the whole tree before serializing means each element's children are
			// complete when it is written out.
			writeWorksheet(this.worksheet, serializer);
			this.worksheet.serialize(this.worksheet, serializer,
					this.worksheet.getTagName());

			serializer.endDocument();
		} catch (Exception ex) {
			// Any failure is only printed, so the serializer may be left holding a partly written
			// document.
			ex.printStackTrace();
		}
	}

	/**
	 * Calls run in the child order that the SpreadsheetML worksheet element requires; addMember
	 * appends, so reordering these calls would reorder the output elements.
	 */
	private void writeWorksheet(CT_Worksheet worksheet, XmlSerializer serializer) {
		writeDimension();
		writeSheetViews();
		writeSheetFormat();
		writeColumns();
		writeSheetData();
		writeMergeCells();
		writeHyperlinks();
		writePrintOptions();
		writePageMargins();
		writeDrawing();
		writeTableParts();
	}

	private void writeDimension() {
		CT_SheetDimension dimension = new CT_SheetDimension();
		dimension.setTagName("dimension");

		this.worksheet.addMember(dimension);

		final DimensionsRecord dim = this.sheetRecords.getDimensions();
		int r1 = dim.getFirstRow();
		short c1 = dim.getFirstCol();
		int r2 = dim.getLastRow();
		short c2 = dim.getLastCol();

		// The record's bounds become an A1 range, e.g. r1=0, r2=9, c1=0, c2=2 gives "A1:C10".
		CellRangeAddress cellRange = new CellRangeAddress(r1, r2, c1, c2);

		dimension.ref = cellRange.formatAsString();
	}

	private void writeSheetViews() {
		CT_SheetViews sheetViews = new CT_SheetViews();
		sheetViews.setTagName("sheetViews");

		this.worksheet.addMember(sheetViews);
		writeSheetView(sheetViews);
	}

	private void writeSheetView(CT_SheetViews sheetViews) {
		CT_SheetView sheetView = new CT_SheetView();
		sheetView.setTagName("sheetView");

		sheetViews.addMember(sheetView);

		WindowTwoRecord winRecord = this.sheetRecords.getWindowTwo();

		// Always set to 0
		sheetView.workbookViewId = (long) (0);

		// Display flags are copied one to one from the WINDOW2 record.
		sheetView.showFormulas = winRecord.getDisplayFormulas();
		sheetView.showGridLines = winRecord.getDisplayGridlines();
		sheetView.tabSelected = winRecord.getSelected();
		sheetView.showOutlineSymbols = winRecord.getDisplayGuts();
		sheetView.showRowColHeaders = winRecord.getDisplayRowColHeadings();
		sheetView.showZeros = winRecord.getDisplayZeros();
		sheetView.zoomScaleNormal = (long) (winRecord.getNormalZoom());

		// Only a non-default view carries right-to-left and scroll position; e.g. topRow 4 and
		// leftCol 1 give "B5", while a default view is pinned to "A1".
		if (!this.sheetRecords.isDefaultView()) {
			sheetView.rightToLeft = winRecord.getArabic();
			sheetView.topLeftCell = getCellReference(winRecord.getTopRow(),
					winRecord.getLeftCol());
		} else {
			sheetView.topLeftCell = "A1";
		}
	}

	private void writeSheetFormat() {
		CT_SheetFormatPr sheetFormat = new CT_SheetFormatPr();
		sheetFormat.setTagName("sheetFormatPr");

		this.worksheet.addMember(sheetFormat);

		// xlsx height is in points, while xls height is in twips
		double defaultRowHeight = this.sheetRecords.getDefaultRowHeight() / 20d;

		// Default column width is passed through without any unit conversion.
		double defaultColumnWidth = this.sheetRecords.getDefaultColumnWidth();

		sheetFormat.defaultRowHeight = defaultRowHeight;
		sheetFormat.defaultColWidth = defaultColumnWidth;
		sheetFormat.zeroHeight = this.sheetRecords.isZeroHeight();
		sheetFormat.thickTop = this.sheetRecords.isThickTop();
		sheetFormat.thickBottom = this.sheetRecords.isThickBottom();
	}

	private void writeColumns() {
		int colCount = this.sheetRecords.getColumnInfos().getCount();
		// The cols element is emitted only when at least one column-info record exists; each
		// record becomes one col element.
		if (colCount > 0) {
			CT_Cols cols = new CT_Cols();
			cols.setTagName("cols");
			this.worksheet.addMember(cols);

			for (int i = 0; i < colCount; i++) {
				CT_Col col = new CT_Col();
				col.setTagName("col");
				cols.addMember(col);

				ColumnInfoRecord colInfo = this.sheetRecords.getColumnInfos()
						.getColumnInfo(i);

				// .xls keeps no best-fit flag that POI shows.
				col.bestFit = false;
				col.style = (long) colInfo.getXFIndex();
				col.collapsed = colInfo.getCollapsed();
				col.hidden = colInfo.getHidden();
				// xls column bounds are 0-based, xlsx min and max are 1-based and inclusive, so a
				// record for columns 0..3 becomes min 1, max 4.
				col.max = (long) (colInfo.getLastColumn() + 1);
				col.min = (long) (colInfo.getFirstColumn() + 1);
				col.outlineLevel = (short) colInfo.getOutlineLevel();

				// xlsx uses character counts while xls stores it as 1/256ths
				// of a character width
				col.width = colInfo.getColumnWidth() / 256d;
			}
		}
	}

	private void writeSheetData() {
		CT_SheetData data = new CT_SheetData();
		data.setTagName("sheetData");

		this.worksheet.addMember(data);

		int firstRow = this.rowTable.getFirstRowNum();
		int lastRow = this.rowTable.getLastRowNum();

		// Row bounds are inclusive; rows that are null inside that span are skipped, so gaps
		// produce no row element.
		for (int i = firstRow; i <= lastRow; i++) {
			Row row = this.rowTable.getRow(i);

			if (row != null) {
				CT_Row rowEt = new CT_Row();
				rowEt.setTagName("row");
				data.addMember(rowEt);

				writeRow(rowEt, row);
			}
		}
	}

	private void writeRow(CT_Row rowEtXml, Row row) {
		int firstCell = row.getFirstCellNum();
		int lastCell = row.getLastCellNum();

		RowRecord rowRecord = row.getRowRecord();

		// Row numbers are 0-based in the record and 1-based in xlsx, so row 0 is written as r="1".
		rowEtXml.r = (long) (rowRecord.getRowNumber() + 1);
		rowEtXml.customHeight = rowRecord.getBadFontHeight();
		// The flags beside the format index: thick top (0x1000), thick bottom (0x2000), phonetic (0x4000).
		rowEtXml.ph = (rowRecord.getXFIndex() & 0x4000) != 0;
		rowEtXml.thickBot = (rowRecord.getXFIndex() & 0x2000) != 0;
		rowEtXml.thickTop = (rowRecord.getXFIndex() & 0x1000) != 0;
		rowEtXml.collapsed = rowRecord.getColapsed();
		rowEtXml.customFormat = rowRecord.getFormatted();
		rowEtXml.hidden = rowRecord.getZeroHeight();

		// convert from 1/20th points to points
		rowEtXml.ht = rowRecord.getHeight() / 20d;

		rowEtXml.outlineLevel = rowRecord.getOutlineLevel();

		// Only the low 12 bits hold the style index; the upper bits are the flags read above.
		short xfIndex = (short) (rowRecord.getXFIndex() & 0xFFF);
		StyleRecord styleRecord = this.styleTable.getStyleRecord(xfIndex);

		// With no style record for that index the row style is 0; otherwise s is that record's
		// position in the workbook's style list.
		if (styleRecord == null) {
			rowEtXml.s = (long) (0);
		} else {
			List<StyleRecord> styles = this.styleTable.getStyleRecords();
			rowEtXml.s = (long) (styles.indexOf(styleRecord));
		}

		// No cells?
		if (firstCell != -1) {
			for (int i = firstCell; i <= lastCell; i++) {
				Cell cell = row.getCell(i);

				if (cell != null) {
					CT_Cell cellEt = new CT_Cell();
					cellEt.setTagName("c");
					rowEtXml.addMember(cellEt);

					writeCell(cellEt, cell);
				}
			}
		}
	}

	private void writeCell(CT_Cell cellEtXml, Cell cell) {
		// Reference, style and type are set before the empty check, so a cell with no text still
		// gets a c element, only without v.
		cellEtXml.r = getCellReference(cell.getRowIndex(), cell.getColumnIndex());
		cellEtXml.s = (long) (cell.getXFIndex());
		cellEtXml.t = getCellTypeName(cell);

		// Formula cells are rendered here by their cached result type, so cellText is the result
		// text, not the formula.
		String cellText = getCellText(cell, true, false);

		// Empty values aren't added
		if (cellText == null || cellText == "") {
			return;
		}

		stringType v = new stringType();
		v.setTagName("v");

		switch (cell.getCellType()) {
		case 0: // numeric
			// The value is the formatter's text, which for a date-formatted cell is the formatted
			// date.
			v.unnamed = cellText;
			break;
		case 1: // string
			// A string cell stores the position of its text in the shared string table instead of
			// the text.
			writeSharedStringCell(cellEtXml, cell, v);
			break;
		case 2: // formula
			// The f element is appended before v, so the cell holds the formula and then its
			// cached result.
			writeFormula(cellEtXml, cell);
			v.unnamed = cellText;
			break;
		case 3: // blank
			v.unnamed = "";
			break;
		case 4: // boolean, stored as 1 or 0
			// The boolean is written here as 1 or 0, not as the true/false text that getCellText
			// returns.
			v.unnamed = cell.getBooleanCellValue() ? "1" : "0";
			break;
		case 5: // error, stored as its text (#DIV/0!, ...)
			v.unnamed = cellText;
			break;
		default:
			v.unnamed = "";
			break;
		}

		cellEtXml.addMember(v);
	}

	/**
	 * Rebuilds the cell's rich text as a UnicodeString and finds it in the workbook's shared
	 * strings through List.indexOf, which uses equals; if no equal entry exists the written index
	 * is -1.
	 */
	private void writeSharedStringCell(CT_Cell cellEt, Cell cell, stringType v) {
		RichText rt = cell.getRichStringCellValue();
		List<UnicodeString> sstList = this.styleTable.getSharedStringTable().getStrings();
		UnicodeString us = new UnicodeString(HSSFStyleGetter.getUnicodeString(rt.getUnicodeString()));
		int sstAddr = sstList.indexOf(us);

		v.unnamed = String.valueOf(sstAddr);

		// Strings with formatting runs also get an inline is element carrying the runs.
		if (us.hasFormatting()) {
			CT_Rst is = new CT_Rst();
			is.setTagName("is");
			cellEt.addMember(is);

			writeRichText(is, cellEt, us);
		}
	}

	/**
	 * Splits the string into r elements, one per formatting run; each run covers from its own
	 * start position to the next run's start, and the last run extends to the end. For example,
	 * "Hello world" with runs at 0 and 6 gives "Hello " and "world".
	 */
	private void writeRichText(CT_Rst is, CT_Cell cellEt, UnicodeString us) {
		List<FormatRun> formatRuns = us.getFormatRuns();

		// No runs?
		if (formatRuns == null || formatRuns.size() == 0) {
			return;
		}

		int firstRunIndent = formatRuns.get(0).getCharacterPos();

		// Check for first run
		if (firstRunIndent != 0) {
			// Add an initial text run that doesn't have applied formatting
			CT_RElt run = new CT_RElt();
			run.setTagName("r");
			is.addMember(run);

			writeRunText(run, us, 0, firstRunIndent);
		}

		// Write out each run, and its associated text
		for (int i = 0; i < formatRuns.size(); i++) {
			CT_RElt run = new CT_RElt();
			run.setTagName("r");
			is.addMember(run);

			FormatRun currentFormatRun = formatRuns.get(i);
			writeRunProperties(run, currentFormatRun, us, is);

			int index = currentFormatRun.getCharacterPos();

			// Is this the last one?
			if (i != formatRuns.size() - 1) {
				// The end index is exclusive, so the next run's start character is not repeated.
				writeRunText(run, us, index, formatRuns.get(i + 1).getCharacterPos());
			} else {
				writeRunText(run, us, index, us.getString().length());
			}
		}
	}

	/**
	 * Uses String.substring, so end is exclusive; positions beyond the string length or decreasing
	 * positions throw, and the exception ends up in write's catch.
	 */
	private void writeRunText(CT_RElt run, UnicodeString us, int startIndex,
			int endIndex) {
		stringType t = new stringType();
		t.setTagName("t");
		t.unnamed = us.getString().substring(startIndex, endIndex);

		run.addMember(t);
	}

	/**
	 * Builds the rPr element from the workbook font that the run's font index points to; font
	 * name, charset, family and size are always written, the other properties only when set.
	 */
	private void writeRunProperties(CT_RElt run, FormatRun currentFormatRun,
			UnicodeString us, CT_Rst is) {
		if (currentFormatRun == null) {
			return;
		}

		CT_RPrElt rPr = new CT_RPrElt();
		rPr.setTagName("rPr");
		run.addMember(rPr);

		// Font applied to this run
		short itcsIndex = currentFormatRun.getFontIndex();
		Font font = this.workbook.getFontAt(itcsIndex);

		CT_FontName rFont = new CT_FontName();
		rFont.setTagName("rFont");
		rFont.val = font.getFontName();
		rPr.addMember(rFont);

		int charset = font.getCharSet();
		CT_IntProperty charsetXml = new CT_IntProperty();
		charsetXml.setTagName("charset");
		charsetXml.val = charset;
		rPr.addMember(charsetXml);

		byte family = font.getFamily();
		CT_IntProperty familyXml = new CT_IntProperty();
		familyXml.setTagName("family");
		familyXml.val = (int) (family);
		rPr.addMember(familyXml);

		// Bold is written only for a weight of exactly 700; any other weight produces no b
		// element.
		if (font.getBoldWeight() == 700) {
			CT_BooleanProperty b = new CT_BooleanProperty();
			b.setTagName("b");
			rPr.addMember(b);
		}

		if (font.isItalic()) {
			CT_BooleanProperty i = new CT_BooleanProperty();
			i.setTagName("i");
			rPr.addMember(i);
		}

		if (font.isStrikeout()) {
			CT_BooleanProperty i = new CT_BooleanProperty();
			i.setTagName("strike");
			rPr.addMember(i);
		}

		if (font.isOutline()) {
			CT_BooleanProperty outline = new CT_BooleanProperty();
			outline.setTagName("outline");
			rPr.addMember(outline);
		}

		if (font.isShadow()) {
			CT_BooleanProperty shadow = new CT_BooleanProperty();
			shadow.setTagName("shadow");
			rPr.addMember(shadow);
		}

		short idx = font.getColor();

		// Color index 0 produces no color element; any other index is looked up in the palette and
		// written as the hexadecimal text of its int value, without zero padding.
		if (idx != 0) {
			Palette palette = this.workbook.getPalette();
			CT_Color color = new CT_Color();
			color.setTagName("color");
			color.rgb = Integer.toHexString(HSSFColor
					.ColorToInt(palette.getColor((int) idx)));
			rPr.addMember(color);
		}

		CT_FontSize size = new CT_FontSize();
		size.setTagName("sz");
		// The point size is widened to double for the sz value.
		size.val = (double) (font.getFontHeightInPoints());
		rPr.addMember(size);

		byte underline = font.getUnderline();

		if (underline != 0) {
			CT_UnderlineProperty u = new CT_UnderlineProperty();
			u.setTagName("u");

			// Codes 1, 2, 33 and 34 map to named styles; any other nonzero code still adds a u
			// element, with val left unset.
			if (underline == 1) {
				u.val = "single";
			} else if (underline == 2) {
				u.val = "double";
			} else if (underline == 33) {
				u.val = "singleAccounting";
			} else if (underline == 34) {
				u.val = "doubleAccounting";
			}

			rPr.addMember(u);
		}

		short scheme = font.getScheme();

		if (scheme != 0) {
			CT_FontScheme s = new CT_FontScheme();
			s.setTagName("scheme");

			// Scheme 1 is major and 2 is minor; any other nonzero value adds a scheme element with
			// val unset.
			if (scheme == 1) {
				s.val = "major";
			} else if (scheme == 2) {
				s.val = "minor";
			}

			rPr.addMember(s);
		}
	}

	private void writeFormula(CT_Cell cellEt, Cell cell) {
		String cellFormula = cell.getCellFormula();

		// Only non-null formula text produces an f element; it is written without a leading "=".
		if (cellFormula != null) {
			CT_CellFormula f = new CT_CellFormula();
			f.setTagName("f");
			cellEt.addMember(f);

			f.unnamed = cellFormula;
		}
	}

	/**
	 * Returns the display text of a cell; a null cell or an unknown type gives an empty string.
	 * With renderNumeric, formula cells are switched to their cached result type, so the formula
	 * case runs only when renderNumeric is false, and useFormulaText then picks getFormulaText
	 * over getCellFormula, both prefixed with "=".
	 */
	private String getCellText(Cell cell, boolean renderNumeric,
			boolean useFormulaText) {
		String valueText = "";

		if (cell != null) {
			int cellType = cell.getCellType();

			// Formula cells are rendered by their cached result type
			if (cellType == 2 && renderNumeric) {
				cellType = cell.getCachedFormulaResultType();
			}

			switch (cellType) {
			case 0: // numeric
				CellTextFormatter textFormatter = new CellTextFormatter();
				// Date-formatted numbers go through the date formatter; all other numbers use the
				// numeric formatter.
				if (DateUtil.isCellDateFormatted(cell)) {
					valueText = textFormatter.formatDateValue(cell);
				} else {
					valueText = textFormatter.formatNumericValue(cell);
				}
				break;
			case 1: // string
				valueText = cell.getRichStringCellValue().toString();
				break;
			case 2: // formula
				valueText = useFormulaText ? ("=" + cell.getFormulaText())
						: ("=" + cell.getCellFormula());
				break;
			case 3: // blank
				valueText = "";
				break;
			case 4: // boolean
				valueText = cell.getBooleanCellValue() ? "true" : "false";
				break;
			case 5: // error
				// Error codes become their Excel text through ErrorEval.getText.
				valueText = ErrorEval.getText(cell.getErrorCellValue());
				break;
			default:
				valueText = "";
				break;
			}
		}

		return valueText;
	}

	/**
	 * Converts a 0-based row index to its 1-based label, e.g. 0 gives "1".
	 */
	private String getRowNumberText(int rowIndex) {
		return Integer.toString(rowIndex + 1);
	}

	/**
	 * @param rowIndex
	 *            0-based index of row
	 * @param colIndex
	 *            0-based index of column
	 */
	private String getCellReference(int rowIndex, int colIndex) {
		String rowNumberPortion = getRowNumberText(rowIndex);
		String colLettersPortion = getColumnLetters(colIndex);
		return colLettersPortion + rowNumberPortion;
	}

	/**
	 * @param colIndex
	 *            zero based column index
	 */
	private String getColumnLetters(int colIndex) {
		if (colIndex >= 26) {
			StringBuilder sb = new StringBuilder();
			int index = colIndex;

			// Subtracting 1 after each division is what makes "AA" follow "Z" instead of "BA".
			while (index >= 0) {
				int cnt = index % 26;
				sb.insert(0, (char) ((int) 'A' + cnt));
				index = (index / 26) - 1;
			}

			return sb.toString();
		} else {
			// Single letter, no StringBuilder needed
			return Character.toString((char) ((int) 'A' + colIndex));
		}
	}

	/**
	 * Maps the cell type code to the xlsx t attribute: numeric n, boolean b, error e, formula str;
	 * string, blank and unknown codes are written as s.
	 */
	private String getCellTypeName(Cell cell) {
		String typeName = "s";

		switch (cell.getCellType()) {
		case 0: // numeric
			typeName = "n";
			break;
		case 1: // string
			typeName = "s";
			break;
		case 2: // formula
			typeName = "str";
			break;
		case 3: // blank
			typeName = "s";
			break;
		case 4: // boolean
			typeName = "b";
			break;
		case 5: // error
			typeName = "e";
			break;

		default:
			break;
		}

		return typeName;
	}

	private void writeMergeCells() {
		int mergedRegionCount = this.sheetRecords.getNumMergedRegions();

		if (mergedRegionCount > 0) {
			CT_MergeCells mergedRegions = new CT_MergeCells();
			mergedRegions.setTagName("mergeCells");
			this.worksheet.addMember(mergedRegions);
			// count equals the number of mergeCell children written below.
			mergedRegions.count = (long) (mergedRegionCount);

			for (int i = 0; i < mergedRegionCount; i++) {
				CT_MergeCell mergedRegion = new CT_MergeCell();
				mergedRegion.setTagName("mergeCell");
				mergedRegions.addMember(mergedRegion);

				// Each merged region is written as its A1 range text, e.g. "A1:B2".
				mergedRegion.ref = this.sheetRecords.getMergedRegionAt(i).formatAsString();
			}
		}
	}

	/**
	 * Writes one hyperlink element per HYPERLINK record, covering that record's cell range. Links
	 * inside the document store their text mark in location; any other link gets the r:id of a
	 * hyperlink relationship whose target equals the record's label, and stays without an id if
	 * none matches. An exception is printed, and links appended before it remain in the output.
	 */
	private void writeHyperlinks() {
		try{
			List hyperlinks = this.sheetRecords.getHyperlinks();
			if (hyperlinks == null || hyperlinks.size() == 0)
				return;
	
			CT_Hyperlinks links = new CT_Hyperlinks();
			links.setTagName("hyperlinks");
			this.worksheet.addMember(links);
	
			for (int lk = 0; lk < hyperlinks.size(); lk++) {
				HyperlinkRecord hr = (HyperlinkRecord) hyperlinks.get(lk);
				String ref = new CellRangeAddress(hr.getFirstRow(), hr.getLastRow(), hr.getFirstColumn(),
						hr.getLastColumn()).formatAsString();
				CT_Hyperlink hlink = new CT_Hyperlink();
				hlink.setTagName("hyperlink");
				hlink.ref = ref;
				hlink.display = hr.getLabel();
				if (hr.isDocumentLink()) // local reference within the document
				hlink.location = hr.getTextMark();
				else // a URL to an external resource
				{
					String displayText = hr.getLabel();
					Relationship[] rels = this.relationships
							.findByType(new URI(
									"http://schemas.openxmlformats.org/officeDocument/2006/relationships/hyperlink"));
					for (Relationship r : rels)
						if (r.getTarget().equals(displayText)) {
							hlink.id = r.getId();
						}
				}
				links.addMember(hlink);
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}

	/**
	 * Print options are always emitted, carrying only the print gridlines and headings flags.
	 */
	private void writePrintOptions() {
		CT_PrintOptions print = new CT_PrintOptions();
		print.setTagName("printOptions");

		this.worksheet.addMember(print);

		print.gridLines = this.rowTable.isPrintGridlines();
		print.headings = this.rowTable.isPrintHeadings();
	}

	private void writePageMargins() {
		CT_PageMargins margins = new CT_PageMargins();
		margins.setTagName("pageMargins");
		this.worksheet.addMember(margins);

		PageSettingsBlock psb = this.sheetRecords.getPageSettings();
		// Margin codes run 0 left, 1 right, 2 top, 3 bottom; the values are copied without
		// conversion.
		double left = psb.getMargin((short) 0);
		double top = psb.getMargin((short) 2);
		double right = psb.getMargin((short) 1);
		double bottom = psb.getMargin((short) 3);

		HeaderFooter hf = this.rowTable.getHeaderFooter();
		// Header and footer margins come from the sheet's header/footer object, not from the page
		// settings block.
		double footer = hf.getFooterMargin();
		double header = hf.getHeaderMargin();

		margins.left = left;
		margins.top = top;
		margins.right = right;
		margins.bottom = bottom;
		margins.footer = footer;
		margins.header = header;
	}

	private void writeDrawing() {
		final HSSFPatriarch shapeContainer = this.rowTable.getShapeContainer();
		// A drawing element is written only when the shape container exists and holds at least one
		// child, the same condition writeDrawingPart uses.
		boolean hasDrawing = shapeContainer != null
				&& shapeContainer.getChildren().iterator().hasNext();

		if (!hasDrawing) {
			return;
		}

		CT_Drawing drawing = new CT_Drawing();
		drawing.setTagName("drawing");

		this.worksheet.addMember(drawing);

		try {
			// This target string must match the one writeDrawingPart passes to addPart, or the
			// lookup below finds no id.
			String drawingUri = "../drawings/drawing" + this.sheetIndex
					+ ".xml";

			final Relationship[] rels = this.relationships
					.findByType(new URI(
							"http://schemas.openxmlformats.org/officeDocument/2006/relationships/drawing"));

			for (Relationship r : rels)
				if (r.getTarget().equals(drawingUri)) {
					drawing.id = r.getId();
				}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void writeTableParts() {
		// One tablePart is written per table record, with count set to the number of records.
		ArrayList<TableRecord> tables = this.sheetRecords.getTables();

		if (tables == null || tables.size() == 0)
			return;

		CT_TableParts tableParts = new CT_TableParts();
		tableParts.setTagName("tableParts");
		this.worksheet.addMember(tableParts);
		tableParts.count = (long) (tables.size());

		for (int i = 0; i < tableParts.count; i++) {
			CT_TablePart tablePart = new CT_TablePart();
			tablePart.setTagName("tablePart");

			try {
				// Each table part's id is looked up by a relationship target built from
				// tableIndex.
				String tableUri = "../tables/table" + this.tableIndex
						+ ".xml";
				Relationship[] rels = this.relationships
						.findByType(new URI(
								"http://schemas.openxmlformats.org/officeDocument/2006/relationships/table"));
				for (Relationship r : rels)
					if (r.getTarget().equals(tableUri)) {
						tablePart.id = r.getId();
					}

			} catch (Exception ex) {
				ex.printStackTrace();
			}

			tableParts.addMember(tablePart);
		}
	}

	@Override
	public String getFileName() {
		// For example, sheetIndex 1 gives "sheet1.xml".
		return "sheet" + this.sheetIndex + ".xml";
	}
	
	
	@Override
	public String getRelationshipType() {
		return RelationshipTypes.getUri("worksheet");
	}

	protected String getContentType() {
		return "application/vnd.openxmlformats-officedocument.spreadsheetml.worksheet+xml";
	}

	/**
	 * records is stored first because the helper methods below write through it; relationships are
	 * written last so that parts added by earlier helpers are included. Failures inside the
	 * helpers are only printed, and the result is always true.
	 */
	public boolean writeTo(PackageWriter records) {
		this.records = records;
		writeDrawingPart();
		writePivotTables();
		writeExternalLinks();
		writeCustomProperties();
		writeVbaProject();
		writeCommentsPart();
		writeRelationships(this.relationships, this.records);
		
		return true;
	}

	/**
	 * Serializes the sheet's drawing into an in-memory buffer through a fresh indenting
	 * serializer, which replaces the serializer field. The DrawingWriter first saves its own parts
	 * into the package, then writes its XML; the part is registered under the same relative target
	 * that writeDrawing looks up. The buffer is stored as xl/drawings/drawingN.xml and given a
	 * content-type override with a leading slash.
	 */
	private void writeDrawingPart() {
		final HSSFPatriarch shapeContainer = this.rowTable.getShapeContainer();
		boolean hasDrawing = shapeContainer != null && shapeContainer.getChildren().size() > 0;
		if (hasDrawing) {
			try{
				ByteArrayOutputStream output = new ByteArrayOutputStream();
				serializer = Xml.newSerializer();
				serializer.setOutput(output, "UTF-8");
				serializer.setFeature(
				        "http://xmlpull.org/v1/doc/features.html#indent-output", true);
				
				DrawingWriter writer = new DrawingWriter(workbook.getWorkbook(), sheetIndex);
				writer.save(this.records);
				writer.serialize(this.serializer);
				this.addPart(writer, "../drawings/drawing" + sheetIndex + ".xml"); 
				
				String drawingDir = "xl/drawings/drawing" + sheetIndex + ".xml";	            
				
				this.records.putEntry(drawingDir, output);
	            
	            String contentType = writer.getContentType();
	            ContentType2 contentOverride = new ContentType2(contentType);
	            this.records.addOverride("/" + drawingDir, contentOverride);
			}catch(Exception ex){
				ex.printStackTrace();
			}
		}
	}

	private void writePivotTables() {
		
	}

	private void writeExternalLinks() {
		
	}

	private void writeCustomProperties() {
		
	}

	private void writeVbaProject() {
		
	}

	/**
	 * Runs only when the sheet has at least one comment. It follows the same steps as
	 * writeDrawingPart: buffer the XML, let the writer store its own parts, register the relative
	 * target, then store the entry as xl/commentsN.xml with a content-type override.
	 */
	private void writeCommentsPart() {
		if (this.rowTable.getCommentCount() > 0)
		try{
			ByteArrayOutputStream output = new ByteArrayOutputStream();
			serializer = Xml.newSerializer();
			serializer.setOutput(output, "UTF-8");
			serializer.setFeature(
			        "http://xmlpull.org/v1/doc/features.html#indent-output", true);
			
			RelationshipLookup writer = new RelationshipLookup(workbook, sheetIndex);
			writer.writeTo(this.records);
			writer.write(this.serializer);
			this.addPart(writer, "../comments" + sheetIndex + ".xml"); 
			
			String drawingDir = "xl/comments" + sheetIndex + ".xml";	            
			
			this.records.putEntry(drawingDir, output);
            
            String contentType = writer.getContentType();
            ContentType2 contentOverride = new ContentType2(contentType);
            this.records.addOverride("/" + drawingDir, contentOverride);
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
}
