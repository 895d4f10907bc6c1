/*
 * Models a transition element with a single boolean attribute, thruBlk, and no allowed children,
 * and writes it as XML. serialize writes the start tag, the attribute and the end tag. Its child
 * loop writes something only if a caller used addMember, since acceptsChild refuses every type.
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
public class CT_OptionalBlackTransition extends OfficeElement {
	private static final long serialVersionUID = -1L;

	/**
	 * The field starts from the value parsed from "false", is always written, and null throws
	 * inside serialize.
	 */
	@Nullable()
	public java.lang.Boolean thruBlk = ITypeFormatter.BOOLEAN.parse("false");
	@Nonnull()
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	public void addMember(OfficeElement member) {
		members.add(member);
	}

	/**
	 * Returns false for every child. child.getClass() runs first, so a null argument throws
	 * NullPointerException.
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
			CT_OptionalBlackTransition t = (CT_OptionalBlackTransition) officeElement;

			serializer.startTag(
					"http://schemas.openxmlformats.org/presentationml/2006/main",
					elementName);
			serializer.attribute("", "thruBlk", t.thruBlk.toString());

			for (Iterator<OfficeElement> it = t.memberIterator(); it.hasNext();) {
				OfficeElement item = it.next();
				item.serialize(item, serializer, item.getTagName());
			}

			serializer.endTag(
					"http://schemas.openxmlformats.org/presentationml/2006/main",
					elementName);
		} catch (Exception e) {
			// The error is printed and not rethrown, so the caller carries on.
			System.err.println("CT_OptionalBlackTransition");
			System.err.println(e);
		}
	}
}
