/*
 * Container for CT_FunctionGroup entries, the only type acceptsChild admits. serialize writes
 * builtInGroupCount, then each member under its own tag name in the order added, then the end tag.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_FunctionGroups extends OfficeElement {

	private static final long serialVersionUID = -1L;

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	public boolean acceptsChild(OfficeElement child) {
		boolean accept = false;
		accept = accept || CT_FunctionGroup.class.isInstance(child);
		return accept;
	}

	public void addMember(OfficeElement member) {
		members.add(member);
	}

	@Override
	public void serialize(OfficeElement elem, XmlSerializer serializer,
			String name) {
		try {
			CT_FunctionGroups functionGroups = (CT_FunctionGroups) elem;
			String prefix = "";
			String ns = "http://schemas.openxmlformats.org/spreadsheetml/2006/main";
			serializer.startTag(ns, name);
			// builtInGroupCount defaults to the parse of "16" and is never recomputed from
			// members, so it is written even when no member is present.
			serializer.attribute(prefix, "builtInGroupCount", functionGroups.builtInGroupCount.toString());
			Iterator<OfficeElement> it = functionGroups.memberIterator();
			while (it.hasNext()) {
				OfficeElement e = it.next();
				e.serialize(e, serializer, e.getTagName());
			}
			serializer.endTag(ns, name);
		} catch (Exception e) {
			// Errors are printed with the class name for identification and then swallowed, so
			// serialize returns normally.
			System.err.println("CT_FunctionGroups");
			System.err.println(e);
		}
		return;
	}

	@Nullable
	public Long builtInGroupCount = ITypeFormatter.LONG.parse("16");

	// group element
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
}
