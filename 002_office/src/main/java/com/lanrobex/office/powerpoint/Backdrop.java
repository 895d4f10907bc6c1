/*
 * Fills a backdrop node while parsing. Each known child name creates a fresh handler, stores it in
 * the matching field and returns it so the child's content lands there. Attributes are ignored,
 * and a repeated child replaces the earlier handler.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class Backdrop extends ElementHandler {

	public Point3DElement anchor;
	public Vector3D norm;
	public Vector3D up;
	public ExtensionList extensionList;


	@Override
	public void readAttributes(Attributes attributes) {
	}

	@Override
	public ElementHandler createChild(String uri) {
		if ("anchor".equals(uri)) {
			anchor = new Point3DElement();
			return anchor;
		} else if ("norm".equals(uri)) {
			norm = new Vector3D();
			return norm;
		} else if ("up".equals(uri)) {
			up = new Vector3D();
			return up;
		} else if ("extLst".equals(uri)) {
			extensionList = new ExtensionList();
			return extensionList;
		} else {
			// Any other child name aborts parsing with an unchecked exception.
			throw new RuntimeException("Element 'CT_Backdrop' sholdn't have child element '" + uri + "'!");
		}
	}
}
