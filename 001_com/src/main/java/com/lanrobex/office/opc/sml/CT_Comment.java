/*
 * Writes one comment element with optional ref, authorId, guid and shapeId attributes written with
 * toString, then the added children in insertion order. Unlike most elements here, the tags are
 * started and ended with an empty namespace string rather than null. A failure prints the class
 * name and the exception and is swallowed.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_Comment extends OfficeElement {
	private static final long serialVersionUID = -1;

	public String ref;
	public Long authorId;
	public String guid;
	public Long shapeId;

	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	/**
	 * Children are written after all the attributes, in the order they were added.
	 */
	public void addMember(OfficeElement member) {
		members.add(member);
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer s, String tagName) {
		try {
			CT_Comment x = (CT_Comment) element;
			// The same empty namespace string must be passed to endTag below so the serializer
			// matches the start and end tags.
			s.startTag("", tagName);
			if (null != ref)
				s.attribute("", "ref", x.ref.toString());
			if (null != authorId)
				s.attribute("", "authorId", x.authorId.toString());
			if (null != guid)
				s.attribute("", "guid", x.guid.toString());
			if (null != shapeId)
				s.attribute("", "shapeId", x.shapeId.toString());
			Iterator<OfficeElement> memberIterator = x.memberIterator();
			while (memberIterator.hasNext()) {
				OfficeElement m = memberIterator.next();
				m.serialize(m, s, m.getTagName());
			}
			s.endTag("", tagName);
		} catch (Exception e) {
			System.err.println("CT_Comment");
			System.err.println(e);
		}
	}
}
