/*
 * Gathers one text run's character formatting from attributes and child elements into public
 * fields. Attribute values become objects, so null can mean unset. Each recognised child element
 * gets a new handler that is both stored in its field and returned to the parser, which then fills
 * it.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * Text run properties (a:rPr, a:defRPr, a:endParaRPr). Attributes that are absent stay null, so a
 * run takes them from its list style.
 */
public class DrawingRunProps extends ElementHandler {
	public String lang;
	public String altLang;
	/** Size in hundredths of a point. */
	public Integer size;
	public Boolean bold;
	public Boolean italic;
	public String underline;
	public String strike;
	public Integer kern;
	public String cap;
	public Integer spacing;
	/** Superscript (positive) or subscript (negative) offset, in thousandths of a percent. */
	public Integer baseline;

	public LineStyle2 line;
	public NoFillProperties noFill;
	public SolidColorFill solidFill;
	public GradientFill gradFill;
	public BlipFill blipFill;
	public PatternFill pattFill;
	public GroupFillPropertiesElement grpFill;
	public EffectListHandler effectList;
	public BlendContainer effectDag;
	public Color2 highlight;
	public TextFont latin;
	public TextFont ea;
	public TextFont cs;
	public TextFont sym;
	public HyperlinkElement hyperlinkClick;
	public HyperlinkElement hyperlinkMouseOver;

	@Override
	public void parseAttributes(Attributes atts) {
		lang = atts.getValue("lang");
		altLang = atts.getValue("altLang");
		// Example: sz="1800" gives 1800, that is 18 points; baseline="30000" below gives a 30%
		// superscript.
		size = parseInt(atts.getValue("sz"));
		bold = parseBoolean(atts.getValue("b"));
		italic = parseBoolean(atts.getValue("i"));
		underline = atts.getValue("u");
		strike = atts.getValue("strike");
		kern = parseInt(atts.getValue("kern"));
		cap = atts.getValue("cap");
		spacing = parseInt(atts.getValue("spc"));
		baseline = parseInt(atts.getValue("baseline"));
	}

	/**
	 * An absent attribute gives null; a value that is not a whole number makes Integer.valueOf
	 * throw NumberFormatException.
	 */
	private static Integer parseInt(String s) {
		return s != null ? Integer.valueOf(s) : null;
	}

	/**
	 * Three states: null when absent, TRUE for "1" or "true", and FALSE for anything else, such as
	 * "0" or "false".
	 */
	private static Boolean parseBoolean(String s) {
		return s != null ? Boolean.valueOf("1".equals(s) || "true".equals(s)) : null;
	}

	/**
	 * Nothing stops several fill children from being set at once. A repeated child replaces the
	 * earlier handler, so the last one wins.
	 */
	@Override
	public ElementHandler createChild(String name) {
		if ("ln".equals(name)) {
			return line = new LineStyle2();
		} else if ("noFill".equals(name)) {
			return noFill = new NoFillProperties();
		} else if ("solidFill".equals(name)) {
			return solidFill = new SolidColorFill();
		} else if ("gradFill".equals(name)) {
			return gradFill = new GradientFill();
		} else if ("blipFill".equals(name)) {
			return blipFill = new BlipFill();
		} else if ("pattFill".equals(name)) {
			return pattFill = new PatternFill();
		} else if ("grpFill".equals(name)) {
			return grpFill = new GroupFillPropertiesElement();
		} else if ("effectLst".equals(name)) {
			return effectList = new EffectListHandler();
		} else if ("effectDag".equals(name)) {
			return effectDag = new BlendContainer();
		} else if ("highlight".equals(name)) {
			return highlight = new Color2();
		} else if ("latin".equals(name)) {
			return latin = new TextFont();
		} else if ("ea".equals(name)) {
			return ea = new TextFont();
		} else if ("cs".equals(name)) {
			return cs = new TextFont();
		} else if ("sym".equals(name)) {
			return sym = new TextFont();
		} else if ("hlinkClick".equals(name)) {
			return hyperlinkClick = new HyperlinkElement();
		} else if ("hlinkMouseOver".equals(name)) {
			return hyperlinkMouseOver = new HyperlinkElement();
		} else if ("uLnTx".equals(name) || "uLn".equals(name) || "uFillTx".equals(name)
				|| "uFill".equals(name) || "rtl".equals(name) || "extLst".equals(name)) {
			// These children are accepted but read past, so their settings are not kept.
			return new UnknownElement();
		}
		// Any other child name throws a RuntimeException, so a new child kind needs its own branch
		// above.
		throw new RuntimeException("Element 'CT_TextCharacterProperties' sholdn't have child element '" + name + "'!");
	}
}
