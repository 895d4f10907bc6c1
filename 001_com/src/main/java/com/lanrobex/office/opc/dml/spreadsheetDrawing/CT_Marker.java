/*
 * Wraps an ordered list of child elements under one tag with no attributes. addMember appends to
 * the list, and serialize writes the children in that order, each under the tag name it reports.
 */
package com.lanrobex.office.opc.dml.spreadsheetDrawing;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_Marker extends OfficeElement {
	private static final long serialVersionUID = -1;
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void addMember(OfficeElement m) {
		members.add(m);
	}

	@Override
	public void serialize(OfficeElement content, XmlSerializer s, String tagName) {
		try {
			CT_Marker o = (CT_Marker) content;

			s.startTag("", tagName);

			Iterator<OfficeElement> ite = o.getMembers();
			while (ite.hasNext()) {
				OfficeElement e = ite.next();
				e.serialize(e, s, e.getTagName());
			}

			s.endTag("", tagName);
		} catch (Exception exc) {
			System.err.println("CT_Marker");
			System.err.println(exc);
		}
	}
}
