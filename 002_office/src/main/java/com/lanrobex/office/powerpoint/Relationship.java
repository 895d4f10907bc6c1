/*
 * Reads one package relationship: its Id, Type, Target and optional TargetMode attributes. It may
 * have no child elements.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class Relationship extends ElementHandler
{
	public String type;
	public String relationshipId;
	public String target;
	public String targetMode;
	
	@Override
	public void readAttributes(Attributes attributes) {

		// TargetMode is optional and stays null when absent.
		String targetMode = attributes.getValue("TargetMode");
		if (targetMode != null) {
			this.targetMode = new String(targetMode);
		}
		
		String target = attributes.getValue("Target");
		// Target, Type and Id are required. A missing one makes new String(null) throw
		// NullPointerException, checked in that order, so a missing Target is reported before a
		// missing Id.
		this.target = new String(target);
		
		String type = attributes.getValue("Type");
		this.type = new String(type);
		
		String relationshipId = attributes.getValue("Id");
		this.relationshipId = new String(relationshipId);
	}
	
	
	@Override
	public ElementHandler createChild(String localName) {
		throw new RuntimeException("Element 'CT_Relationship' sholdn't have child element '"
										+ localName
										+ "'!");
	}

}
