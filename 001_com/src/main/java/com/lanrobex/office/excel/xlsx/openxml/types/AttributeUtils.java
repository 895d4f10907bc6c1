/*
 * Tests whether a SAX attribute set holds an attribute: by namespace URI and local name when a URI
 * is given, otherwise by qualified name. A null set yields false.
 */
package com.lanrobex.office.excel.xlsx.openxml.types;

import org.xml.sax.Attributes;

public abstract class AttributeUtils
{
	public static boolean hasAttribute(String namespaceUri, String localName, Attributes attributes)
	{
		if (attributes == null)
		{
			return false;
		}
		if (namespaceUri != null)
		{
			return (attributes.getValue(namespaceUri, localName) != null);
		}
		return (attributes.getValue(localName) != null);
	}
}
