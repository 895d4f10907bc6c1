/*
 * Writes a DrawingML element made of a start tag, a name attribute, then each member serialized in
 * the order it was added, then the end tag.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_FontScheme extends OfficeElement {
	private static final long serialVersionUID = -1;
	/**
	 * Has no initial value, so serialize fails if it is still null when called.
	 */
	@Nonnull
	public String name;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void addMember(OfficeElement member) {
		members.add(member);
	}

	public boolean isValidMember(OfficeElement member) {
		Class<?> c = member.getClass();
		// Accepts CT_FontCollection and CT_OfficeArtExtensionList and subclasses of either.
		return CT_FontCollection.class.isAssignableFrom(c)
				|| CT_FontCollection.class.isAssignableFrom(c)
				|| CT_OfficeArtExtensionList.class.isAssignableFrom(c);
	}

	@Override
	public void serialize(OfficeElement e, XmlSerializer serializer,
			String localName) {
		try {
			CT_FontScheme type = (CT_FontScheme) e;
			serializer.startTag(
					"http://schemas.openxmlformats.org/drawingml/2006/main",
					localName);
			// Must come right after startTag and before any child is written, because
			// XmlSerializer takes attributes only for the tag just opened; the empty string puts
			// the attribute in no namespace.
			serializer.attribute("", "name", type.name.toString());
			for (Iterator<OfficeElement> iter = type.getMembers(); iter
					.hasNext();) {
				OfficeElement child = iter.next();
				child.serialize(child, serializer, child.getTagName());
			}

			serializer.endTag(
					"http://schemas.openxmlformats.org/drawingml/2006/main",
					localName);
		} catch (Exception ex) {
			System.err.println("CT_FontScheme");
			System.err.println(ex);
		}
	}
}
