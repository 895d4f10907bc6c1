/*
 * Collects an InkML brush: its xml:id and brushRef attributes, plus brushProperty, annotation and
 * annotationXML children. createChild creates a handler for each child on demand and appends it to
 * that child's own list in document order. Any other child name, or a URI that isNamespace
 * rejects, raises a RuntimeException naming the child.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * For element 'BrushType'.
 */

public class BrushElement extends ElementHandler {

	public String xmlId;
	public List brushProperties = new ArrayList();
	public List annotations = new ArrayList();
	public List annotationXMLs = new ArrayList();
	public String brushRef;

	public void parseAttributes(Attributes attrs) {
		// The id is looked up in the XML namespace, unlike brushRef, which has no namespace.
		String tmpXmlId = attrs.getValue("http://www.w3.org/XML/1998/namespace", "id");
		if (tmpXmlId != null) {
			xmlId = new String(tmpXmlId);
		}
		String tmpbrushRef = attrs.getValue("", "brushRef");
		if (tmpbrushRef != null) {
			brushRef = new String(tmpbrushRef);
		}
	}

	@Override
	public ElementHandler createChild(String uri, String type) {
		Object ret = null;
		if ("brushProperty".equals(type) && isNamespace("http://www.w3.org/2003/InkML", uri)) {
			ret = new BrushPropertyElement();
			brushProperties.add(ret);
		}
		else if ("annotation".equals(type) && isNamespace("http://www.w3.org/2003/InkML", uri)) {
			ret = new AnnotationType();
			annotations.add(ret);
		}
		else if ("annotationXML".equals(type) && isNamespace("http://www.w3.org/2003/InkML", uri)) {
			ret = new ExternalReference();
			annotationXMLs.add(ret);
		}
		else {
			throw new RuntimeException("Element 'BrushType' sholdn't have child element '" + type + "'!");
		}
		// ret is declared as Object, so it must be cast back to ElementHandler before it is
		// returned.
		return (ElementHandler) ret;
	}

	@Override
	public ElementHandler createChild(String type) {
		// This overload passes a null URI, so whether a child matches depends on how isNamespace
		// treats null.
		return createChild(null, type);
	}
}
