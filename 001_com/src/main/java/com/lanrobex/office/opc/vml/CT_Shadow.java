/*
 * Holds the attributes and child elements of a VML shadow element and writes them out as XML
 * through an XmlPull serializer. Attributes are public string fields that callers set directly,
 * while child elements sit in a private list that is read through getMembers. serialize flushes,
 * opens a tag in the VML namespace under the caller's tag name, writes each non-null attribute
 * without a namespace, lets every child write itself, and then closes the tag.
 */
package com.lanrobex.office.opc.vml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_Shadow extends OfficeElement {

	private static final long serialVersionUID = -1L;
	
	// ATTRIBUTE MEMBERS
	
	public String id;
	
	public String on;
	
	public String type;
	
	public String obscured;
	
	public String color;
	
	public String opacity;
	
	public String offset;
	
	public String color2;
	
	public String offset2;
	
	public String origin;
	
	public String matrix;
	
	// ELEMENT MEMBERS
	
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	// GETTERS
	
	public Iterator<OfficeElement> getMembers() {
		return this.members.iterator();
	}
	
	// SERIALIZERS
	
	@Override
	public void serialize(OfficeElement oe, XmlSerializer s, String tagName) {
		try {
			// The element passed in is the one written, not this; an argument that is not a
			// CT_Shadow fails this cast and goes to the catch below.
			CT_Shadow ct = (CT_Shadow) oe;
			s.flush();
			s.startTag("urn:schemas-microsoft-com:vml", tagName);
			if (ct.id != null)
				s.attribute("", "id", ct.id.toString());
			if (ct.on != null)
				s.attribute("", "on", ct.on.toString());	
			if (ct.type != null)
				s.attribute("", "type", ct.type.toString());	
			if (ct.obscured != null)
				s.attribute("", "obscured", ct.obscured.toString());	
			if (ct.color != null)
				s.attribute("", "color", ct.color.toString());	
			if (ct.opacity != null)
				s.attribute("", "opacity", ct.opacity.toString());	
			if (ct.offset != null)
				s.attribute("", "offset", ct.offset.toString());	
			if (ct.color2 != null)
				s.attribute("", "color2", ct.color2.toString());	
			if (ct.offset2 != null)
				s.attribute("", "offset2", ct.offset2.toString());	
			if (ct.origin != null)
				s.attribute("", "origin", ct.origin.toString());	
			if (ct.matrix != null)
				s.attribute("", "matrix", ct.matrix.toString());	
			Iterator<OfficeElement> it = ct.getMembers();
			while (it.hasNext()) {
				OfficeElement o = it.next();
				// Each child is handed itself and its own tag name, so the cast inside its own
				// serialize succeeds.
				o.serialize(o, s, o.getTagName());
			}
			s.endTag("urn:schemas-microsoft-com:vml", tagName);
		} catch (Exception e) {
			// Failures are printed and then rethrown unchecked, so callers are told that
			// serialization stopped partway.
			System.err.println("CT_Shadow");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}
	
}
