/*
 * Writes a drawing reference element whose single optional attribute carries a relationship id,
 * followed by any children. A failure prints the class name and the exception and is swallowed.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_Drawing extends OfficeElement {
	private static final long serialVersionUID = -1;

	public String id;

	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer s, String tagName) {
		try {
			CT_Drawing x = (CT_Drawing) element;
			s.startTag(null, tagName);
			if (null != id)
				s.attribute("", "r:id", x.id.toString());
			Iterator<OfficeElement> memberIterator = x.memberIterator();
			while (memberIterator.hasNext()) {
				OfficeElement m = memberIterator.next();
				m.serialize(m, s, m.getTagName());
			}
			s.endTag(null, tagName);
		} catch (Exception e) {
			System.err.println("CT_Drawing");
			System.err.println(e);
		}
	}
}
