/*
 * Writes the list of differential formats as one element with an optional count attribute, then
 * each child in list order. A failure prints the class name and the exception, then rethrows it
 * wrapped in a RuntimeException.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_Dxfs extends OfficeElement {
	private static final long serialVersionUID = -1;

	public Long count;

	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer s, String tagName) {
		try {
			CT_Dxfs x = (CT_Dxfs) element;
			s.startTag(null, tagName);
			// The count attribute is optional and is written only when set.
			if (x.count != null) {
				s.attribute("", "count", x.count.toString());
			}
			Iterator<OfficeElement> memberIterator = x.memberIterator();
			while (memberIterator.hasNext()) {
				OfficeElement m = memberIterator.next();
				// Each child is written under the tag name it reports, before this element's end
				// tag.
				m.serialize(m, s, m.getTagName());
			}
			s.endTag(null, tagName);
		} catch (Exception e) {
			System.err.println("CT_Dxfs");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}
}
