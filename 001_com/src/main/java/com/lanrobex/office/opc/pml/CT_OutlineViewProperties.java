/*
 * Models an outline view-properties element with no attributes. Its children are common view
 * properties, an outline slide list and an extension list, and it writes itself as XML. addMember
 * appends without validation, and acceptsChild reports whether a class is one of those three types
 * or a subclass. serialize writes the children between start and end tags in insertion order, so
 * callers must add them in the order the output needs.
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
public class CT_OutlineViewProperties extends OfficeElement {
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
		if (CT_CommonViewProperties.class.isAssignableFrom(c))
			return true;
		if (CT_OutlineViewSlideList.class.isAssignableFrom(c))
			return true;
		if (CT_ExtensionList.class.isAssignableFrom(c))
			return true;

		return false;
	}

	@Override
	public void serialize(OfficeElement officeElement,
			XmlSerializer serializer, String elementName) {
		try {
			CT_OutlineViewProperties t = (CT_OutlineViewProperties) officeElement;

			serializer.startTag(
					"http://schemas.openxmlformats.org/presentationml/2006/main",
					elementName);

			for (Iterator<OfficeElement> it = t.memberIterator(); it.hasNext();) {
				OfficeElement item = it.next();
				item.serialize(item, serializer, item.getTagName());
			}

			serializer.endTag(
					"http://schemas.openxmlformats.org/presentationml/2006/main",
					elementName);
		} catch (Exception e) {
			// The failure is printed and not rethrown, so serialize returns normally.
			System.err.println("CT_OutlineViewProperties");
			System.err.println(e);
		}
	}
}
