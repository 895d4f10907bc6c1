/*
 * Wraps a list of DDE items. The element has no attributes, and its content is each stored child,
 * written in insertion order under the child's own tag name. acceptsChild admits only CT_DdeItem
 * instances, but addChild does not consult it.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_DdeItems extends OfficeElement {
	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getChildren() {
		return this.members.iterator();
	}

	public void addChild(OfficeElement child) {
		this.members.add(child);
	}

	public boolean acceptsChild(OfficeElement child) {
		return CT_DdeItem.class.isInstance(child);
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer,
			String tagName) {
		try {
			CT_DdeItems ct_DdeItems = (CT_DdeItems) element;
			serializer.startTag(
					"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
					tagName);

			// With no children, the start tag is followed directly by the end tag.
			Iterator<OfficeElement> iter = ct_DdeItems.getChildren();
			while (iter.hasNext()) {
				OfficeElement child = iter.next();
				child.serialize(child, serializer, child.getTagName());
			}
			serializer.endTag(
					"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
					tagName);

		} catch (Exception e) {
			// Exceptions are printed and swallowed, so serialize returns normally even when the
			// cast or the serializer fails.
			System.err.println("CT_DdeItems");
			System.err.println(e);
		}
	}

}
