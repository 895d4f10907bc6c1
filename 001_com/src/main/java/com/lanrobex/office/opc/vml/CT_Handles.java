/*
 * Represents a VML handles container. addMember keeps every child in order and also gathers CT_H
 * children into ct_h, and serialize writes the container tag around each member in that same
 * order.
 */
package com.lanrobex.office.opc.vml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_Handles extends OfficeElement {
	private static final long serialVersionUID = -1L;
	/**
	 * Only the CT_H children, in the order added; other children appear only in members.
	 */
	public List<CT_H> ct_h = new ArrayList<CT_H>();
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	public void addMember(OfficeElement m) {
		members.add(m);
		if (CT_H.class.isInstance(m))
			ct_h.add((CT_H) m);
	}

	@Override
	public void serialize(final OfficeElement ele, XmlSerializer xs,
			String tagname) {
		try {
			CT_Handles h = (CT_Handles) ele;
			xs.flush();
			xs.startTag("urn:schemas-microsoft-com:vml", tagname);
			Iterator<OfficeElement> members = h.memberIterator();
			while (members.hasNext()) {
				OfficeElement member = members.next();
				member.serialize(member, xs, member.getTagName());
			}
			xs.endTag("urn:schemas-microsoft-com:vml", tagname);
		} catch (Exception e) {
			System.err.println("CT_Handles");
			System.err.println(e);
			// Rethrown after printing, so a failure in a child handle reaches the caller.
			throw new RuntimeException(e);
		}
	}
}
