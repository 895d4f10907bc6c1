/*
 * Holds an InkML canvasTransform: an optional xml:id, an invertible flag that defaults to false,
 * and the mapping children in document order. Any other child raises a RuntimeException.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * For element 'CanvasTransformType'.
 */

public class CanvasTransformElement extends ElementHandler {

	public String xmlId;
	public List mappings = new ArrayList();
	public boolean invertible = false;

	public void parseAttributes(Attributes attrs) {
		String tmpXmlId = attrs.getValue("http://www.w3.org/XML/1998/namespace", "id");
		if (tmpXmlId != null) {
			xmlId = new String(tmpXmlId);
		}
		String tmpinvertible = attrs.getValue("", "invertible");
		if (tmpinvertible != null) {
			// Both boolean spellings are accepted: "true" in any letter case through parseBoolean,
			// or "1". Anything else, such as "yes" or "0", gives false.
			invertible = Boolean.parseBoolean(tmpinvertible) || "1".equals(tmpinvertible);
		}
	}

	@Override
	public ElementHandler createChild(String uri, String type) {
		ElementHandler ret = null;
		if ("mapping".equals(type) && isNamespace("http://www.w3.org/2003/InkML", uri)) {
			ret = new MappingElement();
			// Each mapping child gets its own handler, appended so the list keeps document order.
			mappings.add(ret);
		}
		else {
			throw new RuntimeException("Element 'CanvasTransformType' sholdn't have child element '" + type + "'!");
		}
		return ret;
	}

	@Override
	public ElementHandler createChild(String type) {
		return createChild(null, type);
	}
}
