/*
 * Holds one WordprocessingML element with optional type and clear attribute strings and an ordered
 * list of child elements, and writes it through an XmlPull serializer. Children added with
 * addMember are written in insertion order between the start and end tags.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_Br extends OfficeElement {
	private static final long serialVersionUID = -1;
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void addMember(OfficeElement newChild) {
		members.add(newChild);
	}

	/**
	 * Returns false for every child, and a null argument throws NullPointerException at the
	 * getClass call.
	 */
	public boolean accepts(OfficeElement newChild) {
		newChild.getClass();
		boolean ret = false;
		return ret;
	}

	public String type;
	public String clear;

	@Override
	public void serialize(OfficeElement o, XmlSerializer s, String elementName) {
		try {
			// The element written is o, not this, so an argument that is not a CT_Br fails here
			// and is wrapped like any other error.
			CT_Br me = (CT_Br) o;
			s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", elementName);
			// Each field is written only when it is set.
			if (me.type != null)
				s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "type",
						me.type.toString());
			if (me.clear != null)
				s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "clear",
						me.clear.toString());

			Iterator itemIter = me.getMembers();
			while (itemIter.hasNext()) {
				OfficeElement item = (OfficeElement) itemIter.next();
				item.serialize(item, s, item.getTagName());
			}

			s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", elementName);
		} catch (Exception e) {
			// Failures are printed to standard error and rethrown.
			System.err.println("CT_Br");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}
}
