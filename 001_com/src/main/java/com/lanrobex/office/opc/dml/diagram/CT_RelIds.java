/*
 * Models an element whose four attributes dm, lo, qs and cs are written in the relationships
 * namespace, while the element tag itself sits in the diagram namespace. Each attribute starts as
 * the result of parsing an empty string. acceptsChild rejects every child, so members gets entries
 * only if addMember is called directly. serialize writes the start tag, the four attributes and
 * any members, then the end tag.
 */
package com.lanrobex.office.opc.dml.diagram;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_RelIds extends OfficeElement {

	private static final long serialVersionUID = -1L;

	public String dm = ITypeFormatter.STRING.parse("");

	public String lo = ITypeFormatter.STRING.parse("");

	public String qs = ITypeFormatter.STRING.parse("");

	public String cs = ITypeFormatter.STRING.parse("");

	/**
	 * Filled only through addMember, because acceptsChild never admits a child.
	 */
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void addMember(OfficeElement element) {
		members.add(element);

	}

	public boolean acceptsChild(OfficeElement child) {
		Class childClass = child.getClass();
		// Returns false whatever the child's class is.
		return false;
	}

	@Override
	public void serialize(OfficeElement ele, XmlSerializer serializer, String tagName) {

		try {
			CT_RelIds x = (CT_RelIds) ele;
			// The tag uses the diagram namespace, but the attributes below use the relationships
			// namespace.
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", tagName);
			// attributes

			serializer.attribute("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "dm", x.dm.toString());

			serializer.attribute("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "lo", x.lo.toString());

			serializer.attribute("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "qs", x.qs.toString());

			serializer.attribute("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "cs", x.cs.toString());

			// members

			Iterator<OfficeElement> members = x.getMembers();
			// With no members added, the output is only the start tag with its attributes,
			// followed by the end tag.
			while (members.hasNext()) {
				OfficeElement member = members.next();
				member.serialize(member, serializer, member.getTagName());
			}

			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", tagName);

		} catch (Exception e) {
			// Failures, such as a null attribute, are only printed to stderr, and the element may
			// be left unclosed.
			System.err.println("CT_RelIds");
			System.err.println(e);
		}

	}

}
