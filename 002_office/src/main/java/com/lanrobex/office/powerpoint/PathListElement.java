/*
 * Builds the custom geometry's path handlers in order, creating and appending one Path2DElement as
 * each path child starts; any other child throws.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

/**
 * The paths of a custom geometry (a:pathLst), in order.
 */
public class PathListElement extends ElementHandler {
	public List paths = new ArrayList();

	@Override
	public ElementHandler startChild(String localName) {
		if ("path".equals(localName)) {
			Path2DElement path = new Path2DElement();
			paths.add(path);
			return path;
		}
		throw new RuntimeException("Element 'CT_Path2DList' sholdn't have child element '" + localName + "'!");
	}
}
