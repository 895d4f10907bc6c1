/*
 * Models one outline-view slide entry with a relationship id and a collapse flag, and writes it as
 * XML. It allows no children. serialize writes the start tag, the id in the relationships
 * namespace and collapse unprefixed. It then writes any members added anyway, then the end tag.
 */
package com.lanrobex.office.opc.pml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe()
public class CT_OutlineViewSlideEntry extends OfficeElement {
	private static final long serialVersionUID = -1L;

	/**
	 * Starts null and must be set before writing, or toString throws and the error is passed on.
	 */
	@Nonnull()
	public String id;
	/**
	 * The field starts from the value parsed from "false" and is always written; null throws at
	 * toString.
	 */
	@Nullable()
	public java.lang.Boolean collapse = ITypeFormatter.BOOLEAN.parse("false");
	@Nonnull()
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	public void addMember(OfficeElement member) {
		members.add(member);
	}

	/**
	 * Refuses every child; a null argument throws at getClass.
	 */
	public boolean acceptsChild(OfficeElement child) {
		Class<?> c;
		c = child.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement officeElement,
			XmlSerializer serializer, String elementName) {
		try {
			CT_OutlineViewSlideEntry t = (CT_OutlineViewSlideEntry) officeElement;

			serializer.startTag(
					"http://schemas.openxmlformats.org/presentationml/2006/main",
					elementName);
			serializer.attribute(
					"http://schemas.openxmlformats.org/officeDocument/2006/relationships",
					"id", t.id.toString());
			serializer.attribute("", "collapse", t.collapse.toString());

			for (Iterator<OfficeElement> it = t.memberIterator(); it.hasNext();) {
				OfficeElement item = it.next();
				item.serialize(item, serializer, item.getTagName());
			}

			serializer.endTag(
					"http://schemas.openxmlformats.org/presentationml/2006/main",
					elementName);
		} catch (Exception e) {
			// The error is rethrown wrapped in a RuntimeException, so an unset id reaches the
			// caller instead of being only printed.
			System.err.println("CT_OutlineViewSlideEntry");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}
}
