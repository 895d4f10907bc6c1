/*
 * Writes a DrawingML element with a single uri attribute followed by whatever members were added,
 * in insertion order. It declares no valid child types, so any content comes from members appended
 * without the isValidMember check.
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
public class CT_GraphicalObjectData extends OfficeElement {
	private static final long serialVersionUID = -1;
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
		// Always false, so no member type is accepted.
		return false;
	}

	/**
	 * Unset by default; a null uri makes serialize fail right after the start tag, and the error
	 * is printed, not thrown.
	 */
	@Nonnull
	public String uri;

	@Override
	public void serialize(OfficeElement e, XmlSerializer serializer,
			String localName) {
		try {
			CT_GraphicalObjectData type = (CT_GraphicalObjectData) e;
			serializer.startTag(
					"http://schemas.openxmlformats.org/drawingml/2006/main",
					localName);
			serializer.attribute("", "uri", type.uri.toString());
			for (Iterator<OfficeElement> iter = type.getMembers(); iter
					.hasNext();) {
				OfficeElement child = iter.next();
				child.serialize(child, serializer, child.getTagName());
			}

			serializer.endTag(
					"http://schemas.openxmlformats.org/drawingml/2006/main",
					localName);
		} catch (Exception ex) {
			System.err.println("CT_GraphicalObjectData");
			System.err.println(ex);
		}
	}
}
