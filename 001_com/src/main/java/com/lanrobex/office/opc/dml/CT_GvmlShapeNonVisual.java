/*
 * Represents the non-visual part of a shape as a list of child elements, written in insertion
 * order inside one DrawingML main-namespace element. canContain allows non-visual drawing
 * properties and non-visual drawing shape properties. serialize requires o to be this type, and
 * any failure is printed and swallowed.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_GvmlShapeNonVisual extends OfficeElement {

	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {

		return members.iterator();
	}

	
	public void addMember(OfficeElement value) {
		members.add(value);

	}

	public boolean canContain(OfficeElement member) {

		return CT_NonVisualDrawingProps.class.isInstance(member)
				|| CT_NonVisualDrawingShapeProps.class.isInstance(member);

	}
	@Override
	public void serialize(OfficeElement o, XmlSerializer serializer, String name) {
		CT_GvmlShapeNonVisual mem = null;
		try {
			// Passing an element of another class throws ClassCastException before any tag is
			// written, so nothing is emitted for it.
			mem = (CT_GvmlShapeNonVisual) o;
			serializer.startTag(
					"http://schemas.openxmlformats.org/drawingml/2006/main",
					name);

			Iterator<OfficeElement> it = mem.getMembers();
			while (it.hasNext()) {
				OfficeElement d = it.next();
				d.serialize(d, serializer, d.getTagName());
			}

			serializer.endTag(
					"http://schemas.openxmlformats.org/drawingml/2006/main",
					name);
		} catch (Exception e) {
			System.err.println("CT_GvmlShapeNonVisual");
			System.err.println(e);
		}
	}
}
