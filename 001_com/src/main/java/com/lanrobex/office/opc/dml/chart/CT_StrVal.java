/*
 * Represents one indexed string value of a chart string cache and writes it as a chart-namespace
 * element carrying an idx attribute. Members keep insertion order, and acceptsChild admits only
 * the extended-string type. serialize writes the start tag, the idx attribute, each member under
 * its own tag name, and then the end tag.
 */
package com.lanrobex.office.opc.dml.chart;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.officeDocument.sharedTypes.ST_XstringType;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_StrVal extends OfficeElement {
	private static final long serialVersionUID = -1L;
	/**
	 * Written as the idx attribute through toString, so it must be set before serialize; if it is
	 * null, the exception stops writing and lands in the catch below.
	 */
	public Long idx;
	private List<OfficeElement> members;

	public CT_StrVal() {
		super();
		this.members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> iterateMembers() {
		return this.members.iterator();
	}

	public void addMember(OfficeElement el) {
		this.members.add(el);
	}

	public boolean acceptsChild(OfficeElement child) {
		if (ST_XstringType.class.isInstance(child))
			return(true);
		return(false);
	}

	/* (non-Javadoc)
	 * @see com.lanrobex.office.opc.OfficeElement#serialize(com.lanrobex.office.opc.OfficeElement, org.xmlpull.v1.XmlSerializer, java.lang.String)
	 */
	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer, String name) {
		try {
			CT_StrVal node = (CT_StrVal)element;
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", name);
			// Must come right after startTag and before any member output, because XmlSerializer
			// accepts attributes only while the start tag is still open.
			serializer.attribute("", "idx", node.idx.toString());

				for (Iterator<OfficeElement> iterator = node.iterateMembers(); iterator.hasNext();) {
					OfficeElement member = iterator.next();
					member.serialize(member, serializer, member.getTagName());
				}

			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", name);
		} catch(Exception e) {
			System.err.println("CT_StrVal");
			System.err.println(e);
		}
	}

}
