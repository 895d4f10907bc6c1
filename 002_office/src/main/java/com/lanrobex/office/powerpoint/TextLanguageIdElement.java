/*
 * Reads the required val attribute as a language id and rejects any child element.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class TextLanguageIdElement extends ElementHandler
{

	public ElementHandler childElement(String namespace)
	{
		throw new RuntimeException("Element 'CT_TextLanguageID' sholdn't have child element '" + namespace + "'!");
	}

	public void readAttributes(Attributes attributes)
	{
		String value = attributes.getValue("", "val");
		// A missing val makes the String constructor throw NullPointerException, since there is no
		// default.
		languageId = new String(value);
	}

	public String languageId;
}
