/*
 * Handles the non-visual part of a picture, which has no attributes. The cNvPr, cNvPicPr and nvPr
 * children each get a new handler, stored in a field and returned. A repeated child replaces the
 * earlier handler, and any other name throws.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class PictureNonVisualHandler extends ElementHandler {

	public DocPrElement drawingProps;
	public NonVisualPictureProperties picLocks;
	public NonVisualDrawingPropsNode appProps;

	public PictureNonVisualHandler() {
	}

	@Override
	public void readAttributes(Attributes attributes) {
	}

	@Override
	public ElementHandler createChild(String localName) {
		if ("cNvPr".equals(localName)) {
			drawingProps = new DocPrElement();
			return drawingProps;
		}
		if ("cNvPicPr".equals(localName)) {
			picLocks = new NonVisualPictureProperties();
			return picLocks;
		}
		if ("nvPr".equals(localName)) {
			appProps = new NonVisualDrawingPropsNode();
			return appProps;
		}
		throw new RuntimeException("Element 'CT_PictureNonVisual' sholdn't have child element '" + localName + "'!");
	}
	
}
