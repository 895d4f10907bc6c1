/*
 * Gathers one surface series: index, order, series text, shape properties, category data, value
 * data and extensions. createChild creates a new handler for each recognized name, keeps it in the
 * matching field and returns it so the child's content is parsed into it. A repeated child
 * overwrites the earlier handler. Attributes are ignored.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class SurfaceSerElement extends ElementHandler {
	
	public IntElement index;
	public IntElement order;
	public SerTxElement serText;
	public ShapePropertiesElement shapeProperties;
	public AxDataSourceElement categories;
	public NumDataSourceElement values;
	public ExtensionListElement extensionList;
	
	
	@Override
	public void readAttributes(Attributes attributes) {
	}

	@Override
	public ElementHandler createChild(String uri) {
		// The names are compared exactly, including case; idx fills index and cat fills
		// categories.
		if ("idx".equals(uri)) {
			index = new IntElement();
			return index;
		} else if ("order".equals(uri)) {
			order = new IntElement();
			return order;
		} else if ("tx".equals(uri)) {
			serText = new SerTxElement();
			return serText;
		} else if ("spPr".equals(uri)) {
			shapeProperties = new ShapePropertiesElement();
			return shapeProperties;
		} else if ("cat".equals(uri)) {
			categories = new AxDataSourceElement();
			return categories;
		} else if ("val".equals(uri)) {
			values = new NumDataSourceElement();
			return values;
		} else if ("extLst".equals(uri)) {
			extensionList = new ExtensionListElement();
			return extensionList;
		} else {
			// An unrecognized child aborts parsing with an unchecked exception.
			throw new RuntimeException("Element 'CT_SurfaceSer' sholdn't have child element '" + uri + "'!");
		}
	}
}
