/*
 * Writes the list of cell formats as one element, with an optional count attribute followed by
 * every added child in insertion order. A failure prints the class name and the exception, then
 * rethrows it wrapped in a RuntimeException so the caller can stop writing.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_CellXfs extends OfficeElement {
	private static final long serialVersionUID = -1;

	public Long count;

	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	/**
	 * Appends in order; adding a child does not change count, so the caller must keep them
	 * consistent.
	 */
	public void addMember(OfficeElement member) {
		members.add(member);
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer s, String tagName) {
		try {
			CT_CellXfs x = (CT_CellXfs) element;
			s.startTag(null, tagName);
			// count is optional and is only written when it is set.
			if (x.count != null) {
				s.attribute("", "count", x.count.toString());
			}
			Iterator<OfficeElement> memberIterator = x.memberIterator();
			while (memberIterator.hasNext()) {
				OfficeElement m = memberIterator.next();
				// Each child is written under the tag name it reports itself, not one chosen here.
				m.serialize(m, s, m.getTagName());
			}
			s.endTag(null, tagName);
		} catch (Exception e) {
			System.err.println("CT_CellXfs");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}
}
