/*
 * Writes a column-definitions element that has no attributes, only the children added to it, in
 * insertion order. A failure prints the class name and the exception and is swallowed, so the
 * caller gets no signal.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_Cols extends OfficeElement {
	private static final long serialVersionUID = -1;

	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	/**
	 * Appends in order; an empty list still writes an empty start and end tag pair.
	 */
	public void addMember(OfficeElement member) {
		members.add(member);
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer s, String tagName) {
		try {
			CT_Cols x = (CT_Cols) element;
			s.startTag(null, tagName);
			Iterator<OfficeElement> memberIterator = x.memberIterator();
			while (memberIterator.hasNext()) {
				OfficeElement m = memberIterator.next();
				m.serialize(m, s, m.getTagName());
			}
			s.endTag(null, tagName);
		} catch (Exception e) {
			System.err.println("CT_Cols");
			System.err.println(e);
		}
	}
}
