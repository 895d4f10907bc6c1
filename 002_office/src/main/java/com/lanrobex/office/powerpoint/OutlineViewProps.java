/*
 * Handles outline view properties, which have no attributes. The cViewPr, sldLst and extLst
 * children each get a new handler kept in a field. A repeated child replaces the earlier handler,
 * and any other child throws.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class OutlineViewProps extends ElementHandler {

	public CommonViewPropertiesNode viewProps;
	public OutlineSlideListHandler slideList;
	public ExtensionListElement2 extList;

	public OutlineViewProps() {
	}

	@Override
	public void readAttributes(Attributes attributes) {
	}

	@Override
	public ElementHandler createChild(String localName) {
		if ("cViewPr".equals(localName)) {
			viewProps = new CommonViewPropertiesNode();
			return viewProps;
		}
		if ("sldLst".equals(localName)) {
			slideList = new OutlineSlideListHandler();
			return slideList;
		}
		if ("extLst".equals(localName)) {
			extList = new ExtensionListElement2();
			return extList;
		}
		throw new RuntimeException("Element 'CT_OutlineViewProperties' sholdn't have child element '" + localName + "'!");
	}
	
}
