/*
 * Container for CT_Format entries. serialize writes a count attribute and then each member, in
 * insertion order, as a nested element named by the member's own getTagName.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Formats extends OfficeElement {

	private static final long serialVersionUID = -1L;

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	public boolean acceptsChild(OfficeElement child) {
		boolean accept = false;
		accept = accept || CT_Format.class.isInstance(child);
		return accept;
	}

	/**
	 * Appends at the tail of the linked list without any type or null check.
	 */
	public void addMember(OfficeElement member) {
		members.add(member);
	}

	@Override
	public void serialize(OfficeElement elem, XmlSerializer serializer,
			String name) {
		try {
			CT_Formats formats = (CT_Formats) elem;
			String prefix = "";
			String ns = "http://schemas.openxmlformats.org/spreadsheetml/2006/main";
			serializer.startTag(ns, name);
			// count is written as stored and is not computed from members. Adding three CT_Format
			// children leaves it at its default parsed from "0" unless the caller assigns 3.
			serializer.attribute(prefix, "count", formats.count.toString());
			Iterator<OfficeElement> it = formats.memberIterator();
			while (it.hasNext()) {
				OfficeElement e = it.next();
				e.serialize(e, serializer, e.getTagName());
			}
			serializer.endTag(ns, name);
		} catch (Exception e) {
			System.err.println("CT_Formats");
			System.err.println(e);
		}
		return;
	}

	@Nullable
	public Long count = ITypeFormatter.LONG.parse("0");

	// group element
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
}
