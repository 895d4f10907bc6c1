/*
 * Represents one format entry that may contain CT_PivotArea and CT_ExtensionList children.
 * serialize always writes the action attribute, writes dxfId only when it is non-null, serializes
 * members in insertion order and closes the tag.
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
public class CT_Format extends OfficeElement {

	private static final long serialVersionUID = -1L;

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	public boolean acceptsChild(OfficeElement child) {
		boolean accept = false;
		accept = accept || CT_PivotArea.class.isInstance(child);
		accept = accept || CT_ExtensionList.class.isInstance(child);
		return accept;
	}

	public void addMember(OfficeElement member) {
		members.add(member);
	}

	@Override
	public void serialize(OfficeElement elem, XmlSerializer serializer,
			String name) {
		try {
			CT_Format format = (CT_Format) elem;
			String prefix = "";
			String ns = "http://schemas.openxmlformats.org/spreadsheetml/2006/main";
			serializer.startTag(ns, name);
			// action defaults to "formatting", but dxfId has no default and is written only
			// when set.
			serializer.attribute(prefix, "action", format.action.toString());
			if (format.dxfId != null) {
				serializer.attribute(prefix, "dxfId", format.dxfId.toString());
			}
			Iterator<OfficeElement> it = format.memberIterator();
			while (it.hasNext()) {
				OfficeElement e = it.next();
				// Children are written in the order addMember appended them.
				e.serialize(e, serializer, e.getTagName());
			}
			serializer.endTag(ns, name);
		} catch (Exception e) {
			System.err.println("CT_Format");
			System.err.println(e);
			// Unlike the other elements here, the failure is rethrown wrapped in a
			// RuntimeException after being printed. A null action or a failing child therefore
			// aborts the caller's serialization.
			throw new RuntimeException(e);
		}
		return;
	}

	@Nullable
	public String action = ITypeFormatter.STRING.parse("formatting");

	/**
	 * Left null by default, which is the state the null check in serialize relies on to omit the
	 * attribute.
	 */
	@Nullable
	public Long dxfId;

	// group element
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
}
