/*
 * Receives a chart marker's symbol, size, spPr and extLst children into fields, with spPr landing
 * in shapeProperties. Attributes are ignored and other children throw.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * CT_Marker
 */
public class Marker2 extends ElementHandler {

	public MarkerStyleElement symbol;
	public ExtensionListElement extLst;
	public ShapePropertiesElement shapeProperties;
	/**
	 * Null until a size child appears; MarkerSize then holds 5 unless val is given.
	 */
	public MarkerSize size;

	@Override
	public void readAttributes(Attributes attributes) {


	}

	@Override
	public ElementHandler createChild(String localName) {
		if ("symbol".equals(localName)) {
			this.symbol = new MarkerStyleElement();
			return symbol;
		} else if ("size".equals(localName)) {
			this.size = new MarkerSize();
			return size;
		} else if ("spPr".equals(localName)) {
			this.shapeProperties = new ShapePropertiesElement();
			return shapeProperties;
		} else if ("extLst".equals(localName)) {
			this.extLst = new ExtensionListElement();
			return extLst;
		}

		throw new RuntimeException("Element 'CT_Marker' sholdn't have child element '" + localName + "'!");
	}

}
