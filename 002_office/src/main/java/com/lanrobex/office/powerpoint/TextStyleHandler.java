/*
 * Reads a text list style: defPPr and the nine level children each get a new ParagraphProperties3
 * stored in its own field and returned so parsing continues into it, extLst gets an ExtensionList,
 * and attributes are ignored. Any other child throws.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class TextStyleHandler extends ElementHandler {

	/**
	 * defPPr plus one field per level 1 to 9; each stays null unless its child element appears.
	 */
	public ParagraphProperties3 defPPr;
	public ParagraphProperties3 lvl1pPr;
	public ParagraphProperties3 lvl2pPr;
	public ParagraphProperties3 lvl3pPr;
	public ParagraphProperties3 lvl4pPr;
	public ParagraphProperties3 lvl5pPr;
	public ParagraphProperties3 lvl6pPr;
	public ParagraphProperties3 lvl7pPr;
	public ParagraphProperties3 lvl8pPr;
	public ParagraphProperties3 lvl9pPr;

	public ExtensionList extLst;

	@Override
	public void readAttributes(Attributes attributes) {

	}

	@Override
	public ElementHandler startChild(String uri) {

		ElementHandler inst = null;

		// Each match makes a fresh handler, so a repeated child replaces the earlier one; children
		// may come in any order.
		if ("defPPr".equals(uri)) {
			inst = defPPr = new ParagraphProperties3();
		} else if ("lvl1pPr".equals(uri)) {
			inst = lvl1pPr = new ParagraphProperties3();
		} else if ("lvl2pPr".equals(uri)) {
			inst = lvl2pPr = new ParagraphProperties3();
		} else if ("lvl3pPr".equals(uri)) {
			inst = lvl3pPr = new ParagraphProperties3();
		} else if ("lvl4pPr".equals(uri)) {
			inst = lvl4pPr = new ParagraphProperties3();
		} else if ("lvl5pPr".equals(uri)) {
			inst = lvl5pPr = new ParagraphProperties3();
		} else if ("lvl6pPr".equals(uri)) {
			inst = lvl6pPr = new ParagraphProperties3();
		} else if ("lvl7pPr".equals(uri)) {
			inst = lvl7pPr = new ParagraphProperties3();
		} else if ("lvl8pPr".equals(uri)) {
			inst = lvl8pPr = new ParagraphProperties3();
		} else if ("lvl9pPr".equals(uri)) {
			inst = lvl9pPr = new ParagraphProperties3();
		} else if ("extLst".equals(uri)) {
			inst = extLst = new ExtensionList();
		} else {
			// Unknown children stop the parse with a RuntimeException rather than being skipped.
			throw new RuntimeException("Element 'CT_TextListStyle' sholdn't have child element '" + uri + "'!");
		}

		return inst;
	}

}
