/*
 * Holds an InkML mapping: optional xml:id, type and mappingRef attributes, a list of bind
 * children, single table, affine and math children, and nested mapping children that recurse into
 * further MappingElement handlers. math must be in the MathML namespace and every other child in
 * the InkML namespace; anything else raises a RuntimeException.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * For element 'MappingType'.
 */

public class MappingElement extends ElementHandler {

	public String xmlId;
	/**
	 * Defaults to "unknown", so when the attribute is missing, type is still not null.
	 */
	public String type = "unknown";
	public List bindings = new ArrayList();
	public Table2 table;
	public AffineType affine;
	public List mappings = new ArrayList();
	public UnknownElement math;

	public String mappingRef;

	public void parseAttributes(Attributes attrs) {
		String tmpXmlId = attrs.getValue("http://www.w3.org/XML/1998/namespace", "id");
		if (tmpXmlId != null) {
			xmlId = new String(tmpXmlId);
		}
		String tmptype = attrs.getValue("", "type");
		if (tmptype != null) {
			type = new String(tmptype);
		}
		String tmpmappingRef = attrs.getValue("", "mappingRef");
		if (tmpmappingRef != null) {
			mappingRef = new String(tmpmappingRef);
		}
	}

	@Override
	public ElementHandler createChild(String uri, String type) {
		ElementHandler ret = null;
		if ("bind".equals(type) && isNamespace("http://www.w3.org/2003/InkML", uri)) {
			ret = new BindElement();
			bindings.add(ret);
		}
		else if ("table".equals(type) && isNamespace("http://www.w3.org/2003/InkML", uri)) {
			table = new Table2();
			ret = table;
		}
		else if ("affine".equals(type) && isNamespace("http://www.w3.org/2003/InkML", uri)) {
			// table, affine and math are single fields, so a repeated child replaces the earlier
			// handler.
			affine = new AffineType();
			ret = affine;
		}
		else if ("math".equals(type) && isNamespace("http://www.w3.org/1998/Math/MathML", uri)) {
			math = new UnknownElement();
			ret = math;
		}
		else if ("mapping".equals(type) && isNamespace("http://www.w3.org/2003/InkML", uri)) {
			// Nested mappings form a tree whose depth follows the document, and each level keeps
			// its own bindings and mappings.
			ret = new MappingElement();
			mappings.add(ret);
		}
		else {
			throw new RuntimeException("Element 'MappingType' sholdn't have child element '" + type + "'!");
		}
		return ret;
	}

	@Override
	public ElementHandler createChild(String type) {
		return createChild(null, type);
	}
}
