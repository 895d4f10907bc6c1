/*
 * Writes a relationships part as one root element whose namespace list holds a single namespace,
 * with one child per entry of the given RelationshipsParser.
 */
package com.lanrobex.office.OOXML.writers;

import com.lanrobex.office.OOXML.ByteTokens;
import com.lanrobex.office.OOXML.RelationshipsParser;
import com.lanrobex.office.OOXML.XMLRelationship;

import java.io.IOException;
import java.util.LinkedList;

public class RelationshipsWriter extends NamespacedWriter
{
	protected RelationshipsParser relationships;
	
	public RelationshipsWriter(RelationshipsParser relationships)
	{
		super(ByteTokens.RELATIONSHIPS);
		
		// The same namespace object is both declared on the element and made current by
		// NamespacedWriter.write.
		namespaces = new LinkedList<XMLNamespace>();
		namespace = new XMLNamespace("", "http://schemas.openxmlformats.org/package/2006/relationships");
		namespaces.add(namespace);
		
		if( relationships != null )
			this.relationships = relationships;
	}

	@Override
	public void writeContent(XmlWriter writer) throws IOException
	{
		// Each entry becomes a self-closing element written by XmlWriter.writeRelationship.
		for(XMLRelationship relationship : relationships.getRelationships())
			writer.writeRelationship(relationship);
	}
}
