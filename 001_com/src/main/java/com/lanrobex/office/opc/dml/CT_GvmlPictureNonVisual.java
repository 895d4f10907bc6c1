/*
 * Holds the non-visual part of a picture as a list of child elements, which canContain restricts
 * by type to non-visual drawing properties and non-visual picture properties. serialize writes
 * them between a start and an end tag in the DrawingML main namespace, under the name the caller
 * passes, and only prints any exception.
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
public class CT_GvmlPictureNonVisual extends OfficeElement {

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
				|| CT_NonVisualPictureProperties.class.isInstance(member);

	}
	@Override
	public void serialize(OfficeElement o, XmlSerializer serializer, String name) {
		CT_GvmlPictureNonVisual mem = null;
		try {
			mem = (CT_GvmlPictureNonVisual) o;
			serializer.startTag(
					"http://schemas.openxmlformats.org/drawingml/2006/main",
					name);

			Iterator<OfficeElement> it = mem.getMembers();
			while (it.hasNext()) {
				OfficeElement d = it.next();
				// A null member throws NullPointerException here; the remaining members are then
				// skipped and the end tag is not written.
				d.serialize(d, serializer, d.getTagName());
			}

			serializer.endTag(
					"http://schemas.openxmlformats.org/drawingml/2006/main",
					name);
		} catch (Exception e) {
			System.err.println("CT_GvmlPictureNonVisual");
			System.err.println(e);
		}
	}
}
