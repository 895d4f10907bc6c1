/*
 * Writes the top comments element: it declares the SpreadsheetML main namespace through a literal
 * xmlns attribute, then writes each added child in insertion order. A failure prints the class
 * name and the exception and is swallowed.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_Comments extends OfficeElement {
	private static final long serialVersionUID = -1;

	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	public void addMember(OfficeElement member) {
		members.add(member);
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer s, String tagName) {
		try {
			CT_Comments x = (CT_Comments) element;
			s.startTag("", tagName);
			// xmlns is written as an ordinary attribute, so it becomes the default namespace for
			// this element and everything written inside it.
			s.attribute("", "xmlns", "http://schemas.openxmlformats.org/spreadsheetml/2006/main");
			Iterator<OfficeElement> memberIterator = x.memberIterator();
			while (memberIterator.hasNext()) {
				OfficeElement m = memberIterator.next();
				m.serialize(m, s, m.getTagName());
			}
			s.endTag("", tagName);
		} catch (Exception e) {
			System.err.println("CT_Comments");
			System.err.println(e);
		}
	}
}
