/*
 * Builds a trendline label node from layout, text, number format, shape properties, text
 * properties and extensions. Each known child gets a new handler that is stored and returned for
 * parsing, and a repeated child replaces the earlier one. Attributes are ignored.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class TrendlineLblElement extends ElementHandler {

	public LayoutElement layout;
	public TextElement text;
	public NumFormat numFormat;
	public ShapePropertiesElement shapeProperties;
	public TextPropertiesElement textProperties;
	public ExtensionListElement extensionList;

	@Override
	public void readAttributes(Attributes attributes) {
	}

	@Override
	public ElementHandler createChild(String uri) {
		if ("layout".equals(uri)) {
			layout = new LayoutElement();
			return layout;
		} else if ("tx".equals(uri)) {
			// The tx child is stored in the field named text.
			text = new TextElement();
			return text;
		} else if ("numFmt".equals(uri)) {
			numFormat = new NumFormat();
			return numFormat;
		} else if ("spPr".equals(uri)) {
			shapeProperties = new ShapePropertiesElement();
			return shapeProperties;
		} else if ("txPr".equals(uri)) {
			textProperties = new TextPropertiesElement();
			return textProperties;
		} else if ("extLst".equals(uri)) {
			extensionList = new ExtensionListElement();
			return extensionList;
		} else {
			// Unknown children abort parsing with an unchecked exception.
			throw new RuntimeException("Element 'CT_TrendlineLbl' sholdn't have child element '" + uri + "'!");
		}
	}

}
