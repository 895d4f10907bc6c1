package com.lanrobex.edit.excel07.dom;

import android.util.Log;

import com.lanrobex.edit.excel07.ui.entity.CellStyle;
import com.lanrobex.edit.excel07.ui.entity.StringCellValue;
import com.lanrobex.edit.excel07.ui.entity.TextWR;
import com.lanrobex.edit.excel07.ui.entity.Workbook;
import com.lanrobex.edit.ppt07.util.XmlPackage;

import org.apache.poi.ss.usermodel.BuiltinFormats;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The parts of the open .xlsx package: the workbook, its relationships, styles, shared strings and
 * calculation chain, parsed on demand and edited in place. It also holds the cell-style list (one
 * style for each xf of the styles part's cellXfs, by index) and the shared-string list (one value
 * for each si, its runs with their fonts), which init builds again after an edit.
 */
public class Dom extends XmlPackage {
	private static final String STYLES = "xl/styles.xml";
	private static final String SHARED_STRINGS = "xl/sharedStrings.xml";
	private static final String CALC_CHAIN = "xl/calcChain.xml";

	/** The workbook the sheet view shows, as the extractor built it from the package. */
	public static Workbook myWorkbook;

	private static Dom instance;

	private final String filename;
	private boolean edited;
	private List<CellStyle> stylelist = new ArrayList<CellStyle>();
	private List<StringCellValue> stringlist = new ArrayList<StringCellValue>();

	private Dom(String file) throws IOException {
		super(file);
		filename = file;
	}

	/** Opens the package in the given file and reads its styles and strings; on failure none is open. */
	public static void createDocument(String file) {
		if (instance != null) {
			instance.close();
		}
		instance = null;
		try {
			instance = new Dom(file);
			instance.init();
		} catch (IOException e) {
			Log.e("Dom", "cannot open " + file, e);
		}
	}

	public static Dom getInstance() {
		return instance;
	}

	public String getFilename() {
		return filename;
	}

	public boolean isEdited() {
		return edited;
	}

	public void setEdited(boolean edited) {
		this.edited = edited;
	}

	public Document getDoc() {
		return getDocument("xl/workbook.xml");
	}

	public Document getDocRel() {
		return getDocument("xl/_rels/workbook.xml.rels");
	}

	public Document getStyle() {
		return getDocument(STYLES);
	}

	public Document getShareString() {
		return getDocument(SHARED_STRINGS);
	}

	/** Puts a new shared-strings part, or removes it (null). */
	public void setShareString(Document shareString) {
		setPart(SHARED_STRINGS, shareString);
	}

	public Document getCalc() {
		return getDocument(CALC_CHAIN);
	}

	/** Puts a new calculation chain, or removes it (null). */
	public void setCalc(Document calc) {
		setPart(CALC_CHAIN, calc);
	}

	private void setPart(String path, Document document) {
		if (document == null) {
			removeDocument(path);
		} else {
			putDocument(path, document);
		}
	}

	public List<CellStyle> getStylelist() {
		return stylelist;
	}

	public List<StringCellValue> getStringlist() {
		return stringlist;
	}

	/** Builds the cell-style and shared-string lists from the parts as they stand now. */
	public void init() {
		stylelist = new ArrayList<CellStyle>();
		Document styles = getStyle();
		if (styles != null) {
			readStyles(styles);
		}
		stringlist = new ArrayList<StringCellValue>();
		Document strings = getShareString();
		if (strings != null) {
			NodeList items = strings.getElementsByTagName("si");
			for (int i = 0; i < items.getLength(); i++) {
				stringlist.add(readString((Element) items.item(i)));
			}
		}
	}

	/** One style for each xf of cellXfs: its number format, font, fill and alignment. */
	private void readStyles(Document styles) {
		Map<Integer, String> formats = new HashMap<Integer, String>();
		NodeList numFmts = styles.getElementsByTagName("numFmt");
		for (int i = 0; i < numFmts.getLength(); i++) {
			Element numFmt = (Element) numFmts.item(i);
			formats.put(Integer.valueOf(numFmt.getAttribute("numFmtId")),
					numFmt.getAttribute("formatCode"));
		}
		List<Element> fonts = children(styles, "fonts", "font");
		List<Element> fills = children(styles, "fills", "fill");
		for (Element xf : children(styles, "cellXfs", "xf")) {
			CellStyle style = new CellStyle();
			int numFmtId = intAttribute(xf, "numFmtId");
			String formatCode = formats.get(numFmtId);
			style.setFormatCode(formatCode != null ? formatCode
					: numFmtId == 0 ? null : BuiltinFormats.getBuiltinFormat(numFmtId));
			int fontId = intAttribute(xf, "fontId");
			if (fontId < fonts.size()) {
				readFont(fonts.get(fontId), style);
			}
			int fillId = intAttribute(xf, "fillId");
			if (fillId < fills.size()) {
				Element pattern = first(fills.get(fillId), "patternFill");
				Element color = pattern == null ? null : first(pattern, "fgColor");
				if (color != null && "solid".equals(pattern.getAttribute("patternType"))
						&& DomUtil.getColor(color) != null) {
					style.setBackgroundColor(DomUtil.getColor(color));
				}
			}
			Element alignment = first(xf, "alignment");
			if (alignment != null) {
				String horizontal = alignment.getAttribute("horizontal");
				if ("center".equals(horizontal)) {
					style.setAlign(1);
				} else if ("right".equals(horizontal)) {
					style.setAlign(2);
				}
				String vertical = alignment.getAttribute("vertical");
				if ("top".equals(vertical)) {
					style.setVerticalAlign(0);
				} else if ("center".equals(vertical)) {
					style.setVerticalAlign(1);
				}
			}
			stylelist.add(style);
		}
	}

	private static void readFont(Element font, CellStyle style) {
		Element name = first(font, "name");
		if (name != null) {
			style.setFontName(name.getAttribute("val"));
		}
		Element size = first(font, "sz");
		if (size != null) {
			style.setFontSize((int) Math.round(Double.parseDouble(size.getAttribute("val"))));
		}
		style.setBold(on(first(font, "b")));
		style.setItalic(on(first(font, "i")));
		Element underline = first(font, "u");
		style.setUnderlined(underline != null && !"none".equals(underline.getAttribute("val")));
		style.setStrikThrough(on(first(font, "strike")));
		Element color = first(font, "color");
		if (color != null && DomUtil.getColor(color) != null) {
			style.setFontColor(DomUtil.getColor(color));
		}
	}

	/** A shared string: its runs (r) with their fonts (rPr), or its one text (t). */
	private static StringCellValue readString(Element item) {
		List<Element> runs = children(item, "r");
		if (runs.isEmpty()) {
			Element text = first(item, "t");
			return new StringCellValue(text == null ? "" : text.getTextContent());
		}
		StringCellValue value = new StringCellValue();
		for (Element run : runs) {
			Element text = first(run, "t");
			TextWR textWR = new TextWR(text == null ? "" : text.getTextContent());
			Element font = first(run, "rPr");
			if (font != null) {
				if (on(first(font, "b"))) {
					textWR.appendStyle(TextWR.StyleType.Bold, Boolean.TRUE);
				}
				if (on(first(font, "i"))) {
					textWR.appendStyle(TextWR.StyleType.Italic, Boolean.TRUE);
				}
				Element underline = first(font, "u");
				if (underline != null && !"none".equals(underline.getAttribute("val"))) {
					textWR.appendStyle(TextWR.StyleType.Underlined, Boolean.TRUE);
				}
				Element color = first(font, "color");
				if (color != null && DomUtil.getColor(color) != null) {
					textWR.appendStyle(TextWR.StyleType.Color, DomUtil.getColor(color));
				}
				Element name = first(font, "rFont");
				if (name != null) {
					textWR.appendStyle(TextWR.StyleType.FontName, name.getAttribute("val"));
				}
				Element size = first(font, "sz");
				if (size != null) {
					textWR.appendStyle(TextWR.StyleType.FontSize,
							(int) Math.round(Double.parseDouble(size.getAttribute("val"))));
				}
			}
			value.addTextWR(textWR);
		}
		return value;
	}

	/** A flag element (b, i, strike) is on unless its val says false. */
	private static boolean on(Element flag) {
		return flag != null && !"0".equals(flag.getAttribute("val"))
				&& !"false".equals(flag.getAttribute("val"));
	}

	private static int intAttribute(Element element, String name) {
		String value = element.getAttribute(name);
		return value.length() == 0 ? 0 : Integer.parseInt(value);
	}

	/** The child elements of the list element (fonts, fills, cellXfs) that have the name. */
	private static List<Element> children(Document document, String list, String name) {
		NodeList lists = document.getElementsByTagName(list);
		return lists.getLength() == 0 ? new ArrayList<Element>()
				: children((Element) lists.item(0), name);
	}

	private static List<Element> children(Element parent, String name) {
		List<Element> children = new ArrayList<Element>();
		for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child instanceof Element && child.getNodeName().equals(name)) {
				children.add((Element) child);
			}
		}
		return children;
	}

	private static Element first(Element parent, String name) {
		List<Element> children = children(parent, name);
		return children.isEmpty() ? null : children.get(0);
	}
}
