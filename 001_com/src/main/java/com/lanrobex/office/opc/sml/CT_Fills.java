/*
 * Writes the list of fills as one element with a count attribute, then each added child in
 * insertion order. A failure prints the class name and the exception and is swallowed.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_Fills extends OfficeElement {
	private static final long serialVersionUID = -1;

	public Long count;

	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	/**
	 * count is not updated when a child is added, so the caller sets it to match.
	 */
	public void addMember(OfficeElement member) {
		members.add(member);
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer s, String tagName) {
		try {
			CT_Fills x = (CT_Fills) element;
			s.startTag(null, tagName);
			// count must be set before serializing: a null count throws after the start tag, the
			// exception is printed and swallowed, and the element stays unclosed.
			s.attribute("", "count", x.count.toString());
			Iterator<OfficeElement> memberIterator = x.memberIterator();
			while (memberIterator.hasNext()) {
				OfficeElement m = memberIterator.next();
				m.serialize(m, s, m.getTagName());
			}
			s.endTag(null, tagName);
		} catch (Exception e) {
			System.err.println("CT_Fills");
			System.err.println(e);
		}
	}
}
