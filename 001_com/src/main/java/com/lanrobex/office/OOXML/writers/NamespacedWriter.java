/*
 * Writes a root element: the XML declaration and a CRLF come first, then the writer's current
 * namespace becomes this element's, so unprefixed names in the element take its shortcut.
 */
package com.lanrobex.office.OOXML.writers;

import com.lanrobex.office.OOXML.ByteTokens;
import com.lanrobex.office.OOXML.OOXMLException;

import java.io.IOException;

public abstract class NamespacedWriter extends ElementWriter
{
	protected XMLNamespace namespace;
	
	public NamespacedWriter(byte[] localName)
	{
		super(localName);
	}
	
	public XMLNamespace getNamespace()
	{
		return namespace;
	}	
	
	@Override
	public void write(XmlWriter writer) throws IOException, OOXMLException	
	{
		writer.writeBytes(ByteTokens.XML_DECLARATION);
		writer.writeBytes(ByteTokens.CRLF);
		writer.swapNamespace(getNamespace());
		super.write(writer);
	}	
}
