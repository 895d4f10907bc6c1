/*
 * Gathers the parts of a chart surface: thickness, shape properties, picture options and
 * extensions. Each recognized child creates a new handler that is stored and returned for parsing,
 * and a repeated child replaces the earlier one. Attributes are ignored.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class SurfaceElement extends ElementHandler {


	@Override
	public void readAttributes(Attributes attributes) {
	}

	public IntElement thickness;
	public ShapePropertiesElement shapeProperties;
	public PictureOptionsElement pictureOptions;
	public ExtensionListElement extensionList;
	
	@Override
	public ElementHandler createChild(String uri) {
		if ("thickness".equals(uri)) {
			thickness = new IntElement();
			return thickness;
		} else if ("spPr".equals(uri)) {
			shapeProperties = new ShapePropertiesElement();
			return shapeProperties;
		} else if ("pictureOptions".equals(uri)) {
			pictureOptions = new PictureOptionsElement();
			return pictureOptions;
		} else if ("extLst".equals(uri)) {
			extensionList = new ExtensionListElement();
			return extensionList;
		} else {
			// Any other child name throws an unchecked exception.
			throw new RuntimeException("Element 'CT_Surface' sholdn't have child element '" + uri + "'!");
		}
	}

}
