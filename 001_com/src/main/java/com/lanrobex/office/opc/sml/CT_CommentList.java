/*
 * Writes a list element that holds only child elements, with no attributes, writing each added
 * child in insertion order. It starts and ends its tags with an empty namespace string, and a
 * failure prints the class name and the exception and is swallowed.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_CommentList extends OfficeElement {
	private static final long serialVersionUID = -1;

	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	/**
	 * Appends in order; an empty list still produces an empty element.
	 */
	public void addMember(OfficeElement member) {
		members.add(member);
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer s, String tagName) {
		try {
			CT_CommentList x = (CT_CommentList) element;
			s.startTag("", tagName);
			Iterator<OfficeElement> memberIterator = x.memberIterator();
			while (memberIterator.hasNext()) {
				OfficeElement m = memberIterator.next();
				m.serialize(m, s, m.getTagName());
			}
			s.endTag("", tagName);
		} catch (Exception e) {
			System.err.println("CT_CommentList");
			System.err.println(e);
		}
	}
}
