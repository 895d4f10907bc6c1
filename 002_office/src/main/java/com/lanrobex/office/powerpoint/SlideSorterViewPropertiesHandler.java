/*
 * Reads the slide sorter's showFormatting flag and hands its cViewPr and extLst children to their
 * own handlers. Any other child throws.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * The slide sorter's settings (p:sorterViewPr): whether it shows formatting, and its view
 * properties.
 */
public class SlideSorterViewPropertiesHandler extends ElementHandler {
	/**
	 * Stays true when the attribute is absent. A present value counts as true only when it is "1"
	 * or "true", so "0", "false" or anything else gives false.
	 */
	public boolean showFormatting = true;
	public CommonViewPropertiesNode viewProps;
	public ExtensionListElement2 extensionList;

	@Override
	public void parseAttributes(Attributes attributes) {
		showFormatting = SlideHandler.flag(attributes.getValue("showFormatting"), true);
	}

	@Override
	public ElementHandler parseChild(String qName) {
		if ("cViewPr".equals(qName)) {
			return viewProps = new CommonViewPropertiesNode();
		} else if ("extLst".equals(qName)) {
			return extensionList = new ExtensionListElement2();
		}
		throw new RuntimeException("Element 'CT_SlideSorterViewProperties' sholdn't have child element '" + qName + "'!");
	}
}
