/*
 * A single gradient stop: a required Double position written as an attribute, followed by CT_Color
 * members, the only type acceptsChild admits.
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
public class CT_GradientStop extends OfficeElement {

	private static final long serialVersionUID = -1L;

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	public boolean acceptsChild(OfficeElement child) {
		boolean accept = false;
		accept = accept || CT_Color.class.isInstance(child);
		return accept;
	}

	public void addMember(OfficeElement member) {
		members.add(member);
	}

	@Override
	public void serialize(OfficeElement elem, XmlSerializer serializer,
			String name) {
		try {
			CT_GradientStop gradientStop = (CT_GradientStop) elem;
			String prefix = "";
			String ns = "http://schemas.openxmlformats.org/spreadsheetml/2006/main";
			serializer.startTag(ns, name);
			// position has no default, so it must be assigned first. A null value throws here and
			// is printed to standard error, and serialize still returns normally.
			serializer.attribute(prefix, "position", gradientStop.position.toString());
			Iterator<OfficeElement> it = gradientStop.memberIterator();
			while (it.hasNext()) {
				OfficeElement e = it.next();
				e.serialize(e, serializer, e.getTagName());
			}
			serializer.endTag(ns, name);
		} catch (Exception e) {
			System.err.println("CT_GradientStop");
			System.err.println(e);
		}
		return;
	}

	/**
	 * As a boxed Double, position stays null until assigned, unlike a primitive that would read 0.
	 */
	@Nonnull
	public Double position;

	// group element
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
}
