/*
 * Reads an element's optional integer val attribute into percent and rejects every child element
 * with a RuntimeException.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class BulletSizePct extends ElementHandler {

	public int percent;
	
	@Override
	public void readAttributes(Attributes attributes) {
		String ptsStr = attributes.getValue("val");
		if(ptsStr != null){
			// A val that is not an integer makes parseInt throw NumberFormatException; a missing
			// val leaves percent at 0.
			percent = Integer.parseInt(ptsStr);
		}
	}

	@Override
	public ElementHandler startChild(String uri) {
		throw new RuntimeException("Element 'CT_TextBulletSizePercent' sholdn't have child element '"+uri+"'!");
	}

}
