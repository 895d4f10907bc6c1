/*
 * Writes a collection of cell style formats as one element with an optional count attribute,
 * followed by each added child in insertion order. A failure prints the class name and the
 * exception, then rethrows it wrapped in a RuntimeException.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_CellStyleXfs extends OfficeElement {
	private static final long serialVersionUID = -1;

	public Long count;

	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	/**
	 * Appends to the end, so children are written in the order they were added; count is not
	 * changed here and must be kept in step by the caller.
	 */
	public void addMember(OfficeElement member) {
		members.add(member);
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer s, String tagName) {
		try {
			CT_CellStyleXfs x = (CT_CellStyleXfs) element;
			s.startTag(null, tagName);
			// count is optional and is written only when set.
			if (x.count != null) {
				s.attribute("", "count", x.count.toString());
			}
			Iterator<OfficeElement> memberIterator = x.memberIterator();
			while (memberIterator.hasNext()) {
				OfficeElement m = memberIterator.next();
				m.serialize(m, s, m.getTagName());
			}
			s.endTag(null, tagName);
		} catch (Exception e) {
			// The class name is printed first so the log shows which element failed before the
			// exception is rethrown.
			System.err.println("CT_CellStyleXfs");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}
}
