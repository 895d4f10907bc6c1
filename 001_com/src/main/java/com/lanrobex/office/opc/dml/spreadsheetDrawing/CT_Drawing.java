/*
 * Builds the root element of a spreadsheet drawing. The opening tag declares the a and xdr
 * namespace prefixes as plain attributes, then each child added through addMember is written in
 * insertion order and the tag is closed.
 */
package com.lanrobex.office.opc.dml.spreadsheetDrawing;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_Drawing extends OfficeElement {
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
			CT_Drawing o = (CT_Drawing) content;

			s.startTag("", tagName);
			s.attribute("", "xmlns:a", "http://schemas.openxmlformats.org/drawingml/2006/main");
			s.attribute("", "xmlns:xdr", "http://schemas.openxmlformats.org/drawingml/2006/spreadsheetDrawing");

			Iterator<OfficeElement> ite = o.getMembers();
			while (ite.hasNext()) {
				OfficeElement e = ite.next();
				e.serialize(e, s, e.getTagName());
			}

			s.endTag("", tagName);
		} catch (Exception exc) {
			System.err.println("CT_Drawing");
			System.err.println(exc);
			throw new RuntimeException(exc);
		}
	}
}
