/*
 * Builds the styles XML part of a spreadsheet package from the book's cell formats, fonts, number
 * formats and colour palette. writeTo first runs collectStyleRecords, which walks every cell
 * format and merges equal fill and border combinations into the fills and borders lists. It also
 * records, in cellXfs, the position in those lists that each format uses. The write methods then
 * append their sections to one CT_Stylesheet tree in a fixed order, and that tree is serialized
 * once. Fills, borders and cell xfs are read from the collected lists, so collection must run
 * first. A cell format is matched to its cellXfs entry by position.
 */
package com.lanrobex.office.excel.xlsx.parts;

import com.lanrobex.office.eio.hssf.internal.RecordStore;
import com.lanrobex.office.eio.hssf.model.CellFormat;
import com.lanrobex.office.eio.hssf.usermodel.Font;
import com.lanrobex.office.eio.hssf.usermodel.Palette;
import com.lanrobex.office.eio.hssf.usermodel.PictureTable;
import com.lanrobex.office.eio.hssf.util.HSSFColor;
import com.lanrobex.office.opc.sml.CT_BooleanProperty;
import com.lanrobex.office.opc.sml.CT_Border;
import com.lanrobex.office.opc.sml.CT_BorderPr;
import com.lanrobex.office.opc.sml.CT_Borders;
import com.lanrobex.office.opc.sml.CT_CellAlignment;
import com.lanrobex.office.opc.sml.CT_CellStyle;
import com.lanrobex.office.opc.sml.CT_CellStyleXfs;
import com.lanrobex.office.opc.sml.CT_CellStyles;
import com.lanrobex.office.opc.sml.CT_CellXfs;
import com.lanrobex.office.opc.sml.CT_Color;
import com.lanrobex.office.opc.sml.CT_Dxfs;
import com.lanrobex.office.opc.sml.CT_Fill;
import com.lanrobex.office.opc.sml.CT_Fills;
import com.lanrobex.office.opc.sml.CT_Font;
import com.lanrobex.office.opc.sml.CT_FontName;
import com.lanrobex.office.opc.sml.CT_FontSize;
import com.lanrobex.office.opc.sml.CT_Fonts;
import com.lanrobex.office.opc.sml.CT_IntProperty;
import com.lanrobex.office.opc.sml.CT_NumFmt;
import com.lanrobex.office.opc.sml.CT_NumFmts;
import com.lanrobex.office.opc.sml.CT_PatternFill;
import com.lanrobex.office.opc.sml.CT_Stylesheet;
import com.lanrobex.office.opc.sml.CT_TableStyles;
import com.lanrobex.office.opc.sml.CT_UnderlineProperty;
import com.lanrobex.office.opc.sml.CT_Xf;

import java.util.ArrayList;
import java.util.List;

import org.apache.poi.hssf.record.ExtendedFormatRecord;
import org.apache.poi.hssf.record.FormatRecord;
import org.xmlpull.v1.XmlSerializer;

public class StylesPart extends Part {

	/**
	 * Source of the cell formats, fonts, palette and record store that the sections are built
	 * from.
	 */
	private PictureTable book;

	/**
	 * Record store of the same book; supplies the number-format records and the font count.
	 */
	private RecordStore records;

	/**
	 * Root element created once in the constructor; each section writer adds one child, and the
	 * order of those additions is the element order in the output.
	 */
	private CT_Stylesheet stylesheet;

	/**
	 * Distinct fill combinations; a fill's id is its position here. Positions 0 and 1 are always
	 * the two fixed fills that collectStyleRecords adds first.
	 */
	private ArrayList<FillKey> fills;

	/**
	 * Distinct border combinations; a border's id is its position here, as returned by addBorder.
	 */
	private ArrayList<BorderKey> borders;

	private ArrayList<ExtendedFormatRecord> extendedFormats = new ArrayList<ExtendedFormatRecord>();
	
	/**
	 * Value key for a fill, compared field by field so that equal fills share one entry.
	 */
	static class FillKey {
		
		protected int fgColorIndex = 0;

		protected int bgColorIndex = 0;

		protected int patternType = 0;

		/**
		 * True only when the pattern and both colour indexes are equal.
		 */
		protected boolean matches(FillKey fillKey) {
			if (patternType != fillKey.patternType) {
				return false;
			} else if (fgColorIndex != fillKey.fgColorIndex) {
				return false;
			} else if (bgColorIndex != fillKey.bgColorIndex) {
				return false;
			}

			return true;
		}
	}

	/**
	 * Value key for a border. matches compares twelve fields: the five per-side values, the five
	 * per-side styles and the two diagonal flags. reservedA and reservedB take no part in the
	 * comparison.
	 */
	static class BorderKey {

		protected boolean diagonalUp = false;

		protected boolean diagonalDown = false;

		protected int bottomBorder = 0;

		protected int leftBorder = 0;

		protected int diagonalBorder = 0;

		protected int rightBorder = 0;

		protected int topBorder = 0;

		protected int reservedA = 0;

		protected int reservedB = 0;

		protected int topStyle = 0;

		protected int bottomStyle = 0;

		protected int leftStyle = 0;

		protected int rightStyle = 0;

		protected int diagonalStyle = 0;

		protected boolean matches(BorderKey borderKey) {
			if (topBorder != borderKey.topBorder
			|| bottomBorder != borderKey.bottomBorder
			|| leftBorder != borderKey.leftBorder
			|| rightBorder != borderKey.rightBorder
			|| diagonalBorder != borderKey.diagonalBorder
			|| topStyle != borderKey.topStyle
			|| bottomStyle != borderKey.bottomStyle
			|| leftStyle != borderKey.leftStyle
			|| rightStyle != borderKey.rightStyle
			|| diagonalStyle != borderKey.diagonalStyle
			|| diagonalDown != borderKey.diagonalDown
			|| diagonalUp != borderKey.diagonalUp
			) {
				return false;
			}

			return true;
		}
	}

	/**
	 * Per-cell-format result of collection. The ids default to 0, so a format that adds no fill
	 * points at fill 0.
	 */
	static class CellXfKey {
		protected int fillId = 0;

		protected int borderId = 0;

		protected int sourceIndex = 0;
	}

	/**
	 * One entry per cell format, added in index order, so entry i belongs to cell format i.
	 */
	private ArrayList<CellXfKey> cellXfs;

	/**
	 * Sets the part's base URI, caches the book's record store and creates the empty styleSheet
	 * root element.
	 */
	public StylesPart(PictureTable book) {

		super.setBaseUri("/xl");

		this.book = book;
		this.records = book.getRecordStore();

		stylesheet = new CT_Stylesheet();
		stylesheet.setTagName("styleSheet");
	}

	/**
	 * Any exception is printed and swallowed, so the caller sees no failure and the serializer may
	 * hold a partial document.
	 */
	public void writeTo(XmlSerializer serializer) {
		try {

			serializer.startDocument("UTF-8", true);

			// Must precede writeSections, because writeFills, writeBorders and writeCellXfs read
			// the lists that this call builds.
			collectStyleRecords();
			writeSections(stylesheet, serializer);

			stylesheet.serialize(stylesheet, serializer, stylesheet.getTagName());

			serializer.endDocument();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Replaces all three lists with new empty ones before filling them, so the ids always start
	 * from the fixed fills at 0 and 1.
	 */
	private void collectStyleRecords() {

		borders = new ArrayList<BorderKey>();
		fills = new ArrayList<FillKey>();
		cellXfs = new ArrayList<CellXfKey>();

		/*
		 * Default fill
		 */

		FillKey fillKey0 = new FillKey();
		// Pattern 0 becomes fill id 0, which fillPatternName writes as none.
		fillKey0.patternType = 0;
		addFill(fillKey0);

		/*
		 * Default fill
		 */

		FillKey fillKey1 = new FillKey();
		// Pattern 2 becomes fill id 1, which fillPatternName writes as gray125; writeFills writes
		// no colours for ids 0 and 1.
		fillKey1.patternType = 2;
		addFill(fillKey1);

		short count = this.book.getCellFormatCount();
		for (short i = 0; i < count; i++) {
			CellFormat cellFormat = book.getCellFormat(i);

			/*
			 * Cell formatting
			 */

			CellXfKey cellXfKey = new CellXfKey();
			cellXfKey.sourceIndex = i;

			/*
			 * Fill
			 */

			FillKey fillKey = new FillKey();
			// Example: the first format with pattern 1, fg 10 and bg 64 matches neither fixed fill
			// and is stored as id 2. A later format with the same three values matches id 2 and
			// reuses it without growing the list.
			fillKey.patternType = cellFormat.getFillPattern();

			// only solid fills get their own entry
			if (fillKey.patternType == 1) {
				fillKey.fgColorIndex = cellFormat.getFgColorIndex();
				fillKey.bgColorIndex = cellFormat.getBgColorIndex();
				cellXfKey.fillId = addFill(fillKey);
			}

			/*
			 * Border
			 */

			BorderKey borderKey = new BorderKey();

			borderKey.topBorder = cellFormat.getTopBorder();
			borderKey.bottomBorder = cellFormat.getBottomBorder();
			borderKey.leftBorder = cellFormat.getLeftBorder();
			borderKey.rightBorder = cellFormat.getRightBorder();
			borderKey.diagonalStyle = cellFormat.getDiagonalBorderIndex();
			borderKey.topStyle = cellFormat.getTopBorderStyle();
			borderKey.bottomStyle = cellFormat.getBottomBorderStyle();
			borderKey.leftStyle = cellFormat.getLeftBorderStyle();
			borderKey.rightStyle = cellFormat.getRightBorderStyle();
			borderKey.diagonalBorder = cellFormat.getDiagonalLineStyle();

			// Direction 1 sets only the down flag, 2 only the up flag and 3 both; any other value,
			// such as 0, leaves both false.
			short diagonalLine = cellFormat.getDiagonalDirection();
			if (diagonalLine == 1) {
				borderKey.diagonalDown = true;
			} else if (diagonalLine == 2) {
				borderKey.diagonalUp = true;
			} else if (diagonalLine == 3) {
				borderKey.diagonalDown = true;
				borderKey.diagonalUp = true;
			}

			// Every format gets a border id, even one without borders. Because the list starts
			// empty, the first format's border becomes id 0.
			cellXfKey.borderId = addBorder(borderKey);
			cellXfs.add(cellXfKey);
		}
	}

	/**
	 * Scans the list linearly and returns the position of the first equal entry. If there is none,
	 * the key is appended and the old size is returned as its id. Example: with three entries and
	 * no match, the key becomes entry 3 and 3 is returned.
	 */
	private int addBorder(BorderKey borderKey) {
		int count = borders.size();
		int id = 0;
		while (id < count) {
			if (borderKey.matches(borders.get(id))) {
				break;
			}
			id++;
		}
		if (id == count) {
			borders.add(borderKey);
		}
		return id;
	}

	/**
	 * Same search-or-append rule as addBorder, applied to the fills list.
	 */
	private int addFill(FillKey fillKey) {
		int count = fills.size();
		int id = 0;
		while (id < count) {
			if (fillKey.matches(fills.get(id))) {
				break;
			}
			id++;
		}
		if (id == count) {
			fills.add(fillKey);
		}
		return id;
	}

	/**
	 * The call order fixes the element order inside styleSheet: numFmts, fonts, fills, borders,
	 * cellStyleXfs, cellXfs, cellStyles, dxfs, tableStyles.
	 */
	private void writeSections(CT_Stylesheet stylesheet, XmlSerializer serializer) {
		writeNumFmts();
		writeFonts();
		writeFills();
		writeBorders();
		writeCellStyleXfs();
		writeCellXfs();
		writeCellStyles();
		writeDxfs();
		writeTableStyles();
	}

	/**
	 * Writes one numFmt for each format record, with its id taken from the record's index code and
	 * its format string. The count is the number of records.
	 */
	private void writeNumFmts() {
		CT_NumFmts numFmts = new CT_NumFmts();
		numFmts.setTagName("numFmts");
		stylesheet.addMember(numFmts);
		
		List<FormatRecord> list = records.getNumFormats();

		numFmts.count = (long) (list.size());

		for (FormatRecord formatRecord : list) {

			CT_NumFmt numFmt = new CT_NumFmt();
			numFmt.setTagName("numFmt");
			numFmts.addMember(numFmt);

			numFmt.numFmtId = (long) (formatRecord.getIndexCode());
			numFmt.formatCode = formatRecord.getFormatString();
		}
	}

	/**
	 * Writes one font element per font in the record store, fetched from the book by short index.
	 * Each element gets name and charset first, then the optional flags, colour, size and
	 * underline, in that order.
	 */
	private void writeFonts() {
		CT_Fonts fonts = new CT_Fonts();
		fonts.setTagName("fonts");
		stylesheet.addMember(fonts);

		fonts.count = (long) (records.getFontCount());
		for (int i = 0; i < fonts.count; i++) {
			Font font = this.book.getFontAt((short) i);

			CT_Font ctFont = new CT_Font();
			ctFont.setTagName("font");
			fonts.addMember(ctFont);

			CT_FontName fontName = new CT_FontName();
			fontName.setTagName("name");
			ctFont.addMember(fontName);
			fontName.val = font.getFontName();

			CT_IntProperty charSet = new CT_IntProperty();
			charSet.setTagName("charset");
			ctFont.addMember(charSet);
			charSet.val = font.getCharset();

			/*
				Bold weight 700 means a bold font
			*/
			if (font.getBoldWeight() == 700) {
				CT_BooleanProperty bold = new CT_BooleanProperty();
				bold.setTagName("b");
				ctFont.addMember(bold);
			}

			if (font.isItalic()) {
				CT_BooleanProperty italic = new CT_BooleanProperty();
				italic.setTagName("i");
				ctFont.addMember(italic);
			}

			if (font.isStrikeout()) {
				CT_BooleanProperty strike = new CT_BooleanProperty();
				strike.setTagName("strike");
				ctFont.addMember(strike);
			}

			if (font.isOutline()) {
				CT_BooleanProperty condense = new CT_BooleanProperty();
				condense.setTagName("outline");
				ctFont.addMember(condense);
			}

			if (font.isShadow()) {
				CT_BooleanProperty shadow = new CT_BooleanProperty();
				shadow.setTagName("shadow");
				ctFont.addMember(shadow);
			}

			short colorIndex = font.getColorIndex();
			// Colour index 0 writes no colour element. Any other index is looked up in the palette
			// and written as the hex string of its packed int value.
			if (colorIndex != 0) {

				Palette palette = this.book.getPalette();

				CT_Color color = new CT_Color();
				color.setTagName("color");
				color.rgb = Integer.toHexString(HSSFColor.ColorToInt(palette.getColor(colorIndex)));
				ctFont.addMember(color);
			}

			CT_FontSize fontSize = new CT_FontSize();
			fontSize.setTagName("sz");
			ctFont.addMember(fontSize);
			fontSize.val = (double) (font.getFontHeight());

			byte uline = font.getUnderline();
			// Code 0 writes no u element at all. A nonzero code outside the listed ones still
			// writes u, with val none. Example: 33 gives singleAccounting.
			if (uline != 0) {
				/*
				 * U_NONE = 0x00;
				 * U_SINGLE = 0x01;
				 * U_DOUBLE = 0x02;
				 * U_SINGLE_ACCOUNTING = 0x21;
				 * U_DOUBLE_ACCOUNTING = 0x22;
				 */

				CT_UnderlineProperty underline = new CT_UnderlineProperty();
				underline.setTagName("u");

				String val = "none";
				switch (uline) {
				case 0:
					val = "none";
					break;
				case 1:
					val = "single";
					break;
				case 2:
					val = "double";
					break;
				case 33:
					val = "singleAccounting";
					break;
				case 34:
					val = "doubleAccounting";
					break;
				}
				underline.val = val;
				ctFont.addMember(underline);
			}
		}
	}

	/**
	 * Writes the fills in list order, so the ids stored in cellXfs point at the right fill
	 * element.
	 */
	private void writeFills() {
		CT_Fills fills = new CT_Fills();
		fills.setTagName("fills");
		stylesheet.addMember(fills);

		int count = this.fills.size();
		fills.count = (long) (count);

		for (int i = 0; i < count; i++) {
			CT_Fill fill = new CT_Fill();
			fill.setTagName("fill");
			fills.addMember(fill);

			FillKey fillKey = this.fills.get(i);

			CT_PatternFill patternFill = new CT_PatternFill();
			patternFill.setTagName("patternFill");
			fill.addMember(patternFill);

			patternFill.patternType = fillPatternName(fillKey.patternType);

			// Ids 0 and 1 are the fixed fills and get no colours. Every later entry came from a
			// solid format, so both of its palette colours are written. Example: entry 2 with fg
			// index 10 writes palette colour 10 as hex.
			if (i >= 2) {
				Palette palette = this.book.getPalette();

				CT_Color fgColor = new CT_Color();
				fgColor.setTagName("fgColor");
				patternFill.addMember(fgColor);
				fgColor.rgb = Integer.toHexString(HSSFColor.ColorToInt(palette.getColor(fillKey.fgColorIndex)));

				CT_Color bgColor = new CT_Color();
				bgColor.setTagName("bgColor");
				patternFill.addMember(bgColor);
				bgColor.rgb = Integer.toHexString(HSSFColor.ColorToInt(palette.getColor(fillKey.bgColorIndex)));
			}
		}
	}

	/**
	 * Maps pattern codes 0 through 16 to names; any other code returns none.
	 */
	private String fillPatternName(int patternType) {
		String name = "none";
		switch (patternType) {
		case 0: 
			name = "none";
			break;
		case 1:
			name = "solid";
			break;
		case 2:
			name = "gray125";
			break;
		case 3:
			name = "darkGrid";
			break;
		case 4:
			name = "gray0625";
			break;
		case 5:
			name = "darkHorizontal";
			break;
		case 6:
			name = "darkVertical";
			break;
		case 7:
			name = "darkDown";
			break;
		case 8:
			name = "darkUp";
			break;
		case 9:
			name = "drakGrid";
			break;
		case 10:
			name = "darkTrellis";
			break;
		case 11:
			name = "lightHorizontal";
			break;
		case 12:
			name = "lightVertical";
			break;
		case 13:
			name = "lightDown";
			break;
		case 14:
			name = "lightUp";
			break;
		case 15:
			name = "lightGrid";
			break;
		case 16:
			name = "lightTrellis";
			break;
		}
		return name;
	}

	/**
	 * Writes the borders in list order so the borderIds in cellXfs line up. Sides are added left,
	 * right, top, bottom, diagonal, the order SpreadsheetML's border element expects.
	 */
	private void writeBorders() {
		CT_Borders borders = new CT_Borders();
		borders.setTagName("borders");
		stylesheet.addMember(borders);

		int borderCount = this.borders.size();
		borders.count = (long) (borderCount);

		for (int i = 0; i < borderCount; i++) {
			CT_Border border = new CT_Border();
			border.setTagName("border");
			borders.addMember(border);

			BorderKey borderKey = this.borders.get(i);

			writeBorderSide(borderKey, border, "left");
			writeBorderSide(borderKey, border, "right");
			writeBorderSide(borderKey, border, "top");
			writeBorderSide(borderKey, border, "bottom");
			writeBorderSide(borderKey, border, "diagonal");
		}
	}

	/**
	 * Always adds an element for the side, even one with no style. The diagonal flags are copied
	 * onto the parent on every call, with the same values each time. The style name comes from the
	 * side's Border field and the palette index from its Style field.
	 */
	private void writeBorderSide(BorderKey borderKey, CT_Border border, String sidePart) {

		CT_BorderPr borderPr = new CT_BorderPr();
		borderPr.setTagName(sidePart);
		border.addMember(borderPr);

		border.diagonalDown = borderKey.diagonalDown;
		border.diagonalUp = borderKey.diagonalUp;

		String styleId = "none";
		short colorId = 0;

		if (sidePart.equals("left")) {
			styleId = borderStyleName(borderKey.leftBorder);
			colorId = (short) borderKey.leftStyle;
		} else if (sidePart.equals("right")) {
			styleId = borderStyleName(borderKey.rightBorder);
			colorId = (short) borderKey.rightStyle;
		} else if (sidePart.equals("top")) {
			styleId = borderStyleName(borderKey.topBorder);
			colorId = (short) borderKey.topStyle;
		} else if (sidePart.equals("bottom")) {
			styleId = borderStyleName(borderKey.bottomBorder);
			colorId = (short) borderKey.bottomStyle;
		} else if (sidePart.equals("diagonal")) {
			styleId = borderStyleName(borderKey.diagonalBorder);
			colorId = (short) borderKey.diagonalStyle;
		} else if (sidePart.equals("vertical")) {
		} else if (sidePart.equals("horizontal")) {
		}

		// A side whose style is none stays an empty element with no colour. Example: leftBorder 1
		// and leftStyle 8 give style thin and the colour at palette index 8.
		if (!styleId.equals("none")) {

			borderPr.style = styleId;

			CT_Color color = new CT_Color();
			color.setTagName("color");
			borderPr.addMember(color);
			color.rgb = Integer.toHexString(HSSFColor.ColorToInt(book.getPalette().getColor(colorId)));
		}
	}

	/**
	 * String representation of border style
	 */
	private String borderStyleName(int style) {
		String ret = "none";

		switch (style) {
		case 0:
			ret = "none";
			break;

		case 1:
			ret = "thin";
			break;

		case 2:
			ret = "medium";
			break;

		case 3:
			ret = "dashed";
			break;

		case 4:
			ret = "dotted";
			break;

		case 5:
			ret = "thick";
			break;

		case 6:
			ret = "double";
			break;

		case 7:
			ret = "hair";
			break;

		case 8:
			ret = "mediumDashed";
			break;

		case 9:
			ret = "dashDot";
			break;

		case 10:
			ret = "mediumDashDot";
			break;

		case 11:
			ret = "dashDotDot";
			break;

		case 12:
			ret = "mediumDashDotDot";
			break;

		case 13:
			ret = "slantDashDot";
			break;
		}

		return ret;
	}

	/**
	 * Writes the single master style format, with every id set to 0; each cellXfs entry points at
	 * it through xfId 0.
	 */
	private void writeCellStyleXfs() {
		CT_CellStyleXfs cellStyleXfs = new CT_CellStyleXfs();
		cellStyleXfs.setTagName("cellStyleXfs");
		stylesheet.addMember(cellStyleXfs);
		
		cellStyleXfs.count = (long) (1);

		CT_Xf xf = new CT_Xf();
		xf.setTagName("xf");
		cellStyleXfs.addMember(xf);

		xf.fontId = 0;
		xf.numFmtId = 0;
		xf.borderId = 0;
		xf.fillId = 0;
	}

	/**
	 * Writes one xf per collected entry. Font and number-format ids come straight from the cell
	 * format, while fill and border ids come from collection.
	 */
	private void writeCellXfs() {
		CT_CellXfs cellXfs = new CT_CellXfs();
		cellXfs.setTagName("cellXfs");
		stylesheet.addMember(cellXfs);		
		
		int count = this.cellXfs.size();
		cellXfs.count = (long) (count);

		for (int i = 0; i < count; i++) {

			CellXfKey cellKey = this.cellXfs.get(i);
			// Index i fetches the same format that produced entry i, because collection added the
			// entries in index order.
			CellFormat cellFormat = this.book.getCellFormat((short) i);

			CT_Xf xf = new CT_Xf();
			xf.setTagName("xf");
			cellXfs.addMember(xf);

			xf.fontId = cellFormat.getFontIndex();
			xf.numFmtId = cellFormat.getFormatIndex();
			xf.xfId = 0;
			xf.borderId = cellKey.borderId;
			xf.fillId = cellKey.fillId;

			// Each apply flag is only assigned when the format reports true.
			if (cellFormat.isApplyNumberFormat()) {
				xf.applyNumberFormat = true;
			}

			if (cellFormat.isApplyFill()) {
				xf.applyFill = true;
			}

			if (cellFormat.isApplyBorder()) {
				xf.applyBorder = true;
			}

			if (cellFormat.isApplyFont()) {
				xf.applyFont = true;
			}

			if (cellFormat.isApplyAlignment()) {
				xf.applyAlignment = true;
				// Alignment is only considered when applyAlignment is set, and writeAlignment may
				// still add nothing.
				writeAlignment(xf, cellFormat);
			}
		}
	}

	/**
	 * Horizontal codes 0 through 6 map to names and other codes stay general; vertical codes 0
	 * through 3 map to names and other codes stay bottom. The element is attached only if the
	 * result differs from general, bottom and no wrap. Example: horizontal 2 with vertical 2 gives
	 * center and bottom, which is attached. Horizontal 0 with vertical 2 and no wrap attaches
	 * nothing.
	 */
	private void writeAlignment(CT_Xf xf, CellFormat cellFormat) {

		CT_CellAlignment alignment = new CT_CellAlignment();
		alignment.setTagName("alignment");

		short just = cellFormat.getHorizontalAlignment();

		String hAlignment = "general";

		switch (just) {
		case 0:
			hAlignment = "general";
			break;
		case 1:
			hAlignment = "left";
			break;
		case 2:
			hAlignment = "center";
			break;
		case 3:
			hAlignment = "right";
			break;
		case 4:
			hAlignment = "fill";
			break;
		case 5:
			hAlignment = "justify";
			break;
		case 6:
			hAlignment = "centerContinuous";
			break;
		}

		alignment.horizontal = hAlignment;

		just = cellFormat.getVerticalAlignment();
		String vAlignment = "bottom";

		switch (just) {
		case 0:
			vAlignment = "top";
			break;
		case 1:
			vAlignment = "center";
			break;
		case 2:
			vAlignment = "bottom";
			break;
		case 3:
			vAlignment = "justify";
			break;
		}

		alignment.vertical = vAlignment;

		if (cellFormat.isWrapText()) {
			alignment.wrapText = true;
		}

        boolean isDefaultAlign = hAlignment.equals("general")
							&& vAlignment.equals("bottom")
							&& cellFormat.isWrapText() == false;

		if (!isDefaultAlign) {
			xf.addMember(alignment);
		}
	}

	/**
	 * Writes one style named Normal, builtinId 0, that points at master format 0.
	 */
	private void writeCellStyles() {
		CT_CellStyles cellStyles = new CT_CellStyles();
		cellStyles.setTagName("cellStyles");
		stylesheet.addMember(cellStyles);

		cellStyles.count = (long) (1);

		CT_CellStyle cellStyle = new CT_CellStyle();
		cellStyle.setTagName("cellStyle");
		cellStyles.addMember(cellStyle);

		cellStyle.xfId = (long) (0);
		cellStyle.name = "Normal";
		cellStyle.builtinId = (long) (0);
	}

	/**
	 * Empty differential-format section with a count of 0.
	 */
	private void writeDxfs() {
		CT_Dxfs dxfs = new CT_Dxfs();
		dxfs.setTagName("dxfs");
		stylesheet.addMember(dxfs);
			
		dxfs.count = (long) (0);
	}

	/**
	 * Table-style section with no entries, naming only the default table and pivot styles.
	 */
	private void writeTableStyles() {
		CT_TableStyles tableStyles = new CT_TableStyles();
		tableStyles.setTagName("tableStyles");	

		stylesheet.addMember(tableStyles);

		tableStyles.defaultPivotStyle = "PivotStyleLight16";
		tableStyles.defaultTableStyle = "TableStyleMedium9";
		tableStyles.count = (long) (0);
	}

	@Override
	public String getFileName() {
		return "styles.xml";
	}

	@Override
	public String getRelationshipType() {
		return RelationshipTypes.getUri("styles");
	}

	/**
	 * WorkbookPart reads this value to register the part's content-type override.
	 */
	protected String getContentType() {
		return "application/vnd.openxmlformats-officedocument.spreadsheetml.styles+xml";
	}
}
