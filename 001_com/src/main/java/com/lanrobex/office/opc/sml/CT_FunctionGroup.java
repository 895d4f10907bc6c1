/*
 * Stores a single name string, which serialize writes as an attribute on a SpreadsheetML start
 * tag, then writes any members and closes the tag.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_FunctionGroup extends OfficeElement {

	private static final long serialVersionUID = -1L;

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	public boolean acceptsChild(OfficeElement child) {
		boolean accept = false;
		Class<?> childClass = child.getClass();
		return accept;
	}

	public void addMember(OfficeElement member) {
		members.add(member);
	}

	@Override
	public void serialize(OfficeElement elem, XmlSerializer serializer,
			String name) {
		try {
			CT_FunctionGroup functionGroup = (CT_FunctionGroup) elem;
			String prefix = "";
			String ns = "http://schemas.openxmlformats.org/spreadsheetml/2006/main";
			serializer.startTag(ns, name);
			// The attribute comes from the name field, while the method parameter of the same name
			// sets the tag. A null field throws here and is caught and printed, not rethrown.
			serializer.attribute(prefix, "name", functionGroup.name.toString());
			Iterator<OfficeElement> it = functionGroup.memberIterator();
			while (it.hasNext()) {
				OfficeElement e = it.next();
				e.serialize(e, serializer, e.getTagName());
			}
			// Closes with the tag name parameter passed in, matching startTag above.
			serializer.endTag(ns, name);
		} catch (Exception e) {
			System.err.println("CT_FunctionGroup");
			System.err.println(e);
		}
		return;
	}

	@Nullable
	public String name;

	// group element
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
}
