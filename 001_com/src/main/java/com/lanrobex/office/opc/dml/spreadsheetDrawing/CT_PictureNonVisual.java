/*
 * Holds the non-visual part of a picture as an ordered list of child elements, with no attributes
 * of its own. serialize writes them between one opening and one closing tag, each under its own
 * tag name.
 */
package com.lanrobex.office.opc.dml.spreadsheetDrawing;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_PictureNonVisual extends OfficeElement {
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
			CT_PictureNonVisual o = (CT_PictureNonVisual) content;

			s.startTag("", tagName);

			Iterator<OfficeElement> ite = o.getMembers();
			while (ite.hasNext()) {
				OfficeElement e = ite.next();
				e.serialize(e, s, e.getTagName());
			}

			s.endTag("", tagName);
		} catch (Exception exc) {
			System.err.println("CT_PictureNonVisual");
			System.err.println(exc);
		}
	}
}
