/*
 * Holds the attributes of a SpreadsheetML xmlPr element and an ordered list of child elements, and
 * writes them as one XML element through an XmlPull serializer, with the children nested in the
 * order they were added.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_XmlPr extends OfficeElement {

	private static final long serialVersionUID = -1L;

	public Long mapId;

	public String xpath;

	public String xmlDataType;

	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	public void addMember(OfficeElement e) {
		members.add(e);
	}

	/**
	 * Returns true only for CT_ExtensionList instances, subclasses included.
	 */
	public boolean acceptsExtensionList(OfficeElement e) {
		return CT_ExtensionList.class.isInstance(e);
	}

	@Override
	public void serialize(OfficeElement me, XmlSerializer s, String name) {
		try {
				// Values are read from the passed element, not from this object; a failed cast is
				// caught below.
				CT_XmlPr m = (CT_XmlPr) me;
				s.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main",
						name);
				// All three attributes must be non-null, otherwise toString throws before the end
				// tag is written.
				s.attribute("", "mapId", m.mapId.toString());
				s.attribute("", "xpath", m.xpath.toString());
				s.attribute("", "xmlDataType", m.xmlDataType.toString());
				Iterator<OfficeElement> iter = m.memberIterator();
				while (iter.hasNext()) {
					OfficeElement member = iter.next();
					// Each child writes itself under its own tag name.
					member.serialize(member, s, member.getTagName());
				}
				s.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main",
						name);
		} catch (Exception e) {
			// The exception is printed but not rethrown, so the caller gets no signal.
			System.err.println("CT_XmlPr");
			System.err.println(e);
		}
	};

};
