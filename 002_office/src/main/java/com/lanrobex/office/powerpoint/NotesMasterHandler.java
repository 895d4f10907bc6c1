/*
 * Builds handlers for a notes master element, which has no attributes of its own. Each recognised
 * child gets a fresh handler that is stored in its field and returned. A repeated child overwrites
 * the earlier handler, and any other child name throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class NotesMasterHandler extends ElementHandler {

	public CommonSlideDataNode commonSlideData;
	public ColorMapping colorMap;
	public HeaderFooterElement2 headerFooter;
	public TextStyleHandler notesStyle;
	public ExtensionListModifyElement extList;
	
	public NotesMasterHandler() {
	}

	@Override
	public void readAttributes(Attributes attributes) {
	}

	@Override
	public ElementHandler createChild(String localName) {
		if ("cSld".equals(localName)) {
			commonSlideData = new CommonSlideDataNode();
			return commonSlideData;
		}
		if ("clrMap".equals(localName)) {
			colorMap = new ColorMapping();
			return colorMap;
		}
		if ("hf".equals(localName)) {
			headerFooter = new HeaderFooterElement2();
			return headerFooter;
		}
		if ("notesStyle".equals(localName)) {
			notesStyle = new TextStyleHandler();
			return notesStyle;
		}
		if ("extLst".equals(localName)) {
			extList = new ExtensionListModifyElement();
			return extList;
		}
		throw new RuntimeException("Element 'CT_NotesMaster' sholdn't have child element '" + localName + "'!");
	}
	
}
