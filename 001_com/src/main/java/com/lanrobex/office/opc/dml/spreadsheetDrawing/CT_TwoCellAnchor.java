/*
 * Represents an anchor that spans two cells and carries an editAs attribute and an ordered list of
 * children added through addMember. serialize writes the attribute when it is set and then each
 * child under the tag name the child reports, so the output order matches the order of the
 * addMember calls.
 */
package com.lanrobex.office.opc.dml.spreadsheetDrawing;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_TwoCellAnchor extends OfficeElement {
	private static final long serialVersionUID = -1;
	public String editAs = ITypeFormatter.STRING.parse("twoCell");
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
			CT_TwoCellAnchor o = (CT_TwoCellAnchor) content;

			// The tagName argument serves as the element name under an empty namespace. Attributes
			// must be added before the first child tag.
			s.startTag("", tagName);

			if (editAs != null)
				s.attribute("", "editAs", o.editAs.toString());

			Iterator<OfficeElement> ite = o.getMembers();
			while (ite.hasNext()) {
				OfficeElement e = ite.next();
				e.serialize(e, s, e.getTagName());
			}

			s.endTag("", tagName);
		} catch (Exception exc) {
			System.err.println("CT_TwoCellAnchor");
			System.err.println(exc);
		}
	}
}
