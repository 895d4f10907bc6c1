/*
 * Parses a spreadsheet styles part through SAX-style callbacks and turns each cellXfs record into
 * a CellStyle created by the workbook. startElement and endElement dispatch on the state field, so
 * each nested section (fonts, fills, borders, numFmts, cellStyleXfs, cellXfs, indexed colors) is
 * served by its own begin, handle and end methods. A font, fill, border or xf is built in a
 * current* field and appended to its list when its closing tag arrives. Number formats and indexed
 * palette colors go straight into the workbook while parsing, and rgb and theme colors are matched
 * to the palette as it stands when they are read. When styleSheet closes, buildCellXfs merges
 * every xf with its parent and referenced records, and getCellXf serves the results by position.
 */
package com.lanrobex.office.excel.xlsx.reader;

import com.lanrobex.office.eio.hssf.usermodel.CellStyle;
import com.lanrobex.office.eio.hssf.usermodel.PictureTable;
import com.lanrobex.office.eio.hssf.util.HSSFColor;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;

import java.util.ArrayList;

import org.xml.sax.Attributes;

/**
 * Extracts the XF records from the styles file and resolves them into
 * {@link CellStyle} instances.
 */
public class StylesReader extends XmlParserBase {

	/**
	 * Name of the package entry that isValid opens before parsing.
	 */
	private String styleName;

	/**
	 * Values of the state field. The value 0 is outside this set and means outside the styleSheet
	 * root, both before parsing starts and after endStyleSheet runs.
	 */
	private static final int STATE_STYE_SHEET = 1;
	private static final int STATE_FONTS = 2;
	private static final int STATE_FONT = 3;
	private static final int STATE_CELLXFS = 4;
	private static final int STATE_XF = 5;
	private static final int STATE_CELL_STYLE_XFS = 6;
	private static final int STATE_NUM_FMTS = 7;
	private static final int STATE_FILLS = 8;
	private static final int STATE_FILL = 9;
	private static final int STATE_GRADIENT_FILL = 10;
	private static final int STATE_PATTERN_FILL = 11;
	private static final int STATE_BORDERS = 12;
	private static final int STATE_BORDER = 13;
	private static final int STATE_COLORS = 14;
	private static final int STATE_INDEXED_COLORS = 15;

	/**
	 * Starts at 0 as a Java field default. The root element's startElement call therefore falls to
	 * the final else branch and enters STATE_STYE_SHEET.
	 */
	private int state;

	/**
	 * Parent records that a cellXfs entry names through xfId. Like the other lists, it stays null
	 * until its first entry is added.
	 */
	private ArrayList<CellXf> cellStyleXfs;
	/**
	 * Kept in file order: position i here becomes position i of resolvedStyles in buildCellXfs.
	 */
	private ArrayList<CellXf> cellXfs;
	/**
	 * The borders, fonts and fills lists are indexed by the borderId, fontId and fillId values in
	 * applyXf. They hold records in file order and stay null until the first record closes.
	 */
	private ArrayList<BorderStyle> borders;
	private ArrayList<FontStyle> fonts;
	private ArrayList<CellFill> fills;

	/**
	 * Shared by cellXfs and cellStyleXfs records, since both start through readXfAttributes. endXf
	 * decides which list receives it.
	 */
	private CellXf currentXf;
	private BorderStyle currentBorder;
	private FontStyle currentFont;
	private CellFill currentFill;

	/**
	 * Palette slot that the next rgbColor element writes to. It is reset to 0 both when
	 * indexedColors opens and when it closes.
	 */
	protected int colorIndex;
	/**
	 * May be null, in which case resolveThemeColor returns index 9 for every theme reference.
	 */
	protected ThemeParser themeColors;
	protected PictureTable workbook;

	/**
	 * Styles built at the end of the styleSheet element, one per cellXfs entry whose style the
	 * workbook could create.
	 */
	private ArrayList<CellStyle> resolvedStyles;

	/**
	 * A null workbook fails at once with AssertionError, because every format, palette and style
	 * call goes through it. A null themeColors is accepted.
	 */
	public StylesReader(PictureTable workbook, ThemeParser themeColors, String styleName) {
		if (workbook == null) {
			throw new AssertionError();
		}
		this.themeColors = themeColors;
		this.workbook = workbook;
		this.styleName = styleName;
	}

	@Override
	protected boolean isValid() {
		// Parsing may proceed only when both packageReader and styleName are set and the entry
		// opens. Otherwise the result is false without calling openEntry.
		return this.packageReader != null && this.styleName != null ? this.packageReader.openEntry(styleName) : false;
	}

	/**
	 * Handles the reader state for all sub-elements of the styleSheet root
	 * element.
	 */
	private boolean handleStylesRoot(String uri, String localName, Attributes attributes) {
		// Any other child leaves state at STATE_STYE_SHEET, so that child's own descendants are
		// also routed back here and matched by name.
		if ("fonts".equals(localName))
			this.state = STATE_FONTS;
		else if ("cellXfs".equals(localName))
			this.state = STATE_CELLXFS;
		else if ("cellStyleXfs".equals(localName))
			this.state = STATE_CELL_STYLE_XFS;
		else if ("numFmts".equals(localName))
			this.state = STATE_NUM_FMTS;
		else if ("fills".equals(localName))
			this.state = STATE_FILLS;
		else if ("borders".equals(localName))
			this.state = STATE_BORDERS;
		else if ("colors".equals(localName))
			this.state = STATE_COLORS;

		return true;
	}

	@Override
	protected boolean startElement(String uri, String localName, Attributes attributes) {
		// Each branch forwards to a handler for the current section. Handlers that do not
		// recognise the element leave state unchanged, which skips unknown elements without
		// leaving the section.
		if (this.state == STATE_STYE_SHEET) {
			handleStylesRoot(uri, localName, attributes);
			return true;
		} else if (this.state == STATE_FONTS) {
			beginFont(uri, localName, attributes);
			return true;
		} else if (this.state == STATE_FONT) {
			handleFontChild(uri, localName, attributes);
			return true;
		} else if (this.state == STATE_CELLXFS) {
			beginCellXf(uri, localName, attributes);
			return true;
		} else if (this.state == STATE_XF) {
			handleXfChild(uri, localName, attributes);
			return true;
		} else if (this.state == STATE_CELL_STYLE_XFS) {
			beginCellStyleXf(uri, localName, attributes);
			return true;
		} else if (this.state == STATE_NUM_FMTS) {
			readNumFmt(uri, localName, attributes);
			return true;
		} else if (this.state == STATE_FILLS) {
			// start new fill
			beginFill(uri, localName, attributes);
			return true;
		} else if (this.state == STATE_FILL) {
			return handleFillChild(uri, localName, attributes);
		} else if (this.state == STATE_GRADIENT_FILL) {
			// Only the colors of a gradient fill are read.
			return handleGradientColor(uri, localName, attributes);
		} else if (this.state == STATE_PATTERN_FILL) {
			return handleFillColor(uri, localName, attributes);
		} else if (this.state == STATE_BORDERS) {
			beginBorder(uri, localName, attributes);
			return true;
		} else if (this.state == STATE_BORDER) {
			handleBorderChild(uri, localName, attributes);
			return true;
		} else if (this.state == STATE_COLORS) {
			beginIndexedColors(uri, localName, attributes);
			return true;
		} else if (this.state == STATE_INDEXED_COLORS) {
			return handleRgbColor(uri, localName, attributes);
		} else {
			// Reached only from state 0, that is, for the root element, which moves the reader
			// into STATE_STYE_SHEET.
			this.state = STATE_STYE_SHEET;
		}

		return true;

	}

	/**
	 * Only a font element opens a new font record. Other children of fonts are ignored and the
	 * state stays STATE_FONTS.
	 */
	private void beginFont(String uri, String localName, Attributes attributes) {
		if ("font".equals(localName)) {
			newFont();
			this.state = STATE_FONT;
		}
	}

	/**
	 * cellXfs and cellStyleXfs entries are read the same way. Which list the record joins is
	 * decided later in endXf.
	 */
	private void beginCellXf(String uri, String localName, Attributes attributes) {
		if ("xf".equals(localName)) {
			readXfAttributes(attributes);
			this.state = STATE_XF;
		}
	}

	private void beginCellStyleXf(String uri, String localName, Attributes attributes) {
		if ("xf".equals(localName)) {
			readXfAttributes(attributes);
			this.state = STATE_XF;
		}
	}

	private void readNumFmt(String uri, String localName, Attributes attributes) {
		if ("numFmt".equals(localName))
			readNumFmtAttributes(attributes);

	}

	/**
	 * Each fill element gets a fresh CellFill. It is appended to fills by endFill, so fillId
	 * values count fill elements in order.
	 */
	private void beginFill(String uri, String localName, Attributes attributes) {
		if ("fill".equals(localName)) {
			newFill();
			this.state = STATE_FILL;
		}

	}

	private void beginBorder(String uri, String localName, Attributes attributes) {
		if ("border".equals(localName)) {
			newBorder();
			this.state = STATE_BORDER;
		}
	}

	/**
	 * Other children of colors are ignored. Entering indexedColors restarts the palette slot
	 * counter at 0.
	 */
	private void beginIndexedColors(String uri, String localName, Attributes attributes) {
		if ("indexedColors".equals(localName)) {
			this.colorIndex = 0;
			this.state = STATE_INDEXED_COLORS;
		}
	}

	/**
	 * Handles the child elements of a font element.
	 */
	private boolean handleFontChild(String uri, String localName, Attributes attributes) {
		// Children not listed here are skipped. Every branch's reader checks currentFont for null
		// itself, and the color branch does the same check inline.
		if ("b".equals(localName)) {
			readBold(attributes);
		} else if ("family".equals(localName)) {
			readFontFamily(attributes);
		} else if ("i".equals(localName)) {
			readItalic(attributes);
		} else if ("name".equals(localName)) {
			readFontName(attributes);
		} else if ("sz".equals(localName)) {
			readFontSize(attributes);
		} else if ("strike".equals(localName)) {
			readStrike(attributes);
		} else if ("u".equals(localName)) {
			readUnderline(attributes);
		} else if ("color".equals(localName)) {
			if (this.currentFont != null) {
				short color = readColorIndex(attributes);
				this.currentFont.setColor(color);
			}
		}

		return true;
	}

	private boolean handleBorderChild(String uri, String localName, Attributes attributes) {
		// Side elements set the style index, and a nested color element sets the color of
		// whichever side encloses it.
		if (this.currentBorder != null) {
			if ("left".equals(localName)) {
				this.currentBorder.leftIndex = readBorderStyle(attributes);
			} else if ("right".equals(localName)) {
				this.currentBorder.rightIndex = readBorderStyle(attributes);
			} else if ("top".equals(localName)) {
				this.currentBorder.topIndex = readBorderStyle(attributes);
			} else if ("bottom".equals(localName)) {
				this.currentBorder.bottomIndex = readBorderStyle(attributes);
			} else if ("color".equals(localName)) {
				// The entry two below the top of elementStack is treated as the color's parent.
				// Example: <left style="thin"><color indexed="8"/></left> gives leftIndex 1 and
				// leftValue 8.
				int parentIndex = this.elementStack.size() - 2;
				if (parentIndex < 0) {
					this.parseError = EParseErr.EBadXml;
					return false;
				}
				ElementNode parent = this.elementStack.get(parentIndex);
				if ("left".equals(parent.name)) {
					this.currentBorder.leftValue = readColorIndex(attributes);
				} else if ("right".equals(parent.name)) {
					this.currentBorder.rightValue = readColorIndex(attributes);
				} else if ("top".equals(parent.name)) {
					this.currentBorder.topValue = readColorIndex(attributes);
				} else if ("bottom".equals(parent.name)) {
					this.currentBorder.bottomValue = readColorIndex(attributes);
				}
			}
		}
		return true;
	}

	private boolean handleFillChild(String uri, String localName, Attributes attributes) {
		// A gradientFill skips endFillSection, so the fill keeps the pattern CellFill was created
		// with, and only its colors are read later.
		if ("gradientFill".equals(localName)) {
			this.state = STATE_GRADIENT_FILL;
		} else {
			// Any other child first sets pattern 1. A patternFill then overwrites it through
			// readPatternFillAttributes.
			endFillSection();
			if ("patternFill".equals(localName)) {
				readPatternFillAttributes(attributes);
				this.state = STATE_PATTERN_FILL;
			}
		}
		return true;
	}

	private boolean handleGradientColor(String uri, String localName, Attributes attributes) {
		if ("color".equals(localName))
			readFillColorAttributes(attributes);

		return true;
	}

	private boolean handleRgbColor(String uri, String localName, Attributes attributes) {
		if ("rgbColor".equals(localName))
			readPaletteColor(attributes);

		return true;
	}

	/*
	 * From the schema spec:
	 * 
	 * 
	 * <xsd:complexType name="CT_PatternFill"> ... <xsd:sequence> <xsd:element
	 * name="fgColor" type="CT_Color" minOccurs="0" maxOccurs="1"/>
	 * <xsd:element name="bgColor" type="CT_Color" minOccurs="0" maxOccurs="1"/>
	 * </xsd:sequence> </xsd:complexType>
	 */
	private boolean handleFillColor(String uri, String localName, Attributes attributes) {
		// Only fgColor and bgColor are read. Both go through readColorIndex, so their tint,
		// indexed, theme, auto and rgb forms resolve the same way as font colors.
		if ("bgColor".equals(localName)) {
			if (this.currentFill != null)
				this.currentFill.backgroundColor = readColorIndex(attributes);
		} else if ("fgColor".equals(localName)) {
			if (this.currentFill != null)
				this.currentFill.foregroundColor = readColorIndex(attributes);
		}

		return true;
	}

	private boolean handleXfChild(String uri, String localName, Attributes attributes) {
		// Only alignment is read. Other children of an xf are passed over while the state stays
		// STATE_XF.
		if ("alignment".equals(localName)) {
			readAlignmentAttributes(attributes);
		}

		return true;
	}

	@Override
	protected boolean endElement(String uri, String localName) {
		// End handlers change state only when the closing name matches their section. Closing
		// nested children such as b or sz therefore keeps the current state.
		if (this.state == STATE_INDEXED_COLORS) {
			endIndexedColors(uri, localName);
			return true;
		} else if (this.state == STATE_COLORS) {
			endColors(uri, localName);
			return true;
		} else if (this.state == STATE_BORDER) {
			endBorder(uri, localName);
			return true;
		} else if (this.state == STATE_BORDERS) {
			endBorders(uri, localName);
			return true;
		} else if (this.state == STATE_PATTERN_FILL) {
			return endPatternFill(uri, localName);
		} else if (this.state == STATE_GRADIENT_FILL) {
			return endGradientFill(uri, localName);
		} else if (this.state == STATE_FILL) {
			endFill(uri, localName);
			return true;
		} else if (this.state == STATE_FILLS) {
			endFills(uri, localName);
			return true;
		} else if (this.state == STATE_NUM_FMTS) {
			endNumFmts(uri, localName);
			return true;
		} else if (this.state == STATE_CELL_STYLE_XFS) {
			endCellStyleXfs(uri, localName);
			return true;
		} else if (this.state == STATE_XF) {
			endXf(uri, localName);
			return true;
		} else if (this.state == STATE_CELLXFS) {
			endCellXfs(uri, localName);
			return true;
		} else if (this.state == STATE_FONT) {
			endFont(uri, localName);
			return true;
		} else if (this.state == STATE_FONTS) {
			endFonts(uri, localName);
			return true;
		} else if (this.state == STATE_STYE_SHEET) {
			endStyleSheet(uri, localName);
			return true;
		}

		return true;
	}

	/**
	 * The border is appended only when its own element closes. Closing its side or color children
	 * leaves the record open.
	 */
	private boolean endBorder(String uri, String localName) {
		if ("border".equals(localName)) {
			addBorder();
			this.state = STATE_BORDERS;
		}

		return true;
	}

	private boolean endBorders(String uri, String localName) {
		if ("borders".equals(localName)) {
			this.state = STATE_STYE_SHEET;
		}
		return true;

	}

	private boolean endCellStyleXfs(String uri, String localName) {
		if ("cellStyleXfs".equals(localName))
			this.state = STATE_STYE_SHEET;
		return true;

	}

	private boolean endCellXfs(String uri, String localName) {
		if ("cellXfs".equals(localName))
			this.state = STATE_STYE_SHEET;
		return true;

	}

	private boolean endColors(String uri, String localName) {
		if ("colors".equals(localName))
			this.state = STATE_STYE_SHEET;
		return true;

	}

	private boolean endFill(String uri, String localName) {
		if ("fill".equals(localName)) {
			addFill();
			this.state = STATE_FILLS;
		}
		return true;

	}

	private boolean endFills(String uri, String localName) {
		if ("fills".equals(localName))
			this.state = STATE_STYE_SHEET;
		return true;

	}

	/**
	 * Appending at the close means fontId n refers to the n-th font element, counting from 0.
	 */
	private boolean endFont(String uri, String localName) {
		if ("font".equals(localName)) {
			addFont();
			this.state = STATE_FONTS;
		}
		return true;

	}

	private boolean endFonts(String uri, String localName) {
		if ("fonts".equals(localName))
			this.state = STATE_STYE_SHEET;
		return true;

	}

	private boolean endGradientFill(String uri, String localName) {
		if ("gradientFill".equals(localName)) {
			this.state = STATE_FILL;
		}

		return true;
	}

	/**
	 * Resetting here as well as at the start keeps a later indexedColors section from continuing
	 * the previous count.
	 */
	private boolean endIndexedColors(String uri, String localName) {
		if ("indexedColors".equals(localName)) {
			this.colorIndex = 0;
			this.state = STATE_COLORS;
		}
		return true;

	}

	private boolean endNumFmts(String uri, String localName) {
		if ("numFmts".equals(localName))
			this.state = STATE_STYE_SHEET;
		return true;

	}

	private boolean endPatternFill(String uri, String localName) {
		if ("patternFill".equals(localName)) {
			this.state = STATE_FILL;
		}
		return true;

	}

	/**
	 * This is the single point where styles are resolved. Until the root closes, getCellXf returns
	 * null for every index.
	 */
	private boolean endStyleSheet(String uri, String localName) {
		if ("styleSheet".equals(localName)) {
			buildCellXfs();
			this.state = 0;
		}
		return true;
	}

	/**
	 * Handles the end-element event for XF records.
	 */
	private boolean endXf(String uri, String localName) {
        // Closing tags of xf children, such as alignment, do not match "xf" and are ignored.
        if (localName.compareTo("xf") == 0) {
			// The entry two below the top of elementStack is taken as the parent. A stack shorter
			// than two reports EBadXml and stops with false.
			int parentIndex = this.elementStack.size() - 2;
			if (parentIndex < 0) {
				this.parseError = EParseErr.EBadXml;
				return false;
			}
			ElementNode parent = this.elementStack.get(parentIndex);
			// Any parent other than cellStyleXfs, including cellXfs, sends the record to cellXfs.
			if ("cellStyleXfs".equals(parent.name)) {
				addCellStyleXf();
				this.state = STATE_CELL_STYLE_XFS;
			} else {
				addCellXf();
				this.state = STATE_CELLXFS;
			}
		}
		return true;
	}

	/**
	 * A new object per font keeps the records already appended to fonts from being changed by the
	 * next font's children.
	 */
	private void newFont() {
		this.currentFont = null;
		this.currentFont = new FontStyle();
	}

	private void newBorder() {
		this.currentBorder = null;
		this.currentBorder = new BorderStyle();
	}

	private void newFill() {
		this.currentFill = null;
		this.currentFill = new CellFill();
	}

	/**
	 * A fresh CellXf is created for every xf element. Numeric attributes go through
	 * Integer.valueOf, which throws NumberFormatException on non-integer text.
	 */
	private void readXfAttributes(Attributes attributes) {
		this.currentXf = null;
		this.currentXf = new CellXf();

		int index = attributes.getIndex("borderId");
		if (-1 != index) {
			String value = attributes.getValue(index);
            this.currentXf.borderId = Integer.valueOf(value).intValue();
		}

		index = attributes.getIndex("fillId");
		if (-1 != index) {
			String value = attributes.getValue(index);
            this.currentXf.fillId = Integer.valueOf(value).intValue();
		}

		index = attributes.getIndex("fontId");
		if (-1 != index) {
			String value = attributes.getValue(index);
            this.currentXf.fontId = Integer.valueOf(value).intValue();
		}

		index = attributes.getIndex("numFmtId");
		if (-1 != index) {
			String value = attributes.getValue(index);
            this.currentXf.numFmtId = Integer.valueOf(value).intValue();
		}

		// alignmentSpecified records only whether the attribute was present.
		// readAlignmentAttributes uses it to tell an explicit applyAlignment="0" apart from a
		// missing one.
		index = attributes.getIndex("applyAlignment");
		if (-1 == index) {
			this.currentXf.alignmentSpecified = false;
		} else {
			String value = attributes.getValue(index);
			this.currentXf.alignmentSpecified = true;
            if (isTrue(value)) {
                this.currentXf.applyAlignment = true;
            }
		}

		// Without an applyBorder attribute, the flag is set whenever borderId is non-negative. An
		// explicit false value ("0" or "false") leaves the flag as CellXf initialised it. Fill, font
		// and number format follow the same rule below.
		index = attributes.getIndex("applyBorder");
		if (-1 == index) {
			if (this.currentXf.borderId > -1)
				this.currentXf.applyBorder = true;

		} else {
			String value = attributes.getValue(index);
			if (isTrue(value))
				this.currentXf.applyBorder = true;
		}

		index = attributes.getIndex("applyFill");
		if (-1 == index) {
			if (this.currentXf.fillId > -1)
				this.currentXf.applyFill = true;

		} else {
			String value = attributes.getValue(index);
			if (isTrue(value))
				this.currentXf.applyFill = true;
		}

		index = attributes.getIndex("applyFont");
		if (-1 == index) {
			if (this.currentXf.fontId > -1)
				this.currentXf.applyFont = true;

		} else {
			String value = attributes.getValue(index);
			if (isTrue(value))
				this.currentXf.applyFont = true;
		}

		index = attributes.getIndex("applyNumberFormat");
		if (-1 == index) {
			if (this.currentXf.numFmtId > -1)
				this.currentXf.applyNumberFormat = true;

		} else {
			String value = attributes.getValue(index);
			if (isTrue(value))
				this.currentXf.applyNumberFormat = true;
		}

		// Position of the parent record in cellStyleXfs. buildCellXfs applies it only when it is
		// non-negative and within range.
		index = attributes.getIndex("xfId");
		if (-1 != index) {
			String value = attributes.getValue(index);
            this.currentXf.parentXfId = Integer.valueOf(value).intValue();
		}

		// Only the exact text "1" sets quotePrefix. Any other value leaves the CellXf default.
		index = attributes.getIndex("quotePrefix");
		if (-1 != index) {
			String value = attributes.getValue(index);
			if (value.compareTo("1") == 0)
				this.currentXf.quotePrefix = true;
		}
	}

	/** An xsd:boolean attribute's true value: "1" or "true". */
	private static boolean isTrue(String value) {
		// The comparison is exact and case-sensitive, so "TRUE" or " 1" count as false.
		return value.equals("1") || value.equals("true");
	}

	/**
	 * A format is registered only when both numFmtId and formatCode are present. The workbook then
	 * maps that id for getFormatIndex in applyXf.
	 */
	private void readNumFmtAttributes(Attributes attributes) {
		int index = attributes.getIndex("numFmtId");
		if (-1 != index) {
			String value = attributes.getValue(index);
            int numFmtId = Integer.valueOf(value).intValue();

			index = attributes.getIndex("formatCode");
			if (-1 != index) {
				value = attributes.getValue(index);
				workbook.addFormat(numFmtId, value);
			}
		}
	}

	/**
	 * The null check covers a border that closes without a current record. The list is created on
	 * first use.
	 */
	private void addBorder() {
		if (this.currentBorder != null) {
			if (this.borders == null) {
				this.borders = new ArrayList<BorderStyle>();
			}

			this.borders.add(this.currentBorder);
		}
	}

	/**
	 * Same pattern as addBorder. Records that close without a current xf are not added, so later
	 * cellXfs positions would shift.
	 */
	private void addCellXf() {
		if (this.currentXf != null) {
			if (this.cellXfs == null) {
				this.cellXfs = new ArrayList<CellXf>();
			}

			this.cellXfs.add(this.currentXf);
		}
	}

	private void addCellStyleXf() {
		if (this.currentXf != null) {
			if (this.cellStyleXfs == null) {
				this.cellStyleXfs = new ArrayList<CellXf>();
			}

			this.cellStyleXfs.add(this.currentXf);
		}
	}

	private void addFill() {
		if (this.currentFill != null) {
			if (this.fills == null) {
				this.fills = new ArrayList<CellFill>();
			}

			this.fills.add(this.currentFill);
		}
	}

	protected void addFont() {
		if (this.currentFont != null) {
			if (this.fonts == null) {
				this.fonts = new ArrayList<FontStyle>();
			}

			this.fonts.add(this.currentFont);
		}
	}

	/**
	 * With no cellXfs records, resolvedStyles stays null and getCellXf returns null for every
	 * index.
	 */
	private void buildCellXfs() {
		if (this.cellXfs == null)
			return;

		int count = this.cellXfs.size();
		// Entries are resolved in file order. resolvedStyles positions therefore match cellXfs
		// positions as long as workbook.createCellStyle() returns a style each time.
		for (int i = 0; i < count; ++i) {
			CellXf xf = this.cellXfs.get(i);
			buildCellXf(xf);
		}
	}

	/**
	 * Returns false when the xf is null or the workbook gives no style, and in that case nothing
	 * is added to resolvedStyles.
	 */
	private boolean buildCellXf(CellXf xf) {
		boolean ok = false;

		if (xf != null) {
			CellStyle style = this.workbook.createCellStyle();
			if (style != null) {
				// The parent cell-style record is applied first, so the xf's own settings, applied
				// next, take precedence for the parts it sets.
				if (xf.parentXfId >= 0) {
					CellXf parentXf = null;

					if (this.cellStyleXfs != null) {
						int size = this.cellStyleXfs.size();
						if (xf.parentXfId < size)
							parentXf = this.cellStyleXfs.get(xf.parentXfId);
					}

					if (parentXf != null)
						applyXf(style, parentXf);
				}

				// applyXf always sets the fill pattern and the alignment. This second call
				// therefore decides both, even when the xf's own flags are off and the parent had
				// set them.
				applyXf(style, xf);

				if (this.resolvedStyles == null)
					this.resolvedStyles = new ArrayList<CellStyle>();

				this.resolvedStyles.add(style);
				ok = true;
			}
		}
		return ok;
	}

	/**
	 * Each part is copied only when its apply flag is set and its id indexes into the matching
	 * list.
	 */
	private void applyXf(CellStyle style, CellXf xf) {
		if (style == null || xf == null)
			return;

		// The fonts, borders and fills lists stay null until their first entry, hence the null
		// checks. An id past the end of its list is ignored.
		if (xf.applyFont && (xf.fontId >= 0) && (this.fonts != null)) {
			int size = this.fonts.size();
			if (xf.fontId < size)
				this.fonts.get(xf.fontId).applyTo(this.workbook, style);
		}

		if (xf.applyBorder && (xf.borderId >= 0) && (this.borders != null)) {
			int size = this.borders.size();
			if (xf.borderId < size)
				this.borders.get(xf.borderId).apply(style);
		}

		// The numFmtId is translated to the workbook's format index rather than used directly.
		if (xf.applyNumberFormat) {
			if (xf.numFmtId >= 0)
				style.setDataFormat(this.workbook.getFormatIndex(xf.numFmtId));
		}

		// A fill that is not applied, or a fillId past the end of fills, sets NO_FILL instead of
		// leaving the pattern unchanged.
		if (xf.applyFill && xf.fillId >= 0 && this.fills != null) {
			int size = this.fills.size();
			if (xf.fillId < size) {
				CellFill fill = this.fills.get(xf.fillId);
				style.setFillPattern(fill.pattern);
				style.setFillBackgroundColor(fill.backgroundColor);
				style.setFillForegroundColor(fill.foregroundColor);
			} else {
				style.setFillPattern(HSSFCellStyle.NO_FILL);
			}
		} else {
			style.setFillPattern(HSSFCellStyle.NO_FILL);
		}

		// Without applyAlignment, horizontal alignment is reset to 0 while wrap text and vertical
		// alignment keep the values the style already has.
		if (xf.applyAlignment) {
			style.setWrapText(xf.wrapText);
			style.setAlignment( (short) xf.horizontalAlignment);
			style.setVerticalAlignment( (short) xf.verticalAlignment);
		} else {
			style.setAlignment( (short) 0);
		}
	}

	/**
	 * Returns 9 when the element carries none of the known attributes. Otherwise indexed wins over
	 * theme, theme over auto, and auto over rgb.
	 */
	private short readColorIndex(Attributes attributes) {
		short index = (short) 9;

		// Read first, so that both the theme and the rgb branches can apply it. Double.valueOf
		// throws NumberFormatException on bad text.
		double tint = 0f;
		int i = attributes.getIndex("tint");
		if (-1 != i) {
			String value = attributes.getValue(i);
			tint = Double.valueOf(value);
		}

		i = attributes.getIndex("indexed");
		if (-1 != i) {
			String value = attributes.getValue(i);
            index = (short) Integer.valueOf(value).intValue();
		} else {
            i = attributes.getIndex("theme");
            if (-1 != i) {
                String value = attributes.getValue(i);
                index = (short) resolveThemeColor(Integer.valueOf(value).intValue(), tint);
            } else {
                // The auto value must still parse as an integer, but the resulting index is always
                // 64.
                i = attributes.getIndex("auto");
                if (-1 != i) {
                    String value = attributes.getValue(i);
                    index = (short) Integer.valueOf(value).intValue();

                    // Automatic colors map to index 64.
                    index = 64;
                } else {
                    i = attributes.getIndex("rgb");
                    if (-1 != i) {
                        String value = attributes.getValue(i);
                        // The eight-digit ARGB text is parsed as a long and narrowed to int.
                        // Example: "FF336699" gives 0xFF336699 and, before tint, the masks yield
                        // 0x33, 0x66 and 0x99.
                        int rgb = (int) Long.parseLong(value, 16);
                        rgb = ColorUtils.applyTint(tint, rgb);
                        int colorValue = (rgb & 0x00ff0000) >> 16;
                        int saturationValue = (rgb & 0x0000ff00) >> 8;
                        int brightnessValue = rgb & 0x000000ff;
                        // The three bytes are matched to the closest palette entry. A null match
                        // falls back to index 9.
                        HSSFColor c = this.workbook.getPalette().findSimilarColor((byte) colorValue, (byte) saturationValue, (byte) brightnessValue);
                        if (c != null)
                            index = c.getIndex();
                        else
                            index = 9;
                    }
                }
            }
		}

		return index;
	}

	/**
	 * Positions follow the cellXfs order. A negative or out-of-range index, or a call before the
	 * styleSheet element has closed, returns null.
	 */
	public CellStyle getCellXf(int index) {
		return this.resolvedStyles != null && index >= 0 && index < this.resolvedStyles.size() ? this.resolvedStyles.get(index) : null;
	}

	/**
	 * Resolves a theme color to its final index.
	 * 
	 * @param themeId
	 *            The zero-based index.
	 * @param tint
	 *            The tint applied to the theme color.
	 * @return The final color index.
	 */
	private int resolveThemeColor(int themeId, double tint) {
		// Returns 9 when no theme parser is set. Otherwise the tinted theme color is matched to
		// the nearest palette entry.
		int index = 9;

		if (this.themeColors != null) {
			// Ids 0 and 1 swap, as do 2 and 3, and larger ids pass through unchanged. Example:
			// theme 2 reads the color at 3.
			switch (themeId) {
			case 0:
				themeId = 1;
				break;
			case 1:
				themeId = 0;
				break;
			case 2:
				themeId = 3;
				break;
			case 3:
				themeId = 2;
				break;
			}

			int rgb = this.themeColors.getColorAt(themeId);

			// The tint is applied to the full rgb value before the bytes are split into
			// colorValue, saturationValue and brightnessValue.
			rgb = ColorUtils.applyTint(tint, rgb);

			int colorValue = (rgb & 0x00ff0000) >> 16;
			int saturationValue = (rgb & 0x0000ff00) >> 8;
			int brightnessValue = rgb & 0x000000ff;
			index = this.workbook.getPalette().findSimilarColor((byte) colorValue, (byte) saturationValue, (byte) brightnessValue).getIndex();
		}

		return index;
	}

	/**
	 * Reads the border style from the provided attributes and returns the
	 * resolved index: 0 when no style is given, -1 for an unknown style.
	 */
	private short readBorderStyle(Attributes attributes) {
		// Example: style="dashDot" returns 9, and no style attribute returns 0.
		int indexStyle = 0;

		int index = attributes.getIndex("style");
		if (-1 != index) {
			String value = attributes.getValue(index);

			if ("none".equals(value)) {
				indexStyle = 0;
			} else if ("thin".equals(value)) {
				indexStyle = 1;
			} else if ("medium".equals(value)) {
				indexStyle = 2;
			} else if ("dashed".equals(value)) {
				indexStyle = 3;
			} else if ("hair".equals(value)) {
				indexStyle = 4;
			} else if ("thick".equals(value)) {
				indexStyle = 5;
			} else if ("double".equals(value)) {
				indexStyle = 6;
			} else if ("dotted".equals(value)) {
				indexStyle = 7;
			} else if ("mediumDashed".equals(value)) {
				indexStyle = 8;
			} else if ("dashDot".equals(value)) {
				indexStyle = 9;
			} else if ("mediumDashDot".equals(value)) {
				indexStyle = 10;
			} else if ("dashDotDot".equals(value)) {
				indexStyle = 11;
			} else if ("mediumDashDotDot".equals(value)) {
				indexStyle = 12;
			} else if ("slantDashDot".equals(value)) {
				indexStyle = 13;
			} else {
				indexStyle = -1;
			}
		}

		return (short) indexStyle;
	}

	/**
	 * Example: <b/> sets bold, <b val="1"/> keeps it, and <b val="0"/> clears it.
	 */
	private void readBold(Attributes attributes) {
		if (this.currentFont != null) {
			this.currentFont.setBold(true);

			int index = attributes.getIndex("val");
            // The element alone means bold. A val that is not true ("0" or "false") turns it off. The
            // same rule applies to italic and strikeout.
            if (-1 != index && !isTrue(attributes.getValue(index))) {
                this.currentFont.setBold(false);
            }
		}
	}

	/**
	 * Values outside 0 to 5 leave the family unchanged. Non-integer text throws
	 * NumberFormatException.
	 */
	private void readFontFamily(Attributes attributes) {
		if (this.currentFont != null) {
			int index = attributes.getIndex("val");
			if (-1 != index) {
				String value = attributes.getValue(index);
                switch (Integer.valueOf(value).intValue()) {
				default:
					break;
				case 0:
					this.currentFont.setFamily(FontStyle.EFontFamily.ENotSet);
					break;
				case 1:
					this.currentFont.setFamily(FontStyle.EFontFamily.ERoman);
					break;
				case 2:
					this.currentFont.setFamily(FontStyle.EFontFamily.ESwiss);
					break;
				case 3:
					this.currentFont.setFamily(FontStyle.EFontFamily.EModern);
					break;
				case 4:
					this.currentFont.setFamily(FontStyle.EFontFamily.EScript);
					break;
				case 5:
					this.currentFont.setFamily(FontStyle.EFontFamily.EDecorative);
					break;
				}
			}
		}

	}

	/**
	 * The size is kept as a double, so a value such as "10.5" keeps its fraction.
	 */
	private void readFontSize(Attributes attributes) {
		if (this.currentFont != null) {
			int index = attributes.getIndex("val");
			if (-1 != index) {
				String value = attributes.getValue(index);
                double sz = Double.valueOf(value);
				this.currentFont.setSize(sz);
			}
		}

	}

	private void readItalic(Attributes attributes) {
		if (this.currentFont != null) {
			this.currentFont.setItalic(true);

			int index = attributes.getIndex("val");
            if (-1 != index && !isTrue(attributes.getValue(index))) {
                this.currentFont.setItalic(false);
            }
		}

	}

	private void readStrike(Attributes attributes) {
		if (this.currentFont != null) {
			this.currentFont.setStrikeout(true);

			int index = attributes.getIndex("val");
            if (-1 != index && !isTrue(attributes.getValue(index))) {
                this.currentFont.setStrikeout(false);
            }
		}

	}

	/**
	 * The element alone sets 1. A val that matches none of the names below also leaves 1.
	 */
	private void readUnderline(Attributes attributes) {
		if (this.currentFont != null) {
			this.currentFont.setUnderline((byte) 1);

			int index = attributes.getIndex("val");
			if (-1 != index) {
				String value = attributes.getValue(index);

				if ("double".equals(value)) {
					this.currentFont.setUnderline((byte) 2);
				} else if ("doubleAccounting".equals(value)) {
					this.currentFont.setUnderline((byte) 34);
				} else if ("none".equals(value)) {
					this.currentFont.setUnderline((byte) 0);
				} else if ("single".equals(value)) {
					this.currentFont.setUnderline((byte) 1);
				} else if ("singleAccounting".equals(value)) {
					this.currentFont.setUnderline((byte) 33);
				}
			}
		}

	}

	private void readFontName(Attributes attributes) {
		if (this.currentFont != null) {
			int index = attributes.getIndex("val");
			if (-1 != index) {
				String value = attributes.getValue(index);
				this.currentFont.setName(value);
			}
		}

	}

	/**
	 * Builds a color palette from the indexed colors. Indexed colors are used
	 * as fallback colors for old versions of the Excel application.
	 */
	private void readPaletteColor(Attributes attributes) {
		// The palette slot is the position of this rgbColor inside indexedColors, counting from 0.
		// Example: the third rgbColor overwrites slot 2.
		int index = attributes.getIndex("rgb");
		if (-1 != index) {
			String value = attributes.getValue(index);
			long rgb = Long.parseLong(value, 16);
			this.workbook.getPalette().setColorAtIndex( (short) this.colorIndex,
                               (byte) ((rgb & 0x00FF0000L) >> 16),
                               (byte) ((rgb & 0x0000FF00L) >> 8),
                               (byte) (rgb & 0x000000FFL));

		}

		// The counter advances even when the rgb attribute is missing, so later entries keep their
		// positions.
		++this.colorIndex;
	}

	/**
	 * From the spec:
	 * 
	 * <xsd:attributeGroup name="CT_CellAlignment"> <xsd:attribute
	 * name="horizontal" type="ST_HorizontalAlignment" use="optional"/>
	 * <xsd:attribute name="vertical" type="ST_VerticalAlignment"
	 * use="optional"/> <xsd:attribute name="textRotation" type="ST_TextRotation"
	 * use="optional"/> <xsd:attribute name="wrapText" type="xsd:boolean"
	 * use="optional"/> <xsd:attribute name="indent" type="ST_CellIndent"
	 * use="optional"/> <xsd:attribute name="relativeIndent" type="ST_CellIndent"
	 * use="optional"/> <xsd:attribute name="justifyLastLine" type="xsd:boolean"
	 * use="optional"/> <xsd:attribute name="shrinkToFit" type="xsd:boolean"
	 * use="optional"/> <xsd:attribute name="readingOrder" type="ST_ReadingOrder"
	 * use="optional"/> </xsd:attributeGroup>
	 */
	private void readAlignmentAttributes(Attributes attributes) {
		// An alignment element switches alignment on unless the xf gave applyAlignment. Example:
		// with applyAlignment="0", the values below are still stored, but applyXf skips them.
		if (!this.currentXf.alignmentSpecified && !this.currentXf.applyAlignment)
			this.currentXf.applyAlignment = true;

		// <xsd:attribute name="horizontal" type="ST_HorizontalAlignment"
		// use="optional"/>
		// <xsd:enumeration value="center"/>
		// <xsd:enumeration value="centerContinuous"/>
		// <xsd:enumeration value="distributed"/>
		// <xsd:enumeration value="fill"/>
		// <xsd:enumeration value="general"/>
		// <xsd:enumeration value="justify"/>
		// <xsd:enumeration value="left"/>
		// <xsd:enumeration value="right"/>

		int index = attributes.getIndex("horizontal");
		if (-1 != index) {
			String value = attributes.getValue(index);
			// Unlisted values leave horizontalAlignment at its previous value.
			if ("general".equals(value)) {
                this.currentXf.horizontalAlignment = 0;
            } else if ("left".equals(value)) {
                this.currentXf.horizontalAlignment = 1;
            } else if ("center".equals(value)) {
                this.currentXf.horizontalAlignment = 2;
            } else if ("right".equals(value)) {
                this.currentXf.horizontalAlignment = 3;
            } else if ("fill".equals(value)) {
                this.currentXf.horizontalAlignment = 4;
            } else if ("justify".equals(value)) {
                this.currentXf.horizontalAlignment = 5;
            } else if ("centerContinuous".equals(value)) {
                this.currentXf.horizontalAlignment = 6;
            } else if ("distributed".equals(value)) {
                this.currentXf.horizontalAlignment = 7;
            }
		}

		// <xsd:attribute name="wrapText" type="xsd:boolean" use="optional"/>
		index = attributes.getIndex("wrapText");
		if (-1 != index) {
			String value = attributes.getValue(index);
            // "1" or "true" turns wrapping on, "0" or "false" off.
            this.currentXf.wrapText = isTrue(value);
		}

		// <xsd:attribute name="vertical" type="ST_VerticalAlignment"
		// use="optional"/>
		// <xsd:enumeration value="bottom"/>
		// <xsd:enumeration value="center"/>
		// <xsd:enumeration value="distributed"/>
		// <xsd:enumeration value="justify"/>
		// <xsd:enumeration value="top"/>
		index = attributes.getIndex("vertical");
		if (-1 != index) {
			String value = attributes.getValue(index);
			// Both center and distributed map to 1. Unlisted values keep the previous setting.
			if ("top".equals(value)) {
                this.currentXf.verticalAlignment = 0;
            } else if ("center".equals(value)) {
                this.currentXf.verticalAlignment = 1;
            } else if ("distributed".equals(value)) {
                this.currentXf.verticalAlignment = 1;
            } else if ("bottom".equals(value)) {
                this.currentXf.verticalAlignment = 2;
            } else if ("justify".equals(value)) {
                this.currentXf.verticalAlignment = 3;
            }
		}
	}

	/**
	 * Reads the color of a gradient fill and uses it as both background and
	 * foreground color of the current fill.
	 */
	private void readFillColorAttributes(Attributes attributes) {
		// Uses the same precedence as readColorIndex: indexed, then theme, then auto, then rgb.
		// Every color element of a gradient overwrites both colors, so the last one read is kept.
		if (this.currentFill != null) {
			int index = attributes.getIndex("indexed");
			if (-1 == index) {
				index = attributes.getIndex("theme");
				if (-1 == index) {
					index = attributes.getIndex("auto");
					if (-1 == index) {
						index = attributes.getIndex("rgb");
						if (-1 != index) {
							String value = attributes.getValue(index);

							// Unlike readColorIndex, no tint is applied, and the match result is
							// used without a null check.
							int i = (int) Long.parseLong(value, 16);
							
							byte colorValue = (byte) ((i & 0x00ff0000) >> 16);
							byte saturationValue = (byte) ((i & 0x0000ff00) >> 8);
							byte brightnessValue = (byte) (i & 0x000000ff);
							short colorIndex = this.workbook.getPalette().findSimilarColor( colorValue, saturationValue, brightnessValue).getIndex();

                            this.currentFill.backgroundColor = colorIndex;
                            this.currentFill.foregroundColor = this.currentFill.backgroundColor;
                        }
					} else {
						String value = attributes.getValue(index);
                        int autoIndex = Integer.valueOf(value).intValue();

                        // Automatic colors map to index 64.
                        this.currentFill.backgroundColor = 64;
                        this.currentFill.foregroundColor = this.currentFill.backgroundColor;
                    }
				} else {
					String value = attributes.getValue(index);
					int idx = Integer.valueOf(value);

					// A tint of 0.0 is passed, so any tint attribute on a gradient color is not
					// used.
					int colorIndex = resolveThemeColor(idx, 0.0);
                    this.currentFill.backgroundColor = (short) colorIndex;
                    this.currentFill.foregroundColor = this.currentFill.backgroundColor;
                }
			} else {
				String value = attributes.getValue(index);
				int colorIndex = Integer.valueOf(value);

                this.currentFill.backgroundColor = (short) colorIndex;
                this.currentFill.foregroundColor = this.currentFill.backgroundColor;
            }
		}
	}

	/**
	 * Sets the solid pattern value 1 before the fill's non-gradient child is examined.
	 */
	private void endFillSection() {
		if (this.currentFill != null)
			this.currentFill.pattern = 1;
	}

	/**
	 * Starts from pattern 0, so both a missing patternType and an unlisted name give 0. darkGray,
	 * gray125, lightGray and mediumGray all map to 2.
	 */
	private void readPatternFillAttributes(Attributes attributes) {
		if (this.currentFill != null) {
            this.currentFill.pattern = 0;

			int index = attributes.getIndex("patternType");
			if (-1 != index) {
				String value = attributes.getValue(index);

				if ("none".equals(value)) {
                    this.currentFill.pattern = 0;
                } else if ("solid".equals(value)) {
                    this.currentFill.pattern = 1;
                } else if ("darkGray".equals(value)) {
                    this.currentFill.pattern = 2;
                } else if ("gray125".equals(value)) {
                    this.currentFill.pattern = 2;
                } else if ("lightGray".equals(value)) {
                    this.currentFill.pattern = 2;
                } else if ("mediumGray".equals(value)) {
                    this.currentFill.pattern = 2;
                } else if ("darkGrid".equals(value)) {
                    this.currentFill.pattern = 3;
                } else if ("gray0625".equals(value)) {
                    this.currentFill.pattern = 4;
                } else if ("darkHorizontal".equals(value)) {
                    this.currentFill.pattern = 5;
                } else if ("darkVertical".equals(value)) {
                    this.currentFill.pattern = 6;
                } else if ("darkDown".equals(value)) {
                    this.currentFill.pattern = 7;
                } else if ("darkUp".equals(value)) {
                    this.currentFill.pattern = 8;
                } else if ("darkTrellis".equals(value)) {
                    this.currentFill.pattern = 10;
                } else if ("lightHorizontal".equals(value)) {
                    this.currentFill.pattern = 11;
                } else if ("lightVertical".equals(value)) {
                    this.currentFill.pattern = 12;
                } else if ("lightDown".equals(value)) {
                    this.currentFill.pattern = 13;
                } else if ("lightUp".equals(value)) {
                    this.currentFill.pattern = 14;
                } else if ("lightGrid".equals(value)) {
                    this.currentFill.pattern = 15;
                } else if ("lightTrellis".equals(value)) {
                    this.currentFill.pattern = 16;
                }
			}
		}

	}
}
