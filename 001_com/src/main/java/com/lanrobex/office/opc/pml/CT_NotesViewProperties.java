/*
 * Models a notes view-properties element with no attributes, whose content is a list of children
 * written in insertion order. addMember appends without checking. acceptsChild reports whether a
 * child is common slide-view properties or an extension list. serialize opens a tag in the
 * PresentationML main namespace, lets each child write itself, then closes the tag.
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
public class CT_NotesViewProperties extends OfficeElement {
	private static final long serialVersionUID = -1L;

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
		if (CT_CommonSlideViewProperties.class.isAssignableFrom(c))
			return true;
		if (CT_ExtensionList.class.isAssignableFrom(c))
			return true;

		return false;
	}

	@Override
	public void serialize(OfficeElement officeElement,
			XmlSerializer serializer, String elementName) {
		try {
			CT_NotesViewProperties t = (CT_NotesViewProperties) officeElement;

			serializer.startTag("http://schemas.openxmlformats.org/presentationml/2006/main", elementName);

			for (Iterator<OfficeElement> it = t.memberIterator(); it.hasNext();) {
				OfficeElement item = it.next();
				item.serialize(item, serializer, item.getTagName());
			}

			serializer.endTag(
					"http://schemas.openxmlformats.org/presentationml/2006/main",
					elementName);
		} catch (Exception e) {
			// This catch prints the error and returns normally. The caller gets no exception even
			// if writing stopped part way, with the end tag not yet written.
			System.err.println("CT_NotesViewProperties");
			System.err.println(e);
		}
	}
}
