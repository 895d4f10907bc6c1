/*
 * Models an outline-view slide list: an element with no attributes whose children are slide
 * entries, written as XML. addMember appends entries, and acceptsChild reports true only for
 * CT_OutlineViewSlideEntry or a subclass. serialize writes each entry in insertion order between
 * start and end tags.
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
public class CT_OutlineViewSlideList extends OfficeElement {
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
		if (CT_OutlineViewSlideEntry.class.isAssignableFrom(c))
			return true;

		return false;
	}

	@Override
	public void serialize(OfficeElement officeElement,
			XmlSerializer serializer, String elementName) {
		try {
			CT_OutlineViewSlideList t = (CT_OutlineViewSlideList) officeElement;

			serializer.startTag(
					"http://schemas.openxmlformats.org/presentationml/2006/main",
					elementName);

			// An entry that fails rethrows a RuntimeException. The catch below prints and swallows
			// it, so later entries and the end tag are skipped.
			for (Iterator<OfficeElement> it = t.memberIterator(); it.hasNext();) {
				OfficeElement item = it.next();
				item.serialize(item, serializer, item.getTagName());
			}

			serializer.endTag(
					"http://schemas.openxmlformats.org/presentationml/2006/main",
					elementName);
		} catch (Exception e) {
			System.err.println("CT_OutlineViewSlideList");
			System.err.println(e);
		}
	}
}
