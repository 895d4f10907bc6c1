/*
 * Converts one HSSF sheet's records into SpreadsheetML worksheet XML and writes the sheet's
 * drawing and comments parts into the package. write builds a CT_Worksheet tree by calling one
 * helper per top-level element, each appending its element to the shared root. It then serializes
 * the tree. Cells get A1 references, a type code and a value, and string cells point into the
 * workbook's shared string table by index. save writes the drawing and comments parts into memory
 * buffers, registers them with addPart, and then writes the relationships. The drawing, hyperlink
 * and table references in the worksheet get their ids only from relationships already present in
 * the inherited packageRelationships when write runs.
 */
package com.lanrobex.office.excel.xlsx.parts;

import android.util.Xml;

import com.lanrobex.office.opc.sml.CT_BooleanProperty;
import com.lanrobex.office.opc.sml.CT_Cell;
import com.lanrobex.office.opc.sml.CT_CellFormula;
import com.lanrobex.office.opc.sml.CT_Col;
import com.lanrobex.office.opc.sml.CT_Color;
import com.lanrobex.office.opc.sml.CT_Cols;
import com.lanrobex.office.opc.sml.CT_Drawing;
import com.lanrobex.office.opc.sml.CT_FontName;
import com.lanrobex.office.opc.sml.CT_FontSize;
import com.lanrobex.office.opc.sml.CT_Hyperlink;
import com.lanrobex.office.opc.sml.CT_Hyperlinks;
import com.lanrobex.office.opc.sml.CT_IntProperty;
import com.lanrobex.office.opc.sml.CT_LegacyDrawing;
import com.lanrobex.office.opc.sml.CT_MergeCell;
import com.lanrobex.office.opc.sml.CT_MergeCells;
import com.lanrobex.office.opc.sml.CT_PageMargins;
import com.lanrobex.office.opc.sml.CT_PageSetup;
import com.lanrobex.office.opc.sml.CT_PrintOptions;
import com.lanrobex.office.opc.sml.CT_RElt;
import com.lanrobex.office.opc.sml.CT_RPrElt;
import com.lanrobex.office.opc.sml.CT_Row;
import com.lanrobex.office.opc.sml.CT_Rst;
import com.lanrobex.office.opc.sml.CT_Selection;
import com.lanrobex.office.opc.sml.CT_SheetData;
import com.lanrobex.office.opc.sml.CT_SheetDimension;
import com.lanrobex.office.opc.sml.CT_SheetFormatPr;
import com.lanrobex.office.opc.sml.CT_SheetView;
import com.lanrobex.office.opc.sml.CT_SheetViews;
import com.lanrobex.office.opc.sml.CT_TablePart;
import com.lanrobex.office.opc.sml.CT_TableParts;
import com.lanrobex.office.opc.sml.CT_UnderlineProperty;
import com.lanrobex.office.opc.sml.CT_VerticalAlignFontProperty;
import com.lanrobex.office.opc.sml.CT_Worksheet;
import com.lanrobex.office.opc.xsd.stringType;
import com.lanrobex.office.excel.xlsx.openxml.types.ContentType2;
import com.lanrobex.office.excel.xlsx.openxml.types.Relationship;

import java.io.ByteArrayOutputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.hssf.model.InternalSheet;
import org.apache.poi.hssf.model.InternalWorkbook;
import org.apache.poi.hssf.record.ColumnInfoRecord;
import org.apache.poi.hssf.record.DimensionsRecord;
import org.apache.poi.hssf.record.HyperlinkRecord;
import org.apache.poi.hssf.record.RowRecord;
import org.apache.poi.hssf.record.SelectionRecord;
import org.apache.poi.hssf.record.StyleRecord;
import org.apache.poi.hssf.record.TableRecord;
import org.apache.poi.hssf.record.WindowTwoRecord;
import org.apache.poi.hssf.record.aggregates.PageSettingsBlock;
import org.apache.poi.hssf.record.common.UnicodeString;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFDataFormatter;
import org.apache.poi.hssf.usermodel.HSSFDateUtil;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFPalette;
import org.apache.poi.hssf.usermodel.HSSFPatriarch;
import org.apache.poi.hssf.usermodel.HSSFPrintSetup;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.CellRangeAddress8Bit;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.ss.formula.eval.ErrorEval;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.util.IntMapper;
import org.xmlpull.v1.XmlSerializer;

/**
 * Each instance handles a single sheet. The CT tree is rebuilt on every write call, while save
 * adds this sheet's dependent parts and relationships to the given package writer.
 */
public class WorksheetWriter extends Part {

	/**
	 * Record-level view of the sheet, reached through the sheet's _sheet field: dimensions, window
	 * settings, column info, merges, hyperlinks and tables.
	 */
	private InternalSheet internalSheet;

	/**
	 * Record-level workbook, used for the shared string table and for the style record list that
	 * row styles index into.
	 */
	private InternalWorkbook internalWorkbook;

	private ArrayList<String> stringList = new ArrayList<String>();

	private HSSFSheet sheet;

	/**
	 * Number used in this part's file name and in the drawing and comments paths, so sheet 3 gives
	 * sheet3.xml, drawing3.xml and comments3.xml.
	 */
	private int sheetIndex;

	/**
	 * High-level workbook, used to look up fonts by index and to read the custom palette when
	 * writing rich-text run properties.
	 */
	private HSSFWorkbook workbook;

	/**
	 * Root of the element tree. write assigns it before any helper runs, and every write helper
	 * appends to it, so the helpers need write to have set it first.
	 */
	private CT_Worksheet worksheet;

	/**
	 * First number for table part file names; the i-th table of this sheet is looked up as
	 * table(tableIndex + i).xml.
	 */
	private int tableIndex;

	private int printerSettingsIndex;

	private int vmlIndex;

	/**
	 * Package being written. save sets it, and the drawing and comments part helpers use it to add
	 * their streams and content-type overrides.
	 */
	private PackageWriter packageWriter;

	/**
	 * Only stores references; no record is read until write or save is called.
	 */
	public WorksheetWriter(HSSFWorkbook workbook, HSSFSheet sheet,
			int sheetIndex) {

		super();

		this.setPartPath("/xl/worksheets");
		this.sheetIndex = sheetIndex;
		this.workbook = workbook;
		this.sheet = sheet;
		// The internal objects are taken once here, so this writer reads the same record objects
		// that the given sheet and workbook hold.
		this.internalWorkbook = this.workbook.workbook;
		this.internalSheet = this.sheet._sheet;
	}

	@Override
	public void write(XmlSerializer xmlSerializer) {
		try {

			// A new root on each call keeps repeated write calls from collecting elements from
			// earlier runs.
			this.worksheet = new CT_Worksheet();
			worksheet.setTagName("worksheet");

			xmlSerializer.startDocument("UTF-8", true);

			// The tree must be complete before serialization; serialize walks the members in the
			// order the helpers added them.
			writeSheetBody(worksheet, xmlSerializer);

			worksheet.serialize(worksheet, xmlSerializer, worksheet.getTagName());

			xmlSerializer.endDocument();

		} catch (Exception e) {
			// Any exception is printed and write returns normally, leaving whatever the serializer
			// had already produced.
			e.printStackTrace();
		}

	}

	private void writeSheetBody(CT_Worksheet worksheetDocument,
			XmlSerializer xmlSerializer) {

		// element order follows the worksheet schema
		writeDimension();

		writeSheetViews();

		writeSheetFormatPr();

		writeCols();

		writeSheetData();

		writeMergeCells();

		writeHyperlinks();

		writePrintOptions();

		writePageMargins();

		writeDrawing();

		writeTableParts();

	}

	private void unusedSlotG() {

	}

	/**
	 * Converts the dimensions record to CT_xx
	 */
	private void writeDimension() {
		CT_SheetDimension ct = new CT_SheetDimension();
		ct.setTagName("dimension");
		// The element joins the tree before ref is set; the tree keeps the object itself, so the
		// later assignment still reaches the output.
		worksheet.addMember(ct);

		DimensionsRecord dimensionsRecord = this.internalSheet
				.getDimensionsRecord();

		int firstRow = dimensionsRecord.getFirstRow();
		short firstCol = dimensionsRecord.getFirstCol();
		// The record's last row and last column are one past the last used index, so 1 is
		// subtracted, and Math.max keeps the range from ending before it starts. Example: rows 0
		// to 10 and columns 0 to 3 in the record give rows 0 to 9 and columns 0 to 2, formatted as
		// A1:C10.
		int lastRow = Math.max(firstRow, dimensionsRecord.getLastRow() - 1);
		short lastCol = (short) Math.max(firstCol, dimensionsRecord.getLastCol() - 1);

		CellRangeAddress range = new CellRangeAddress(firstRow, lastRow,
				firstCol, lastCol);
		ct.ref = range.formatAsString();

	}

	private void writeSheetViews() {

		// Exactly one sheetView is written inside sheetViews, and it is bound to workbook view 0.
		CT_SheetViews sheetViews = new CT_SheetViews();
		sheetViews.setTagName("sheetViews");
		this.worksheet.addMember(sheetViews);

		this.writeSheetView(sheetViews);

	}

	/**
	 * Converts the window two record to CT_Xxx
	 * 
	 * @param sheetViews
	 */
	private void writeSheetView(CT_SheetViews sheetViews) {
		CT_SheetView sheetView = new CT_SheetView();
		sheetView.setTagName("sheetView");
		sheetViews.addMember(sheetView);

		WindowTwoRecord windowTwoRecord = this.internalSheet.getWindowTwo();

		sheetView.workbookViewId = 0L;
		// Each display flag is copied directly from the window record, with no defaults applied.
		sheetView.showFormulas = windowTwoRecord.getDisplayFormulas();
		sheetView.showGridLines = windowTwoRecord.getDisplayGridlines();
		sheetView.tabSelected = windowTwoRecord.getSelected();
		sheetView.showOutlineSymbols = windowTwoRecord.getDisplayGuts();
		sheetView.showRowColHeaders = windowTwoRecord
				.getDisplayRowColHeadings();
		sheetView.showZeros = windowTwoRecord.getDisplayZeros();
		sheetView.zoomScaleNormal = windowTwoRecord.getNormalZoom();

		// Chart sheets get a fixed top-left cell of A1 and no right-to-left flag. Other sheets
		// convert the record's zero-based top row and left column, so top row 4 and left column 2
		// give C5.
		if (!this.internalSheet.isChartSheet()) {
			sheetView.rightToLeft = windowTwoRecord.getArabic();
			String topLeftCell = getCellRef(windowTwoRecord.getTopRow(),
					windowTwoRecord.getLeftCol());
			sheetView.topLeftCell = topLeftCell;
		} else {
			sheetView.topLeftCell = "A1";
		}

	}

	/**
	 * Converts the selection record to CT_selection
	 * 
	 * @param sheetView
	 */
	private void writeSelection(CT_SheetView sheetView) {
		SelectionRecord selectionRecord = this.internalSheet.getSelection();
		int row = selectionRecord.getActiveCellRow();
		int col = selectionRecord.getActiveCellCol();
		CellRangeAddress8Bit[] cellRangeAddress8Bits = selectionRecord.field_6_refs;

		byte paneInt = selectionRecord.getPane();

		if (row == 0 && col == 0 && cellRangeAddress8Bits.length == 1) {

		} else {
			CT_Selection selection = new CT_Selection();
			selection.setTagName("selection");
			sheetView.addMember(selection);

			switch (paneInt) {
			case 0:
				selection.pane = "bottomRight";
				break;
			case 1:
				selection.pane = "topRight";
				break;
			case 2:
				selection.pane = "bottomLeft";
				break;
			case 3:
				selection.pane = "topLeft";
				break;
			}

			String activeCell = getCellRef(row, col);

			selection.activeCell = activeCell;
		}

	}

	private void unusedSlotQ() {

	}

	/**
	 * Converts the sheet format record to CT_sheetFormatPr
	 */
	private void writeSheetFormatPr() {
		CT_SheetFormatPr sheetFormatPr = new CT_SheetFormatPr();
		sheetFormatPr.setTagName("sheetFormatPr");
		this.worksheet.addMember(sheetFormatPr);

		// Row heights are stored in twentieths of a point, and dividing by 20.0 gives points, so
		// 300 becomes 15.0. The default column width is passed through unchanged.
		double defaultRowHeight = this.internalSheet.getDefaultRowHeight() / 20.0;
		double defaultColWidth = this.internalSheet.getDefaultColumnWidth();

		sheetFormatPr.defaultRowHeight = defaultRowHeight;
		sheetFormatPr.defaultColWidth = defaultColWidth;
		sheetFormatPr.zeroHeight = this.internalSheet.hasZeroHeight();

		sheetFormatPr.thickTop = this.internalSheet.hasThickTop();
		sheetFormatPr.thickBottom = this.internalSheet.hasThickBottom();

	}

	/**
	 * Converts the column info records to CT_Xxx
	 */
	private void writeCols() {
		// The count is the number of column-info records, each covering a run of columns. It is
		// not the number of columns in the sheet.
		int numColumns = this.internalSheet.getColInfos().getNumColumns();
		// No cols element is added when there are no column-info records.
		if (numColumns <= 0) {
			return;
		}

		CT_Cols cols = new CT_Cols();
		cols.setTagName("cols");
		this.worksheet.addMember(cols);

		for (int i = 0; i < numColumns; i++) {
			CT_Col col = new CT_Col();
			col.setTagName("col");
			cols.addMember(col);
			ColumnInfoRecord colInfoRec = this.internalSheet.getColInfos()
					.getColInfo(i);

			col.bestFit = colInfoRec.isBestFit();
			col.style = colInfoRec.getXFIndex();
			col.collapsed = colInfoRec.getCollapsed();
			col.hidden = colInfoRec.getHidden();
			// Record columns are zero-based and the output is one-based, so a record for columns 0
			// to 2 becomes min 1, max 3.
			col.max = colInfoRec.getLastColumn() + 1;
			col.min = colInfoRec.getFirstColumn() + 1;
			col.outlineLevel = (short) colInfoRec.getOutlineLevel();
			// Widths are stored in 1/256ths of a character width, so 2560 becomes 10.0.
			col.width = colInfoRec.getColumnWidth() / 256.0;
		}

	}

	/**
	 * Converts the cells from the rows into CT_xx and builds the tree
	 */
	private void writeSheetData() {

		// sheetData is added even when the sheet has no rows, so the element is always present.
		CT_SheetData ctSheetData = new CT_SheetData();
		ctSheetData.setTagName("sheetData");
		this.worksheet.addMember(ctSheetData);

		int firstRowNum = this.sheet.getFirstRowNum();
		int lastRowNum = this.sheet.getLastRowNum();

		// Both bounds are inclusive. getRow returns null for row numbers with no row, and those
		// are skipped, so gaps produce no row element.
		for (int y = firstRowNum; y <= lastRowNum; y++) {
			HSSFRow row = this.sheet.getRow(y);
			if (row != null) {
				CT_Row ctRow = new CT_Row();
				ctRow.setTagName("row");
				ctSheetData.addMember(ctRow);

				writeRow(ctRow, row);
			}
		}

	}

	/**
	 * 
	 * @param ctRow
	 *            -- CT_xx object of the row
	 * @param row
	 *            -- hssfRow to be converted
	 */
	private void writeRow(CT_Row ctRow, HSSFRow row) {
		int firstCellNum = row.getFirstCellNum();
		short lastCellNum = row.getLastCellNum();
		RowRecord rowRecord = row.getRowRecord();

		// Record rows are zero-based and the output is one-based, so record row 0 becomes r=1.
		ctRow.r = rowRecord.getRowNumber() + 1;

		// customHeight takes the record's bad-font-height flag, and hidden below takes its
		// zero-height flag.
		ctRow.customHeight = rowRecord.getBadFontHeight();

		ctRow.ph = rowRecord.getPhonetic();

		ctRow.thickBot = rowRecord.getThickBottom();
		ctRow.thickTop = rowRecord.getThickTop();

		ctRow.collapsed = rowRecord.getColapsed();
		ctRow.customFormat = rowRecord.getFormatted();

		ctRow.hidden = rowRecord.getZeroHeight();

		// Same twentieths-of-a-point conversion as the default height, so 255 becomes 12.75.
		ctRow.ht = rowRecord.getHeight() / 20.0;

		ctRow.outlineLevel = rowRecord.getOutlineLevel();

		short attribute = rowRecord.getXFIndex();

		// The row's XF index selects a style record. The output s is that record's position in the
		// workbook's style record list, or 0 when no style record is found.
		StyleRecord styleRecord = this.internalWorkbook
				.getStyleRecord(attribute);
		if (styleRecord == null) {
			ctRow.s = 0L;
		} else {
			int indexOf = this.internalWorkbook.getStyleRecords().indexOf(
					styleRecord);
			ctRow.s = indexOf;

		}

		// A first cell number of -1 means the row has no cells. The row element is still written
		// with its attributes but without c children.
		if (firstCellNum != -1) {
			// Every index from first to last is tried, and getCell returns null where no cell
			// exists, so only existing cells produce a c element.
			for (int z = firstCellNum; z <= lastCellNum; z++) {
				HSSFCell cell = row.getCell(z);
				if (cell != null) {
					CT_Cell ctCell = new CT_Cell();
					ctCell.setTagName("c");
					ctRow.addMember(ctCell);

					writeCell(ctCell, cell);
				}
			}
		}

	}

	private void writeCell(CT_Cell ctCell, HSSFCell cell) {
		// The reference is built from the zero-based row and column, so row 1, column 27 gives
		// AB2.
		String cellRef = this.getCellRef(cell.getRowIndex(),
				cell.getColumnIndex());
		ctCell.r = cellRef;

		short xfIndex = cell.getCellStyleIndex();
		// Here s holds the cell's XF index directly, unlike the row's s, which is a position in
		// the style record list.
		ctCell.s = xfIndex;

		String typeCode = this.getCellTypeCode(cell);
		ctCell.t = typeCode;

		boolean formula = true;
		boolean formatted = false;
		// With formula set to true, getCellText reads formula cells by their cached result type,
		// so the text is the last computed value, not the formula.
		String cellText = this.getCellText(cell, formula, formatted);

		// Cells whose text comes back empty, such as blank cells, keep only their r, s and t
		// attributes and get no v element.
		if (cellText == null || cellText == "") {
			return;
		}

		stringType ctString = new stringType();
		ctString.setTagName("v");

		switch (cell.getCellType()) {
		case HSSFCell.CELL_TYPE_NUMERIC:
			// The raw double is written, not the formatted text, so 3 becomes "3.0" and 0.5 stays
			// "0.5".
			ctString.unnamed = String.valueOf(cell.getNumericCellValue());
			break;
		case HSSFCell.CELL_TYPE_STRING:
			// For strings, v holds an index into the shared string table rather than the text
			// itself.
			writeSharedString(ctCell, cell, ctString);
			break;
		case HSSFCell.CELL_TYPE_FORMULA:
			// The f element is added before v because the tree keeps insertion order and f must
			// come first. v then holds the cached result text, such as a formatted number or a
			// string.
			writeFormula(ctCell, cell);
			ctString.unnamed = cellText;
			break;
		case HSSFCell.CELL_TYPE_BLANK:
			ctString.unnamed = "";
			break;
		case HSSFCell.CELL_TYPE_BOOLEAN:
			// Booleans become 1 or 0 in v. The true or false text from getCellText is used here
			// only to decide that a value exists.
			ctString.unnamed = cell.getBooleanCellValue() ? "1" : "0";
			break;
		case HSSFCell.CELL_TYPE_ERROR:
			// Error cells carry the error's display text from ErrorEval, for example #DIV/0!.
			ctString.unnamed = cellText;
			break;
		default:
			ctString.unnamed = "";
			break;
		}

		ctCell.addMember(ctString);

	}

	private void writeSharedString(CT_Cell ctCell, HSSFCell cell,
			stringType ctString) {

		HSSFRichTextString richString = cell.getRichStringCellValue();

		IntMapper<UnicodeString> sst = this.internalWorkbook.getSst()
				.getSSTStrings();
		UnicodeString unicodeString = richString.getRawUnicodeString();

		// The cell's raw string is looked up in the workbook's shared string table, and its
		// position there becomes the v value.
		int index = sst.getIndex(unicodeString);

		ctString.unnamed = String.valueOf(index);

		// Rich strings also get an inline is element holding one r per format run. It is added to
		// the cell before v.
		if (unicodeString.isRichText()) {
			CT_Rst richText = new CT_Rst();
			richText.setTagName("is");
			ctCell.addMember(richText);
			writeRichText(richText, ctCell, unicodeString);

		}

	}

	private void writeRichText(CT_Rst richText, CT_Cell ctCell,
			UnicodeString unicodeString) {
		List<UnicodeString.FormatRun> formatRuns = unicodeString.getFormatRuns();
		int stringLength;
		int start, end;

		// With no format runs the is element stays empty.
		if (formatRuns == null || formatRuns.size() == 0) {
			return;
		}

		UnicodeString.FormatRun firstRun = formatRuns.get(0);

		// text before the first format run gets its own unformatted run
		if ((start = firstRun.getCharacterPos()) != 0) {
			CT_RElt firstRun2 = new CT_RElt();
			firstRun2.setTagName("r");
			richText.addMember(firstRun2);
			// Example: in "abcdefg" with the first run at 3, this adds a run covering positions 0
			// to 3, holding "abc", before the formatted runs.
			end = start;
			start = 0;

			writeRunText(firstRun2, unicodeString, start, end);
		}

		// Each run spans from its own start to the next run's start, and the last one runs to the
		// end of the string. For "Hello world" with runs at 0 and 6, the runs hold "Hello " and
		// "world".
		for (int i = 0; i < formatRuns.size(); i++) {

			CT_RElt run = new CT_RElt();
			run.setTagName("r");
			richText.addMember(run);

			UnicodeString.FormatRun formatRun = formatRuns.get(i);
			// Properties are added before the text, so each r holds rPr followed by t.
			writeRunProperties(run, formatRun, unicodeString, richText);

			start = formatRun.getCharacterPos();
			if (i != formatRuns.size() - 1) {
				end = formatRuns.get(i + 1).getCharacterPos();
			} else {
				stringLength = unicodeString.getString().length();
				end = stringLength;
			}

			writeRunText(run, unicodeString, start, end);

		}

	}

	private void writeRunText(CT_RElt run, UnicodeString unicodeString,
			int start, int end) {
		stringType text = new stringType();
		text.setTagName("t");

		// start is inclusive and end exclusive. Positions outside the string or out of order make
		// substring throw, and write's catch then prints the exception.
		String runText = unicodeString.getString().substring(start, end);
		text.unnamed = runText;

		run.addMember(text);

	}

	private void writeRunProperties(CT_RElt run, UnicodeString.FormatRun formatRun,
			UnicodeString ut, CT_Rst richText) {
		// The r element was already added by the caller, so a null run leaves it without rPr.
		if (formatRun == null) {
			return;
		}

		CT_RPrElt runProperties = new CT_RPrElt();
		runProperties.setTagName("rPr");
		run.addMember(runProperties);

		short formatIndex = formatRun.getFontIndex();
		// Every property below comes from the workbook font selected by the run's font index.
		HSSFFont font = this.workbook.getFontAt(formatIndex);

		// Name, charset, family and size are always written. The boolean styles, color, underline
		// and vertical alignment appear only when set on the font.
		CT_FontName fontName = new CT_FontName();
		fontName.setTagName("rFont");
		fontName.val = font.getFontName();
		runProperties.addMember(fontName);

		int charSet = font.getCharSet();
		CT_IntProperty charset = new CT_IntProperty();
		charset.setTagName("charset");
		charset.val = charSet;
		runProperties.addMember(charset);

		byte family = font.getFamily();
		CT_IntProperty ctFamily = new CT_IntProperty();
		ctFamily.setTagName("family");
		ctFamily.val = family;
		runProperties.addMember(ctFamily);

		// b is written only when the weight equals the bold constant; any other weight writes
		// nothing.
		if (font.getBoldweight() == HSSFFont.BOLDWEIGHT_BOLD) {
			CT_BooleanProperty bold = new CT_BooleanProperty();
			bold.setTagName("b");
			runProperties.addMember(bold);
		}

		if (font.getItalic()) {
			CT_BooleanProperty italic = new CT_BooleanProperty();
			italic.setTagName("i");
			runProperties.addMember(italic);
		}

		if (font.getStrikeout()) {
			CT_BooleanProperty strike = new CT_BooleanProperty();
			strike.setTagName("strike");
			runProperties.addMember(strike);
		}

		if (font.isOutline()) {
			CT_BooleanProperty ctOutline = new CT_BooleanProperty();
			ctOutline.setTagName("outline");
			runProperties.addMember(ctOutline);
		}

		if (font.isShadow()) {
			CT_BooleanProperty ctShadow = new CT_BooleanProperty();
			ctShadow.setTagName("shadow");
			runProperties.addMember(ctShadow);
		}

		short colorIndex = font.getColor();
		// A color index of 0 writes no color element. Otherwise the palette color is turned into
		// an int and written as lowercase hex through Integer.toHexString.
		if (colorIndex != 0) {
			HSSFPalette palette = this.workbook.getCustomPalette();
			CT_Color color = new CT_Color();
			color.setTagName("color");

			int colorToInt = HSSFColor.ColorToInt(palette
					.getColor((int) colorIndex));
			color.rgb = Integer.toHexString(colorToInt);

			runProperties.addMember(color);
		}

		CT_FontSize sz = new CT_FontSize();
		sz.setTagName("sz");
		sz.val = font.getFontHeightInPoints();
		runProperties.addMember(sz);

		byte underlineType = font.getUnderline();
		// The four known underline kinds map to their names. Any other value that is not none
		// still adds a u element, with val left unset.
		if (underlineType != HSSFFont.U_NONE) {
			CT_UnderlineProperty underline = new CT_UnderlineProperty();
			underline.setTagName("u");

			if (underlineType == HSSFFont.U_SINGLE) {
				underline.val = "single";
			} else if (underlineType == HSSFFont.U_DOUBLE) {
				underline.val = "double";
			} else if (underlineType == HSSFFont.U_SINGLE_ACCOUNTING) {
				underline.val = "singleAccounting";
			} else if (underlineType == HSSFFont.U_DOUBLE_ACCOUNTING) {
				underline.val = "doubleAccounting";
			}

			runProperties.addMember(underline);
		}

		short typeOffset = font.getTypeOffset();
		// Superscript and subscript map to their names. Any other offset that is not none still
		// adds vertAlign with val unset.
		if (typeOffset != HSSFFont.SS_NONE) {
			CT_VerticalAlignFontProperty vertAlign = new CT_VerticalAlignFontProperty();
			vertAlign.setTagName("vertAlign");
			if (typeOffset == HSSFFont.SS_SUPER) {
				vertAlign.val = "superscript";
			} else if (typeOffset == HSSFFont.SS_SUB) {
				vertAlign.val = "subscript";
			}
			runProperties.addMember(vertAlign);
		}
	}

	private void writeFormula(CT_Cell ctCell, HSSFCell cell) {
		// getCellFormula returns the formula text without a leading '=', and it is stored in f as
		// is.
		String formulaValue = cell.getCellFormula();
		if (formulaValue == null) {
			return;
		}

		CT_CellFormula formula = new CT_CellFormula();
		formula.setTagName("f");
		ctCell.addMember(formula);
		formula.unnamed = formulaValue;
	}

	/**
	 * Returns display text for any cell type: an empty string for a null cell, blank cells and
	 * unknown types, true or false for booleans, error text for errors.
	 */
	private String getCellText(HSSFCell cell, boolean formula, boolean formatted) {
		String text = "";

		if (cell != null) {
			int type = cell.getCellType();
			// With formula set, a formula cell takes its cached result type, so a formula
			// returning a number is formatted like a number cell.
			if (type == HSSFCell.CELL_TYPE_FORMULA && formula) {
				type = cell.getCachedFormulaResultType();
			}

			switch (type) {
			case HSSFCell.CELL_TYPE_FORMULA:
				if (formatted) {
					text = "=" + cell.getCellFormulaOrUserInputIfError();
				} else {
					text = "=" + cell.getCellFormula();
				}
				break;
			case HSSFCell.CELL_TYPE_STRING:
				text = cell.getRichStringCellValue().toString();
				break;
			case HSSFCell.CELL_TYPE_NUMERIC:
				// Date-formatted cells get date text from HSSFDataFormatter, and other numbers get
				// the number text their format produces.
				HSSFDataFormatter df = new HSSFDataFormatter();
				if (!HSSFDateUtil.isCellDateFormatted(cell)) {
					text = df.getFormattedNumberString(cell);
				} else {
					text = df.getFormattedDateString(cell);
				}
				break;
			case HSSFCell.CELL_TYPE_BOOLEAN:
				boolean booleanCellValue = cell.getBooleanCellValue();
				if (!booleanCellValue) {
					text = "false";
				} else {
					text = "true";
				}
				break;
			case HSSFCell.CELL_TYPE_ERROR:
				int errorCellValue = cell.getErrorCellValue();
				text = ErrorEval.getText(errorCellValue);
				break;

			case HSSFCell.CELL_TYPE_BLANK:
			default:
				text = "";
				break;
			}
		}
		return text;
	}

	/**
	 * Column letters followed by the one-based row, so (0, 0) gives A1 and (9, 2) gives C10.
	 */
	private String getCellRef(int row, int col) {
		String rowText = getRowNumberText(row);
		String columnText = getColumnLetters(col);
		return columnText + rowText;
	}

	private String getRowNumberText(int rowNumZeroBased) {
		int rowNumOneBased = rowNumZeroBased + 1;
		return Integer.toString(rowNumOneBased);
	}

	/**
	 * Converts a zero-based column index to letters in bijective base 26, where A is 0, Z is 25
	 * and AA is 26.
	 */
	private String getColumnLetters(int pColNum) {

		String cellLetter = "";
		int colNumber = pColNum;

		if (colNumber >= 26) {
			StringBuilder cellLetterBuilder = new StringBuilder();

			// Each step prepends the letter for the remainder, then subtracts 1 after dividing,
			// because no letter stands for zero. Example 27: 27 % 26 = 1 gives B, then 27 / 26 - 1
			// = 0 gives A, then 0 / 26 - 1 = -1 stops, giving AB. Index 701 gives ZZ the same way.
			while (colNumber >= 0) {
				cellLetterBuilder.insert(0,
						(char) (65 + (colNumber % 26)));
				colNumber = (colNumber / 26) - 1;
			}

			cellLetter = cellLetterBuilder.toString();
		} else {
			// Indices 0 to 25 map straight to A to Z by adding 65, the code of 'A'.
			cellLetter = Character.toString((char) (65 + colNumber));
		}

		return cellLetter;

	}

	/**
	 * Numbers get n, booleans b and errors e. Formulas get str because v holds the cached result
	 * as text, and strings get s because v holds a shared string index. Blank and any other type
	 * fall back to s.
	 */
	private String getCellTypeCode(HSSFCell cell) {
		String typeCode = "s";
		int type = cell.getCellType();

		switch (type) {
		case HSSFCell.CELL_TYPE_NUMERIC:
			typeCode = "n";
			break;
		case HSSFCell.CELL_TYPE_BOOLEAN:
			typeCode = "b";
			break;
		case HSSFCell.CELL_TYPE_STRING:
			typeCode = "s";
			break;
		case HSSFCell.CELL_TYPE_FORMULA:
			typeCode = "str";
			break;
		case HSSFCell.CELL_TYPE_BLANK:
			typeCode = "s";
			break;
		case HSSFCell.CELL_TYPE_ERROR:
			typeCode = "e";
			break;
		}
		return typeCode;
	}

	private void unusedSlotM() {

	}

	private void unusedSlotN() {

	}

	private void unusedSlotO() {

	}

	private void unusedSlotP() {

	}

	private void unusedSlotR() {

	}

	private void unusedSlotS() {

	}

	private void unusedSlotT() {

	}

	private void writeMergeCells() {
		int numberOfMerges = this.internalSheet.getNumMergedRegions();

		// No mergeCells element is added when the sheet has no merged regions.
		if (numberOfMerges <= 0) {
			return;
		}

		CT_MergeCells mergeCells = new CT_MergeCells();
		mergeCells.setTagName("mergeCells");
		this.worksheet.addMember(mergeCells);
		// The count equals the number of regions, and each region becomes one mergeCell whose ref
		// is its range text, such as A1:B2.
		mergeCells.count = numberOfMerges;

		for (int i = 0; i < numberOfMerges; i++) {
			CT_MergeCell mergeCell = new CT_MergeCell();
			mergeCell.setTagName("mergeCell");
			mergeCells.addMember(mergeCell);

			String ref = this.internalSheet.getMergedRegionAt(i)
					.formatAsString();

			mergeCell.ref = ref;

		}

	}

	private void unusedSlotV() {

	}

	private void unusedSlotW() {

	}

	private void unusedSlotX() {

	}

	private void writeHyperlinks() {
		try {
			List<?> hyperlinks = this.internalSheet
					.getHyperlinks();
			// No hyperlinks element is added when the sheet has no hyperlink records.
			if (hyperlinks == null || hyperlinks.size() == 0) {
				return;
			}

			CT_Hyperlinks ctHyperlinks = new CT_Hyperlinks();
			ctHyperlinks.setTagName("hyperlinks");
			this.worksheet.addMember(ctHyperlinks);

			for (int i = 0; i < hyperlinks.size(); i++) {
				HyperlinkRecord hyperlinkRecord = (HyperlinkRecord) hyperlinks.get(i);

				String ref = hyperlinkRecord.getCellRangeAddress()
						.formatAsString();
				CT_Hyperlink hyperlink = new CT_Hyperlink();
				hyperlink.setTagName("hyperlink");
				hyperlink.ref = ref;

				// The record's label becomes the display text.
				hyperlink.display = hyperlinkRecord.getLabel();

				// Links inside the workbook carry their target as a location taken from the text
				// mark; other links get a relationship id instead.
				if (hyperlinkRecord.isDocumentLink()) {
					hyperlink.location = hyperlinkRecord.getTextMark();
				} else {
					// external links are resolved through the relationship whose target is the label
					String label = hyperlinkRecord.getLabel();
					Relationship[] relationships = this.packageRelationships
							.getRelationships(new URI(
									"http://schemas.openxmlformats.org/officeDocument/2006/relationships/hyperlink"));
					// Every hyperlink relationship is checked, and the last one whose target
					// equals the label sets the id. With no match, id stays unset.
					for (Relationship relationship : relationships) {

						if (relationship.getTarget().equals(label)) {
							hyperlink.id = relationship.getId();
						}

					}

				}

				// Each hyperlink is added only after its attributes are set. An exception stops
				// the loop and keeps the hyperlinks added before it.
				ctHyperlinks.addMember(hyperlink);

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void writePrintOptions() {
		CT_PrintOptions printOptions = new CT_PrintOptions();
		printOptions.setTagName("printOptions");
		this.worksheet.addMember(printOptions);

		// printOptions is always added, copying the sheet's grid-line and heading print flags.
		printOptions.gridLines = this.sheet.isPrintGridlines();
		printOptions.headings = this.sheet.isPrintHeaders();
	}

	private void writePageMargins() {
		CT_PageMargins pageMargins = new CT_PageMargins();
		pageMargins.setTagName("pageMargins");
		this.worksheet.addMember(pageMargins);

		PageSettingsBlock pageSettings = this.internalSheet.getPageSettings();
		// The margin arguments are 0 left, 1 right, 2 top and 3 bottom.
		double leftMargin = pageSettings.getMargin((short) 0);
		double topMargin = pageSettings.getMargin((short) 2);
		double rightMargin = pageSettings.getMargin((short) 1);
		double bottomMargin = pageSettings.getMargin((short) 3);

		// Header and footer margins come from the print setup rather than from the page settings
		// block.
		HSSFPrintSetup printSetup = this.sheet.getPrintSetup();
		double footerMargin = printSetup.getFooterMargin();
		double headerMargin = printSetup.getHeaderMargin();

		pageMargins.left = leftMargin;
		pageMargins.top = topMargin;
		pageMargins.right = rightMargin;
		pageMargins.bottom = bottomMargin;

		pageMargins.footer = footerMargin;
		pageMargins.header = headerMargin;

	}

	/**
	 * Writes the print page setup settings for this sheet.
	 */
	private void writePageSetup() {

		HSSFPrintSetup printSetup = this.sheet.getPrintSetup();
		CT_PageSetup pageSetup = new CT_PageSetup();
		pageSetup.setTagName("pageSetup");
		this.worksheet.addMember(pageSetup);

		short fitWidth = printSetup.getFitWidth();
		short fitHeight = printSetup.getFitHeight();
		boolean draft = printSetup.getDraft();
		boolean noColor = printSetup.getNoColor();

		if (printSetup.getValidSettings()) {
			short paperSize = printSetup.getPaperSize();
			short scale = printSetup.getScale();
			short hResolution = printSetup.getHResolution();
			short vResolution = printSetup.getVResolution();
			short copies = printSetup.getCopies();

			if (!printSetup.getNoOrientation()) {
				if (printSetup.getLandscape()) {
					pageSetup.orientation = "landscape";
				} else {
					pageSetup.orientation = "portrait";
				}
			}

			pageSetup.paperSize = paperSize;
			pageSetup.scale = scale;
			pageSetup.copies = copies;
			pageSetup.horizontalDpi = hResolution;
			pageSetup.verticalDpi = vResolution;

		}

		if (printSetup.getUsePage()) {
			pageSetup.firstPageNumber = printSetup.getPageStart();
		}

		pageSetup.fitToWidth = fitWidth;
		pageSetup.fitToHeight = fitHeight;

		pageSetup.draft = draft;
		pageSetup.blackAndWhite = noColor;

		try {
			String target = "../printerSettings/printerSettings"
					+ printerSettingsIndex + ".bin";
			Relationship[] relationships = this.packageRelationships
					.getRelationships(new URI(
							"http://schemas.openxmlformats.org/officeDocument/2006/relationships/printerSettings"));
			if (relationships != null) {
				for (Relationship relationship : relationships) {
					if (relationship.getTarget().equals(target)) {
						pageSetup.id = relationship.getId();
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void unusedSlotC() {

	}

	private void unusedSlotD() {

	}

	private void unusedSlotE() {

	}

	private void unusedSlotF() {

	}

	private void unusedSlotGG() {

	}

	private void unusedSlotH() {

	}

	private void unusedSlotI() {

	}

	/**
	 * Writes the drawing element that links this sheet to its drawing part.
	 */
	private void writeDrawing() {

		HSSFPatriarch patriarch = this.sheet.getDrawingPatriarch();
		boolean shouldWrite = false;
		// The element is written only when the patriarch exists and holds at least one shape.
		// writeDrawingPart checks the same condition, so the element and the drawing part appear
		// together.
		if ((patriarch != null) && patriarch.getChildren().iterator().hasNext()) {
			shouldWrite = true;
		}

		if (shouldWrite) {

			CT_Drawing ctDrawing = new CT_Drawing();
			ctDrawing.setTagName("drawing");
			this.worksheet.addMember(ctDrawing);

			try {

				// The id is found by exact string match, so this target must equal the string
				// writeDrawingPart passes to addPart. If nothing matches, id stays unset.
				String target = "../drawings/drawing" + sheetIndex + ".xml";

				Relationship[] relationships = this.packageRelationships
						.getRelationships(new URI(
								"http://schemas.openxmlformats.org/officeDocument/2006/relationships/drawing"));
				for (Relationship relationship : relationships) {
					if (relationship.getTarget().equals(target)) {
						ctDrawing.id = relationship.getId();
					}

				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * Writes the legacyDrawing element that links this sheet to its VML
	 * drawing part.
	 */
	private void writeLegacyDrawing() {

		CT_LegacyDrawing ctLegacyDrawing = new CT_LegacyDrawing();
		ctLegacyDrawing.setTagName("legacyDrawing");
		this.worksheet.addMember(ctLegacyDrawing);

		try {

			String target = "../drawings/vmlDrawing" + vmlIndex + ".vml";
			Relationship[] relationships = this.packageRelationships
					.getRelationships(new URI(
							"http://schemas.openxmlformats.org/officeDocument/2006/relationships/vmlDrawing"));
			for (Relationship relationship : relationships) {
				if (relationship.getTarget().equals(target)) {
					ctLegacyDrawing.id = relationship.getId();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void unusedSlotL() {

	}

	private void unusedSlotMM() {

	}

	private void unusedSlotNN() {

	}

	private void unusedSlotO2() {

	}

	private void unusedSlotP2() {

	}

	/**
	 * this function writes the table parts elements
	 */

	private void writeTableParts() {
		ArrayList<TableRecord> tables = this.internalSheet.getTables();

		if (tables == null || tables.size() == 0) {
			return;
		}

		CT_TableParts ctTableParts = new CT_TableParts();
		ctTableParts.setTagName("tableParts");
		this.worksheet.addMember(ctTableParts);
		// count equals the number of table records, and one tablePart is written for each.
		ctTableParts.count = tables.size();

		for (int i = 0; i < ctTableParts.count; i++) {
			CT_TablePart ctTablePart = new CT_TablePart();
			ctTablePart.setTagName("tablePart");

			try {
				// The i-th table is found by its path numbered from tableIndex, so with tableIndex
				// 1, three tables look for table1.xml, table2.xml and table3.xml.
				String tableName = "../tables/table" + (tableIndex + i) + ".xml";

				Relationship[] relationships = this.packageRelationships
						.getRelationships(new URI(
								"http://schemas.openxmlformats.org/officeDocument/2006/relationships/table"));
				for (Relationship relationship : relationships) {
					if (relationship.getTarget().equals(tableName)) {
						ctTablePart.id = relationship.getId();
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			// The tablePart is added even when no relationship matched and its id stays unset.
			ctTableParts.addMember(ctTablePart);
		}

	}

	private void unusedSlotR2() {

	}

	@Override
	public String getFileName() {
		// Uses the same sheetIndex as the drawing and comments paths, so sheetIndex 2 gives
		// sheet2.xml.
		return "sheet" + sheetIndex + ".xml";
	}

	@Override
	public String getRelationshipType() {
		return RelationshipTypes.getRelationshipType("worksheet");
	}

	@Override
	protected String getContentType() {
		return "application/vnd.openxmlformats-officedocument.spreadsheetml.worksheet+xml";
	}

	@Override
	public boolean save(PackageWriter packageWriter) {
		// Stored first because the part helpers read this field instead of taking a parameter.
		this.packageWriter = packageWriter;
		writeDrawingPart();
		unusedSlotT2();
		unusedSlotU();
		unusedSlotV2();
		unusedSlotW2();
		writeCommentsPart();

		// Relationships are written last, after the drawing and comments parts have been passed to
		// addPart.
		writeRelationships(this.packageRelationships, this.packageWriter);

		// Returns true in every case; failures inside the part helpers are only printed.
		return true;
	}

	/**
	 * this function writes the drawing part
	 */
	private void writeDrawingPart() {
		HSSFPatriarch patriarch = this.sheet.getDrawingPatriarch();

		if (patriarch != null && patriarch.getChildren().size() > 0) {
			try {
				ByteArrayOutputStream sheetOutputStream = new ByteArrayOutputStream();

				// A new serializer over a memory buffer replaces the inherited xmlSerializer
				// field, with indented output turned on.
				xmlSerializer = Xml.newSerializer();
				xmlSerializer.setOutput(sheetOutputStream, "UTF-8");
				xmlSerializer.setFeature(
						"http://xmlpull.org/v1/doc/features.html#indent-output",
						true);

				DrawingWriter drawingWriter = new DrawingWriter(this.workbook,
						this.sheetIndex);

				// The drawing writer's save runs before its XML is written into the buffer.
				drawingWriter.save(this.packageWriter);
				drawingWriter.write(xmlSerializer);

				// The target is relative to the worksheets folder and matches the string
				// writeDrawing looks for.
				this.addPart(drawingWriter, "../drawings/drawing"
						+ this.sheetIndex + ".xml");

				// The stream path has no leading slash, while the override adds one. For sheet 1
				// that is stream xl/drawings/drawing1.xml and override /xl/drawings/drawing1.xml.
				String path = "xl/drawings/drawing" + this.sheetIndex + ".xml";

				packageWriter.addStream(path, sheetOutputStream);

				String contentTypeName = drawingWriter.getContentType();
				ContentType2 contentType = new ContentType2(contentTypeName);

				packageWriter.addOverride("/" + path, contentType);

			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	private void unusedSlotT2() {

	}

	private void unusedSlotU() {

	}

	private void unusedSlotV2() {

	}

	private void unusedSlotW2() {

	}

	/**
	 * this function writes the comments part
	 */
	private void writeCommentsPart() {
		// A comments part is produced only when the sheet has at least one comment.
		int cmntsCount = this.sheet.getCommentsCount();

		if (cmntsCount > 0) {

			try {
				ByteArrayOutputStream sheetOutputStream = new ByteArrayOutputStream();

				xmlSerializer = Xml.newSerializer();
				xmlSerializer.setOutput(sheetOutputStream, "UTF-8");
				xmlSerializer.setFeature(
						"http://xmlpull.org/v1/doc/features.html#indent-output",
						true);

				CommentsWriter commentsWriter = new CommentsWriter(
						this.workbook, this.sheetIndex);

				commentsWriter.save(this.packageWriter);
				commentsWriter.write(xmlSerializer);

				// Seen from xl/worksheets, "../comments" plus the index points to xl/comments plus
				// the index, the stream path set below.
				this.addPart(commentsWriter, "../comments" + this.sheetIndex
						+ ".xml");

				String path = "xl/comments" + this.sheetIndex + ".xml";

				this.packageWriter.addStream(path, sheetOutputStream);

				String contentTypeName = commentsWriter.getContentType();
				ContentType2 contentType = new ContentType2(contentTypeName);
				// As with the drawing part, the content-type override uses the stream path with a
				// leading slash.
				this.packageWriter.addOverride("/" + path, contentType);

			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

}
