/*
 * Writes one element through an XmlWriter: start tag, namespace declarations, then the attributes
 * from writeAttributes. It then ends with "/>", or writes the body from writeContent and a
 * matching close tag.
 */
package com.lanrobex.office.OOXML.writers;

import com.lanrobex.office.OOXML.ByteTokens;
import com.lanrobex.office.OOXML.OOXMLException;

import java.io.IOException;
import java.util.LinkedList;

public abstract class ElementWriter extends WriterBase
{
	protected byte[] localName;
	protected LinkedList<XMLNamespace> namespaces;
	protected byte[] prefix;
	
	public ElementWriter(byte[] localName)
	{
		this.localName = localName;
	}
	
	public boolean hasBody()
	{
		return true;
	}

	public abstract void writeContent(XmlWriter writer) throws IOException, OOXMLException;
	
	public void writeAttributes(XmlWriter writer) throws IOException
	{
	}
	
	public void write(XmlWriter writer) throws IOException, OOXMLException	
	{
		writer.writeAsciiChar('<');
		// An explicit prefix wins; otherwise the writer's current namespace shortcut is used, so
		// shortcut "w" with localName "p" gives <w:p>...</w:p>.
		if( prefix != null )
		{
			writer.writeBytes(prefix);
			writer.writeBytes(ByteTokens.COLON);
		}
		else
			writer.writeNamespacePrefix();
		writer.writeBytes(localName);
		if( namespaces != null )
			writer.writeNamespaces(namespaces);
		writeAttributes(writer);
		if( !hasBody() )
		{
			writer.writeAsciiChar('/');
			writer.writeAsciiChar('>');
		}
		else
		{
			writer.writeAsciiChar('>');
			writeContent(writer);
			writer.writeAsciiChar('<');
			writer.writeAsciiChar('/');
			if( prefix != null )
			{
				writer.writeBytes(prefix);
				writer.writeBytes(ByteTokens.COLON);
			}
			else
				writer.writeNamespacePrefix();
			writer.writeBytes(localName);
			writer.writeAsciiChar('>');
		}
		// The pop is made only when namespaces were written, which keeps the writer's stack
		// balanced with the single map writeNamespaces pushed.
		if(namespaces != null)
			writer.popNamespaces();
	}
}
