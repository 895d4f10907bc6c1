/*
 * Models the settings element of an embedded object, with one string attribute and optional
 * extension-list children, and writes it as XML. serialize writes the followColorScheme attribute
 * first, then each child added with addMember in insertion order. All of this sits between start
 * and end tags in the PresentationML main namespace.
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
public class CT_OleObjectEmbed extends OfficeElement {
	private static final long serialVersionUID = -1L;

	/**
	 * The field starts from the value parsed from "none", so it is always written. Setting it to
	 * null makes toString throw inside serialize.
	 */
	@Nullable()
	public String followColorScheme = ITypeFormatter.STRING.parse("none");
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
			CT_OleObjectEmbed t = (CT_OleObjectEmbed) officeElement;

			serializer.startTag(
					"http://schemas.openxmlformats.org/presentationml/2006/main",
					elementName);
			serializer.attribute("", "followColorScheme",
					t.followColorScheme.toString());

			for (Iterator<OfficeElement> it = t.memberIterator(); it.hasNext();) {
				OfficeElement item = it.next();
				item.serialize(item, serializer, item.getTagName());
			}

			serializer.endTag(
					"http://schemas.openxmlformats.org/presentationml/2006/main",
					elementName);
		} catch (Exception e) {
			// The error is printed but not rethrown, so serialize returns normally and the caller
			// cannot tell that writing stopped.
			System.err.println("CT_OleObjectEmbed");
			System.err.println(e);
		}
	}
}
