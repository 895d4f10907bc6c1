/*
 * Models the settings element of a linked object, with one boolean attribute and optional
 * extension-list children, and writes it as XML. serialize writes the start tag and then
 * updateAutomatic as an unprefixed attribute. It then writes each child added through addMember in
 * insertion order, and finally the end tag.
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
public class CT_OleObjectLink extends OfficeElement {
	private static final long serialVersionUID = -1L;

	/**
	 * The field starts from the value parsed from "false" and is always written; a null value
	 * throws at toString in serialize.
	 */
	@Nullable()
	public java.lang.Boolean updateAutomatic = ITypeFormatter.BOOLEAN.parse("false");
	@Nonnull()
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	public void addMember(OfficeElement member) {
		members.add(member);
	}

	public boolean acceptsChild(OfficeElement child) {
		Class<?> c;
		c = child.getClass();
		if (CT_ExtensionList.class.isAssignableFrom(c))
			return true;

		return false;
	}

	@Override
	public void serialize(OfficeElement officeElement,
			XmlSerializer serializer, String elementName) {
		try {
			CT_OleObjectLink t = (CT_OleObjectLink) officeElement;

			serializer.startTag(
					"http://schemas.openxmlformats.org/presentationml/2006/main",
					elementName);
			serializer.attribute("", "updateAutomatic",
					t.updateAutomatic.toString());

			for (Iterator<OfficeElement> it = t.memberIterator(); it.hasNext();) {
				OfficeElement item = it.next();
				item.serialize(item, serializer, item.getTagName());
			}

			serializer.endTag(
					"http://schemas.openxmlformats.org/presentationml/2006/main",
					elementName);
		} catch (Exception e) {
			// The exception is printed and swallowed rather than rethrown, so a parent serialize
			// loop that called this one goes on with its next child.
			System.err.println("CT_OleObjectLink");
			System.err.println(e);
		}
	}
}
