/*
 * Models the client data of a spreadsheet drawing anchor as two optional boolean flags plus a list
 * of child elements. serialize opens the tag, writes the flags as attributes, serializes each
 * child under its own tag name and then closes the tag.
 */
package com.lanrobex.office.opc.dml.spreadsheetDrawing;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_AnchorClientData extends OfficeElement {
	private static final long serialVersionUID = -1;
	public Boolean fLocksWithSheet = ITypeFormatter.BOOLEAN.parse("true");
	public Boolean fPrintsWithSheet = ITypeFormatter.BOOLEAN.parse("true");
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	@Override
	public void serialize(OfficeElement content, XmlSerializer s, String tagName) {
		try {
			CT_AnchorClientData o = (CT_AnchorClientData) content;

			s.startTag("", tagName);

			// Attributes must follow startTag and come before any child tag. A flag that is null
			// writes nothing, true writes "1" and false writes "0".
			if (fLocksWithSheet != null)
				s.attribute("", "fLocksWithSheet", fLocksWithSheet ? "1" : "0");

			if (fPrintsWithSheet != null)
				s.attribute("", "fPrintsWithSheet", fPrintsWithSheet ? "1" : "0");

			Iterator<OfficeElement> ite = o.getMembers();
			while (ite.hasNext()) {
				OfficeElement e = ite.next();
				// Each child is passed itself as content, so nested elements serialize recursively
				// to any depth.
				e.serialize(e, s, e.getTagName());
			}

			s.endTag("", tagName);
		} catch (Exception exc) {
			System.err.println("CT_AnchorClientData");
			System.err.println(exc);
		}
	}
}
