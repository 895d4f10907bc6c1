/*
 * Handles normal-view properties. Attributes set flags and bar states over the constructor
 * defaults. The restoredLeft, restoredTop and extLst children each get a new handler, which is
 * stored in a field and returned so the child's content can be read into it.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class NormalViewProps extends ElementHandler {

	public NormalViewPortionHandler restoredLeft;
	public NormalViewPortionHandler restoredTop;
	public boolean showOutlineIcons;
	public boolean snapVertSplitter;
	public String vertBarState;
	public String horzBarState;
	public boolean preferSingleView;
	public ExtensionListElement2 extList;
	
	public NormalViewProps() {
		showOutlineIcons = true;
		snapVertSplitter = false;
		vertBarState = "restored";
		horzBarState = "restored";
		preferSingleView = false;
	}

	@Override
	public void readAttributes(Attributes attributes) {
		String value;
		value = attributes.getValue("showOutlineIcons");
		// A flag counts as true for "true" in any letter case or for "1". Any other value that is
		// present, such as "0" or "false", sets it to false.
		if (value != null)
			showOutlineIcons = Boolean.parseBoolean(value) || "1".equals(value);
		value = attributes.getValue("snapVertSplitter");
		if (value != null)
			snapVertSplitter = Boolean.parseBoolean(value) || "1".equals(value);
		value = attributes.getValue("vertBarState");
		if (value != null)
			vertBarState = new String(value);
		value = attributes.getValue("horzBarState");
		if (value != null)
			horzBarState = new String(value);
		value = attributes.getValue("preferSingleView");
		if (value != null)
			preferSingleView = Boolean.parseBoolean(value) || "1".equals(value);
	}

	@Override
	public ElementHandler createChild(String localName) {
		// A repeated child replaces the earlier handler, so only the last occurrence is kept. An
		// unknown name throws a RuntimeException and stops the parse.
		if ("restoredLeft".equals(localName)) {
			restoredLeft = new NormalViewPortionHandler();
			return restoredLeft;
		}
		if ("restoredTop".equals(localName)) {
			restoredTop = new NormalViewPortionHandler();
			return restoredTop;
		}
		if ("extLst".equals(localName)) {
			extList = new ExtensionListElement2();
			return extList;
		}
		throw new RuntimeException("Element 'CT_NormalViewProperties' sholdn't have child element '" + localName + "'!");
	}
	
}
