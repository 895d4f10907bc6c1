package com.lanrobex.office.powerpoint;

/**
 * The slide view's and the notes view's settings (p:slideViewPr, p:notesViewPr): their common
 * slide view properties.
 */
public class SlideViewPropertiesHandler extends ElementHandler {
	public CommonSlideViewPropertiesNode commonViewProps;
	public ExtensionListElement2 extensionList;

	@Override
	public ElementHandler parseChild(String qName) {
		if ("cSldViewPr".equals(qName)) {
			return commonViewProps = new CommonSlideViewPropertiesNode();
		} else if ("extLst".equals(qName)) {
			return extensionList = new ExtensionListElement2();
		}
		throw new RuntimeException("Element 'CT_SlideViewProperties' sholdn't have child element '" + qName + "'!");
	}
}
