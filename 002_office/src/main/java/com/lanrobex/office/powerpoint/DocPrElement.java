/*
 * Holds one drawing object's non-visual properties: attributes go into public fields once, and the
 * hyperlink and extension children become handlers that are kept here.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * A drawing object's non-visual properties (p:cNvPr, wp:docPr): its id, name, description, title
 * and hidden flag, and its click and hover hyperlinks.
 */
public class DocPrElement extends ElementHandler {
	public long id;
	public String name;
	public String description;
	public String title;
	public boolean hidden;
	public HyperlinkElement hyperlinkClick;
	public HyperlinkElement hyperlinkHover;
	public ExtensionList extensions;

	@Override
	public void parseAttributes(Attributes atts) {
		// When absent, id stays 0; a value that is not a whole number makes Long.parseLong throw
		// NumberFormatException.
		String s = atts.getValue("id");
		if (s != null) {
			id = Long.parseLong(s);
		}
		name = atts.getValue("name");
		description = atts.getValue("descr");
		title = atts.getValue("title");
		// Only "1" or "true" set hidden; any other value, or none, leaves it false.
		s = atts.getValue("hidden");
		hidden = "1".equals(s) || "true".equals(s);
	}

	@Override
	public ElementHandler createChild(String localName) {
		// A repeated child replaces the earlier handler; any other child name throws.
		if ("hlinkClick".equals(localName)) {
			return hyperlinkClick = new HyperlinkElement();
		} else if ("hlinkHover".equals(localName)) {
			return hyperlinkHover = new HyperlinkElement();
		} else if ("extLst".equals(localName)) {
			return extensions = new ExtensionList();
		}
		throw new RuntimeException("Element 'CT_NonVisualDrawingProps' sholdn't have child element '" + localName + "'!");
	}
}
