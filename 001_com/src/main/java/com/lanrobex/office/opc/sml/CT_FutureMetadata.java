/*
 * Holds a required name and an optional count, written as attributes ahead of any
 * CT_FutureMetadataBlock or CT_ExtensionList members. Each member then serializes itself, in
 * insertion order, inside this element.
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
public class CT_FutureMetadata extends OfficeElement {

	private static final long serialVersionUID = -1L;

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	public boolean acceptsChild(OfficeElement child) {
		boolean accept = false;
		accept = accept || CT_FutureMetadataBlock.class.isInstance(child);
		accept = accept || CT_ExtensionList.class.isInstance(child);
		return accept;
	}

	public void addMember(OfficeElement member) {
		members.add(member);
	}

	@Override
	public void serialize(OfficeElement elem, XmlSerializer serializer,
			String name) {
		try {
			CT_FutureMetadata futureMetadata = (CT_FutureMetadata) elem;
			String prefix = "";
			String ns = "http://schemas.openxmlformats.org/spreadsheetml/2006/main";
			serializer.startTag(ns, name);
			// The name field is written as the name attribute, separate from the name parameter
			// that sets the tag. The field has no default, so it must be assigned before
			// serialize, or this line throws and the catch prints the error.
			serializer.attribute(prefix, "name", futureMetadata.name.toString());
			// count is not derived from the member list; it stays at its parsed "0" default unless
			// set.
			serializer.attribute(prefix, "count", futureMetadata.count.toString());
			Iterator<OfficeElement> it = futureMetadata.memberIterator();
			while (it.hasNext()) {
				OfficeElement e = it.next();
				e.serialize(e, serializer, e.getTagName());
			}
			serializer.endTag(ns, name);
		} catch (Exception e) {
			System.err.println("CT_FutureMetadata");
			System.err.println(e);
		}
		return;
	}

	@Nonnull
	public String name;

	@Nullable
	public Long count = ITypeFormatter.LONG.parse("0");

	// group element
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
}
