/*
 * Holds photo album settings: two flags and two strings. They default to false, false,
 * "fitToSlide" and "frameStyle1", and any attribute that is present overwrites its default. An
 * optional extension-list child is also accepted.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class PhotoAlbumHandler extends ElementHandler {

	public boolean blackWhite;
	public boolean showCaptions;
	public String layout;
	public String frameStyle;
	public ExtensionListElement2 extList;
	
	public PhotoAlbumHandler() {
		blackWhite = false;
		showCaptions = false;
		layout = "fitToSlide";
		frameStyle = "frameStyle1";
	}

	@Override
	public void readAttributes(Attributes attributes) {
		String value;
		value = attributes.getValue("bw");
		// bw and showCaptions become true only for "1", or "true" in any letter case.
		if (value != null)
			blackWhite = Boolean.parseBoolean(value) || "1".equals(value);
		value = attributes.getValue("showCaptions");
		if (value != null)
			showCaptions = Boolean.parseBoolean(value) || "1".equals(value);
		value = attributes.getValue("layout");
		if (value != null)
			layout = new String(value);
		// The frame attribute is stored in frameStyle.
		value = attributes.getValue("frame");
		if (value != null)
			frameStyle = new String(value);
	}

	@Override
	public ElementHandler createChild(String localName) {
		if ("extLst".equals(localName)) {
			extList = new ExtensionListElement2();
			return extList;
		}
		
		throw new RuntimeException("Element 'CT_PhotoAlbum' sholdn't have child element '" + localName + "'!");
	}
	
}
