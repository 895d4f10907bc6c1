/*
 * Writes a rectangle as a drawingml element with l, t, r and b attributes in that order, followed
 * by any members.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_GeomRect extends OfficeElement {
	private static final long serialVersionUID = -1L;
	/**
	 * All four edges are text with no default, so each must be set before serialize is called.
	 */
	public String l, t, r, b;
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	/**
	 * element must be a CT_GeomRect. Errors are printed and swallowed.
	 */
	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer,
			String tagName) {
		CT_GeomRect geomRect = null;
		OfficeElement geomRectMember = null;
		try {
			geomRect = (CT_GeomRect) element;
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);

			// The four attributes are written unconditionally. If one is null, the attributes
			// before it are already written, the end tag is never reached, and the catch prints
			// the error and returns.
			serializer.attribute("", "l", geomRect.l.toString());
			serializer.attribute("", "t", geomRect.t.toString());
			serializer.attribute("", "r", geomRect.r.toString());
			serializer.attribute("", "b", geomRect.b.toString());

			Iterator<OfficeElement> geomRectMembers = geomRect.memberIterator();
			while (geomRectMembers.hasNext()) {
				geomRectMember = geomRectMembers
						.next();
				geomRectMember.serialize(geomRectMember, serializer,
						geomRectMember.getTagName());
			}

			serializer.endTag(
					"http://schemas.openxmlformats.org/drawingml/2006/main",
					tagName);
		} catch (Exception e) {
			System.err.println("CT_GeomRect");
			System.err.println(e);
		}
	}

}
