/*
 * Holds the paragraph properties of one outline level of a text style, parsed from a DrawingML
 * level element, and gives them out in view units. getLvlpPr is the only way to build one. It
 * reads the level number, alignment, margins, indent, bullet choice and default run properties
 * (size, bold, italic, underline, fill colour, Latin typeface) from the element. Unset values are
 * kept as sentinels (0 or -1), so setOverrideLvlProperty can later fill them from an inherited
 * level. The getters turn the raw values into pixels, points or booleans.
 */
package com.lanrobex.edit.ppt07.rendering.entity.properties;

import android.graphics.Color;

import com.lanrobex.edit.ppt07.rendering.document.PresentDocument;
import com.lanrobex.edit.ppt07.rendering.ui.Constants;
import com.lanrobex.edit.ppt07.util.PPTEntityParser;
import com.lanrobex.edit.ppt07.util.XMLHelper;

import org.w3c.dom.Element;

public class LvlpPr {
	private int lvl = 0;
	/**
	 * Bullet state: -1 means the element said nothing about bullets, 0 means a:buNone was given,
	 * and 1 means a character or picture bullet was found.
	 */
	private int buNone = -1;
	private String buChar;
	private String buBlip;
	/**
	 * 0 equals Constants.ALIGNMENT_DEFAULT and marks alignment as unset for
	 * setOverrideLvlProperty.
	 */
	private int algn = 0;
	/**
	 * marL, marR and indent hold the raw attribute values; their getters divide by
	 * Constants.DEFAULT_VALUE.
	 */
	private int marL;
	private int marR;
	private int indent;
	private DefRunPr defRunPr = new DefRunPr();

	/**
	 * Fills each unset property of newPPR from oldPPR, so newPPR keeps its own values where it has
	 * them and takes the inherited ones elsewhere; oldPPR is not changed. A zero margin, indent,
	 * size or line spacing counts as unset, so an explicit 0 in newPPR is replaced by oldPPR's
	 * value. Fill colour and typeface are not copied.
	 */
	public static void setOverrideLvlProperty(LvlpPr oldPPR, LvlpPr newPPR) {
		// The bullet kind, character and picture id are copied as a group whenever newPPR left
		// bullets unspecified.
		if (newPPR.buNone == -1) {
			newPPR.buNone = oldPPR.buNone;
			newPPR.buChar = oldPPR.buChar;
			newPPR.buBlip = oldPPR.buBlip;
		}
		if (newPPR.algn == 0) {
			newPPR.algn = oldPPR.algn;
		}
		if (newPPR.marL == 0) {
			newPPR.marL = oldPPR.marL;
		}
		if (newPPR.marR == 0) {
			newPPR.marR = oldPPR.marR;
		}
		if (newPPR.indent == 0) {
			newPPR.indent = oldPPR.indent;
		}

		if (newPPR.defRunPr.fontSize == 0) {
			newPPR.defRunPr.fontSize = oldPPR.defRunPr.fontSize;
		}
		// bold, italic and underline are tri-state: -1 unset, 0 off, 1 on; only -1 is inherited.
		if (newPPR.defRunPr.bold == -1) {
			newPPR.defRunPr.bold = oldPPR.defRunPr.bold;
		}
		if (newPPR.defRunPr.italic == -1) {
			newPPR.defRunPr.italic = oldPPR.defRunPr.italic;
		}
		if (newPPR.defRunPr.underLine == -1) {
			newPPR.defRunPr.underLine = oldPPR.defRunPr.underLine;
		}
		if (newPPR.defRunPr.lnSpc == 0) {
			newPPR.defRunPr.lnSpc = oldPPR.defRunPr.lnSpc;
		}
	}

	/**
	 * Private, so instances come only from getLvlpPr.
	 */
	private LvlpPr() {
	}

	public int getLvl() {
		return lvl;
	}

	public String getBuChar() {
		return buChar;
	}

	public String getBuBlip() {
		return buBlip;
	}

	public void setIsBuNone(boolean isBuNone) {
		if (isBuNone) {
			this.buNone = 0;
		} else {
			this.buNone = 1;
		}
	}

	public boolean isBuNone() {
		// An unspecified bullet (-1) also counts as no bullet.
		return this.buNone <= 0 ? true : false;
	}

	public int getAlgn() {
		return algn;
	}

	public void setAlgn(int algn) {
		this.algn = algn;
	}

	public int getMarL() {
		// For example, a raw marL of 457200 gives 457200 / 9525 = 48; integer division drops any
		// remainder.
		return marL / Constants.DEFAULT_VALUE;
	}

	public int getMarR() {
		return marR / Constants.DEFAULT_VALUE;
	}

	public int getIndent() {
		return indent / Constants.DEFAULT_VALUE;
	}

	public int getFontSize() {
		// sz is read in hundredths, so 1800 gives 18; an unset size gives 0.
		return this.defRunPr.fontSize / Constants.DEFAULT_FONT_VALUE;
	}

	public int getLineSpace() {
		return defRunPr.lnSpc;
	}

	public int getSolidFillColor() {
		return defRunPr.solidFillClr;
	}

	public String getTypeface() {
		return defRunPr.typeface;
	}

	public boolean isBold() {
		return this.defRunPr.bold == 1;
	}

	public boolean isItalic() {
		return this.defRunPr.italic == 1;
	}

	public boolean isUnderline() {
		return this.defRunPr.underLine == 1;
	}

	public static LvlpPr getLvlpPr(PresentDocument document,
			Element styleElement) {

		LvlpPr pPr = new LvlpPr();

		String tagNameString = styleElement.getTagName();

		// Maps the tag name to a level number; any name not listed leaves lvl at 0.
		if ("a:lvl1pPr".equals(tagNameString)) {
			pPr.lvl = 1;
		} else if ("a:lvl2pPr".equals(tagNameString)) {
			pPr.lvl = 2;
		} else if ("a:lvl3pPr".equals(tagNameString)) {
			pPr.lvl = 3;
		} else if ("a:lvl4pPr".equals(tagNameString)) {
			pPr.lvl = 4;
		} else if ("a:lvl5pPr".equals(tagNameString)) {
			pPr.lvl = 5;
		} else if ("a:lvl6pPr".equals(tagNameString)) {
			pPr.lvl = 6;
		} else if ("a:lvl7pPr".equals(tagNameString)) {
			pPr.lvl = 7;
		} else if ("a:lvl8pPr".equals(tagNameString)) {
			pPr.lvl = 8;
		} else if ("a:lvl9pPr".equals(tagNameString)) {
			pPr.lvl = 9;
		} else if ("defPPr".equals(tagNameString)) {
			pPr.lvl = 0;
		}
		// ctr and r map to their constants, and any other value present, such as l, becomes left.
		// Without the attribute, algn stays 0 (unset).
		if (styleElement.hasAttribute("algn")) {
			String algnString = styleElement.getAttribute("algn");
			if ("ctr".equals(algnString)) {
				pPr.algn = Constants.ALIGNMENT_CENTER;
			} else if ("r".equals(algnString)) {
				pPr.algn = Constants.ALIGNMENT_RIGHT;
			} else {
				pPr.algn = Constants.ALIGNMENT_LEFT;
			}
		}

		if (styleElement.hasAttribute("marL")) {
			// Integer.parseInt throws NumberFormatException on a non-numeric value, and that
			// exception propagates out of getLvlpPr.
			pPr.marL = Integer.parseInt(styleElement.getAttribute("marL"));
		}
		if (styleElement.hasAttribute("marR")) {
			pPr.marR = Integer.parseInt(styleElement.getAttribute("marR"));
		}
		if (styleElement.hasAttribute("indent")) {
			pPr.indent = Integer.parseInt(styleElement.getAttribute("indent"));
		}

		// buNone takes precedence over buChar, which takes precedence over buBlip; with none of
		// them, buNone stays -1.
		if (XMLHelper.hasNodeByTagName("a:buNone", styleElement)) {
			pPr.buNone = 0;
		} else if (XMLHelper.hasNodeByTagName("a:buChar", styleElement)) {
			pPr.buNone = 1;
			pPr.buChar = XMLHelper.getAttrValueofNode("char", "a:buChar",
					styleElement);
		} else if (XMLHelper.hasNodeByTagName("a:buBlip", styleElement)) {
			pPr.buNone = 1;
			// A picture bullet stores the r:embed relationship id read from an a:blip node, not
			// image data.
			pPr.buBlip = XMLHelper.getAttrValueofNode("r:embed", "a:blip",
					styleElement);
		}

		if (XMLHelper.hasNodeByTagName("a:defRPr", styleElement)) {
			// getElementsByTagName searches all descendants in document order, so the first
			// a:defRPr found is used.
			Element defRPr = (Element) styleElement
					.getElementsByTagName("a:defRPr").item(0);
			if (defRPr.hasAttribute("sz")) {
				pPr.defRunPr.fontSize = XMLHelper.getAttrIntValue("sz", defRPr);
			}
			if (defRPr.hasAttribute("b")) {
				boolean b = XMLHelper.getAttrBooleanValue("b", defRPr);
				if (b) {
					pPr.defRunPr.bold = 1;
				} else {
					pPr.defRunPr.bold = 0;
				}
			}
			if (defRPr.hasAttribute("i")) {
				boolean i = XMLHelper.getAttrBooleanValue("i", defRPr);
				if (i) {
					pPr.defRunPr.italic = 1;
				} else {
					pPr.defRunPr.italic = 0;
				}
			}
			if (defRPr.hasAttribute("u")) {
				boolean u = XMLHelper.getAttrBooleanValue("u", defRPr);
				if (u) {
					pPr.defRunPr.underLine = 1;
				} else {
					pPr.defRunPr.underLine = 0;
				}
			}
			// Fill colour and typeface keep their defaults (Color.BLACK and
			// Constants.DEFAULT_TYPE_FACE) when the child element is absent.
			Element solidFillElement = XMLHelper.getChildElement("a:solidFill",
					defRPr);
			if (solidFillElement != null) {
				pPr.defRunPr.solidFillClr = PPTEntityParser.parseSolidFill(document, solidFillElement);
			}
			Element typefaceElement = XMLHelper.getChildElement("a:latin",
					defRPr);
			if (typefaceElement != null
					&& typefaceElement.hasAttribute("typeface")) {
				pPr.defRunPr.typeface = typefaceElement
						.getAttribute("typeface");
			}
		}
		return pPr;
	}

	/**
	 * Default run properties of the level; fontSize and lnSpc use 0 for unset and the style flags
	 * use -1.
	 */
	private class DefRunPr {
		private int fontSize;
		private int lnSpc;
		private int solidFillClr = Color.BLACK;
		private int bold = -1;
		private int italic = -1;
		private int underLine = -1;
		private String typeface = Constants.DEFAULT_TYPE_FACE;
	}
}
