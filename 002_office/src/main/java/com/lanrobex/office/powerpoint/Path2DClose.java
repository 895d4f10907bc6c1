/*
 * Marks a close command in a path: it reads no attributes and throws a RuntimeException for any
 * child.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class Path2DClose extends ElementHandler {

	@Override
	public void parseAttributes(Attributes attrs) {
	}

	@Override
	public ElementHandler createChild(String strURI) {
		throw new RuntimeException("Element 'CT_Path2DClose' sholdn't have child element '" + strURI + "'!");
	}

}
