/*
 * Holds a handout master's common slide data, color map, header and footer, and extension list,
 * one field for each child element.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * Represents the CT_HandoutMaster complex type.
 */
public class HandoutMasterElement extends ElementHandler {

	// Child Elements:
	public CommonSlideDataNode commonSlideData;
	public ColorMapping colorMap;
	public ExtensionListModifyElement extensionList;
	public HeaderFooterElement2 headerFooter;

	public HandoutMasterElement() {
	}

	@Override
	public ElementHandler parseChild(String qName) {
		ElementHandler handler;
		// Each recognised child is stored in its field and returned for parsing. A repeated child
		// replaces the earlier one, and any other name throws.
		if ("cSld".equals(qName)) {
			handler = this.commonSlideData = new CommonSlideDataNode();
		} else if ("clrMap".equals(qName)) {
			handler = this.colorMap = new ColorMapping();
		} else if ("hf".equals(qName)) {
			handler = this.headerFooter = new HeaderFooterElement2();
		} else if ("extLst".equals(qName)) {
			handler = this.extensionList = new ExtensionListModifyElement();
		} else {
			throw new RuntimeException(
					"Element 'CT_HandoutMaster' sholdn't have child element '"
							+ qName + "'!");
		}

		return handler;
	}

	@Override
	public void parseAttributes(Attributes attributeMap) {
	}
}
