/*
 * Holds an ordered list of child elements and writes them as one element in the DrawingML main
 * namespace. canContain accepts only non-visual drawing properties and non-visual graphic frame
 * properties, but addMember does not consult it. serialize opens the tag, lets each child write
 * itself under its own tag name, and closes the tag.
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
public class CT_GvmlGraphicFrameNonVisual extends OfficeElement {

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

		// isInstance returns false for null, so a null member is rejected; subclasses of either
		// type pass.
		return CT_NonVisualDrawingProps.class.isInstance(member)
				|| CT_NonVisualGraphicFrameProperties.class
						.isInstance(member);

	}
	/**
	 * Writes o, not this. A failed cast or write is printed to standard error and rethrown as an unchecked exception.
	 */
	@Override
	public void serialize(OfficeElement o, XmlSerializer serializer, String name) {
		CT_GvmlGraphicFrameNonVisual mem = null;
		try {
			mem = (CT_GvmlGraphicFrameNonVisual) o;
			serializer.startTag(
					"http://schemas.openxmlformats.org/drawingml/2006/main",
					name);

			Iterator<OfficeElement> it = mem.getMembers();
			while (it.hasNext()) {
				OfficeElement d = it.next();
				// A null member throws NullPointerException here, which ends the loop before the
				// end tag is written.
				d.serialize(d, serializer, d.getTagName());
			}

			serializer.endTag(
					"http://schemas.openxmlformats.org/drawingml/2006/main",
					name);
		} catch (Exception e) {
			System.err.println("CT_GvmlGraphicFrameNonVisual");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}
}
