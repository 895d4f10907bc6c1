/*
 * Collects the Relationship children of a relationships element. It reads no attributes and throws
 * on any child other than "Relationship".
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class Relationships extends ElementHandler
{
	public List relationships;
	
	
	public Relationships() {
		super();
		// Starts empty, so a part with no relationships yields an empty list, not null.
		this.relationships = new ArrayList();
	}
	
	@Override
	public void readAttributes(final Attributes attributes) {
	}
	
	@Override
	public ElementHandler createChild(final String localName) {
		if (!"Relationship".equals(localName)) {
			throw new RuntimeException("Element 'CT_Relationships' sholdn't have child element '" + localName + "'!");
		}
		// Relationships are appended in document order, and duplicate Ids are all kept.
		final Relationship relationship = new Relationship();
		this.relationships.add(relationship);
		return relationship;
	}
}
