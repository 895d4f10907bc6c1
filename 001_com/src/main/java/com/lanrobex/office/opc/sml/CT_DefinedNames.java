/*
 * Wraps the list of defined names. The element has no attributes and contains each stored child in
 * insertion order. acceptsChild admits only CT_DefinedName instances, and addChild appends without
 * checking. Exceptions are printed and swallowed, so serialize returns normally.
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
public class CT_DefinedNames extends OfficeElement {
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
		return CT_DefinedName.class.isInstance(child);
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer,
			String tagName) {
		try {
			CT_DefinedNames ct_DefinedNames = (CT_DefinedNames) element;
			serializer.startTag(
					"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
					tagName);

			// With an empty list, the start tag is followed immediately by the end tag.
			Iterator<OfficeElement> iter = ct_DefinedNames.getChildren();
			while (iter.hasNext()) {
				OfficeElement child = iter.next();
				child.serialize(child, serializer, child.getTagName());
			}
			serializer.endTag(
					"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
					tagName);

		} catch (Exception e) {
			// A RuntimeException rethrown by a CT_DefinedName child is caught here and not
			// propagated further.
			System.err.println("CT_DefinedNames");
			System.err.println(e);
		}
	}

}
