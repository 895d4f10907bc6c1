/*
 * Builds a chart title node from its text, layout, overlay flag, shape properties, text properties
 * and extensions. Each recognized child name creates a new handler that is stored in its field and
 * returned to receive that child's content. A repeated child overwrites the earlier one.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class TitleElement extends ElementHandler {

	@Override
	public void readAttributes(Attributes attributes) {
	}

	public TextElement tx;
	public LayoutElement layout;
	public BooleanElement overlay;
	public ShapePropertiesElement shapeProperties;
	public TextPropertiesElement textProperties;
	public ExtensionListElement extensionList;
	
	@Override
	public ElementHandler createChild(String uri) {
		if ("tx".equals(uri)) {
			tx = new TextElement();
			return tx;
		} else if ("layout".equals(uri)) {
			layout = new LayoutElement();
			return layout;
		} else if ("overlay".equals(uri)) {
			overlay = new BooleanElement();
			return overlay;
		} else if ("spPr".equals(uri)) {
			shapeProperties = new ShapePropertiesElement();
			return shapeProperties;
		} else if ("txPr".equals(uri)) {
			// txPr and the rich child under tx both use TextPropertiesElement.
			textProperties = new TextPropertiesElement();
			return textProperties;
		} else if ("extLst".equals(uri)) {
			extensionList = new ExtensionListElement();
			return extensionList;
		} else {
			// Any other child name throws an unchecked exception that ends parsing.
			throw new RuntimeException("Element 'CT_Title' sholdn't have child element '" + uri + "'!");
		}
	}

}
