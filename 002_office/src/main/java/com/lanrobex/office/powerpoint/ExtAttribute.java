/*
 * Reads a name/value attribute element whose three attributes are looked up by namespace URI and
 * local name.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class ExtAttribute extends ElementHandler
{
	public String uri;
	public String name;
	public String value;
	
	@Override
	public void readAttributes(Attributes attributes) {

		// uri is optional and stays null when absent.
		String uri = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "uri");
		if (uri != null) {
			this.uri = new String(uri);
		}
		
		String name = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "name");
		// name and val are required: if either is missing, new String throws NullPointerException.
		// Because name is read first, a missing name fails before val is looked up.
		this.name = new String(name);
		
		String value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
		this.value = new String(value);
	}
	
	
	@Override
	public ElementHandler createChild(String localName) {
		throw new RuntimeException("Element 'CT_Attr' sholdn't have child element '"
										+ localName
										+ "'!");
	}

}
