/*
 * Holds one relationship, read from a Relationship element's attributes or given directly. The
 * attribute constructor passes through the string constructor, which wraps Type and rejects a
 * missing one, to the plain constructor that only stores the four values. Id and Target are
 * checked only after the fields are set, and TargetMode may stay null.
 */
package com.lanrobex.office.OOXML;

import org.xml.sax.Attributes;

/**
 * One Relationship element of a .rels part.
 */
public class XMLRelationship {
	public String _Id;
	public XMLOfficePrefixedString _Type;
	public String _Target;
	public String _TargetMode;

	/** Reads Id, Type, Target and TargetMode; the first three are required. */
	public XMLRelationship(Attributes attributes) throws OOXMLException {
		this(attributes.getValue("Id"), attributes.getValue("Target"), attributes.getValue("Type"),
				attributes.getValue("TargetMode"));
		if (_Id == null || _Target == null) {
			throw new OOXMLException();
		}
	}

	public XMLRelationship(String id, String target, String type, String targetMode)
			throws OOXMLException {
		// A null type is stored as null here and then rejected with an OOXMLException.
		this(id, target, type != null ? new XMLOfficePrefixedString(type) : null, targetMode);
		if (type == null) {
			throw new OOXMLException();
		}
	}

	public XMLRelationship(String id, String target, XMLOfficePrefixedString type,
			String targetMode) {
		_Id = id;
		_Target = target;
		_Type = type;
		_TargetMode = targetMode;
	}
}
