/*
 * Reads an element's optional integer val attribute into points and rejects every child element
 * with a RuntimeException.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class BulletSizePts extends ElementHandler {

	public int points;
	
	@Override
	public void readAttributes(Attributes attributes) {
		String ptsStr = attributes.getValue("val");
		if(ptsStr != null){
			// A val that is not an integer makes parseInt throw NumberFormatException; a missing
			// val leaves points at 0.
			points = Integer.parseInt(ptsStr);
		}
	}

	@Override
	public ElementHandler startChild(String uri) {
		throw new RuntimeException("Element 'CT_TextBulletSizePoint' sholdn't have child element '"+uri+"'!");
	}

}
