package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * A master's or layout's header and footer settings (p:hf): whether the slide number, header,
 * footer and date placeholders show, each true when its attribute is absent.
 */
public class HeaderFooterElement2 extends ElementHandler {
	public boolean slideNumber = true;
	public boolean header = true;
	public boolean footer = true;
	public boolean dateTime = true;
	public ExtensionListModifyElement extensionList;

	@Override
	public void parseAttributes(Attributes attributes) {
		slideNumber = SlideHandler.flag(attributes.getValue("sldNum"), true);
		header = SlideHandler.flag(attributes.getValue("hdr"), true);
		footer = SlideHandler.flag(attributes.getValue("ftr"), true);
		dateTime = SlideHandler.flag(attributes.getValue("dt"), true);
	}

	@Override
	public ElementHandler parseChild(String qName) {
		if ("extLst".equals(qName)) {
			return extensionList = new ExtensionListModifyElement();
		}
		throw new RuntimeException("Element 'CT_HeaderFooter' sholdn't have child element '" + qName + "'!");
	}
}
