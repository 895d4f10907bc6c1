/*
 * Handles an XML element that ignores its attributes and has no children; any child element makes
 * startChild throw a RuntimeException.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class BulletSizeTx extends ElementHandler {

	@Override
	public void readAttributes(Attributes attributes) {

	}

	@Override
	public ElementHandler startChild(String uri) {
		throw new RuntimeException("Element 'CT_TextBulletSizeFollowText' sholdn't have child element '"+uri+"'!");
	}

}
