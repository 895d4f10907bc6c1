/*
 * Models a list-entry element that holds one relationship id and an ordered list of child
 * elements, and writes it as XML. Children are appended with addMember, which does no type check;
 * acceptsChild is a separate query. serialize opens a tag in the PresentationML main namespace,
 * writes the id in the relationships namespace, lets each child write itself in insertion order,
 * then closes the tag.
 */
package com.lanrobex.office.opc.pml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe()
public class CT_NotesMasterIdListEntry extends OfficeElement {
	private static final long serialVersionUID = -1L;

	/**
	 * The id is public and starts null, so a caller must assign it before serialize runs.
	 */
	@Nonnull()
	public String id;
	@Nonnull()
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	public void addMember(OfficeElement member) {
		members.add(member);
	}

	/**
	 * Only an extension-list child, or a subclass of one, passes; every other type returns false.
	 */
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
			CT_NotesMasterIdListEntry t = (CT_NotesMasterIdListEntry) officeElement;

			serializer.startTag(
					"http://schemas.openxmlformats.org/presentationml/2006/main",
					elementName);
			// A null id throws here, and the catch then passes the error on to the caller.
			serializer.attribute(
					"http://schemas.openxmlformats.org/officeDocument/2006/relationships",
					"id", t.id.toString());

			for (Iterator<OfficeElement> it = t.memberIterator(); it.hasNext();) {
				OfficeElement item = it.next();
				item.serialize(item, serializer, item.getTagName());
			}

			serializer.endTag(
					"http://schemas.openxmlformats.org/presentationml/2006/main",
					elementName);
		} catch (Exception e) {
			// Any failure, such as a bad cast or a serializer error, is printed and then rethrown
			// wrapped in a RuntimeException.
			System.err.println("CT_NotesMasterIdListEntry");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}
}
