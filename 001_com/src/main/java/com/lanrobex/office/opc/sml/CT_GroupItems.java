/*
 * Holds a count attribute and a list of typed item values. acceptsChild admits CT_Missing,
 * CT_Number, CT_Boolean, CT_Error, CT_String and CT_DateTime, and serialize writes count before
 * letting each member write its own element in insertion order.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_GroupItems extends OfficeElement {

	private static final long serialVersionUID = -1L;

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	/**
	 * The checks are chained with ||, so evaluation stops at the first matching type. A null child
	 * matches none and yields false.
	 */
	public boolean acceptsChild(OfficeElement child) {
		boolean accept = false;
		accept = accept || CT_Missing.class.isInstance(child);
		accept = accept || CT_Number.class.isInstance(child);
		accept = accept || CT_Boolean.class.isInstance(child);
		accept = accept || CT_Error.class.isInstance(child);
		accept = accept || CT_String.class.isInstance(child);
		accept = accept || CT_DateTime.class.isInstance(child);
		return accept;
	}

	public void addMember(OfficeElement member) {
		members.add(member);
	}

	@Override
	public void serialize(OfficeElement elem, XmlSerializer serializer,
			String name) {
		try {
			CT_GroupItems groupItems = (CT_GroupItems) elem;
			String prefix = "";
			String ns = "http://schemas.openxmlformats.org/spreadsheetml/2006/main";
			serializer.startTag(ns, name);
			// count has no default and is not computed from members, so it must be set, for
			// example to 4 after adding four items. A null count throws here and is only printed.
			serializer.attribute(prefix, "count", groupItems.count.toString());
			Iterator<OfficeElement> it = groupItems.memberIterator();
			while (it.hasNext()) {
				OfficeElement e = it.next();
				e.serialize(e, serializer, e.getTagName());
			}
			serializer.endTag(ns, name);
		} catch (Exception e) {
			System.err.println("CT_GroupItems");
			System.err.println(e);
		}
		return;
	}

	@Nullable
	public Long count;

	// group element
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
}
