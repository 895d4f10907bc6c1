/*
 * Holds slide view settings: three boolean attributes with their own defaults (snapToGrid true,
 * the other two false) and two children, the common view properties and a guide list.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class CommonSlideViewPropertiesNode extends ElementHandler {
	// Attributes
	public boolean snapToGrid = true;
	public boolean snapToObjects = false;
	public boolean showGuides = false;

	// Elements
	public CommonViewPropertiesNode cViewPr;
	public GuideListElement guideLst;

	@Override
	public void readAttributes(Attributes attributes) {
		String snapToGridStr = attributes.getValue("snapToGrid");
		if (snapToGridStr != null) {
			// "true" in any case or "1" sets true. Any other given value, including "0", sets
			// false, which switches off the default-true snapToGrid. An absent attribute leaves
			// its default untouched.
			snapToGrid = Boolean.parseBoolean(snapToGridStr) ? true : "1".equals(snapToGridStr) ? true : false;
		}
		String snapToObjectsStr = attributes.getValue("snapToObjects");
		if (snapToObjectsStr != null) {
			snapToObjects = Boolean.parseBoolean(snapToObjectsStr) ? true : "1".equals(snapToObjectsStr) ? true : false;
		}
		String showGuidesStr = attributes.getValue("showGuides");
		if (showGuidesStr != null) {
			showGuides = Boolean.parseBoolean(showGuidesStr) ? true : "1".equals(showGuidesStr) ? true : false;
		}
	}

	@Override
	public ElementHandler readChild(String localName) {
		// A repeated child replaces the earlier handler in its field.
		if ("cViewPr".equals(localName)) {
			cViewPr = new CommonViewPropertiesNode();
			return cViewPr;
		}
		if ("guideLst".equals(localName)) {
			guideLst = new GuideListElement();
			return guideLst;
		}
		throw new RuntimeException("Element 'CT_CommonSlideViewProperties' sholdn't have child element '" + localName + "'!");
	}

}
