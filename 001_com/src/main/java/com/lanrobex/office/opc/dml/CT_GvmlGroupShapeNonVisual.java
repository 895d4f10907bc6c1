/*
 * Holds the non-visual part of a group as a list that canContain limits, by type only, to
 * non-visual drawing properties and non-visual group drawing shape properties. serialize writes
 * the list, in insertion order, inside one element named by the caller in the DrawingML main
 * namespace. Errors are printed to standard error and rethrown wrapped in a RuntimeException.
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
public class CT_GvmlGroupShapeNonVisual extends OfficeElement {

	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	/**
	 * Each call returns a new iterator over the live list; adding a member while it is in use
	 * makes its next call to next() throw ConcurrentModificationException.
	 */
	public Iterator<OfficeElement> getMembers() {

		return members.iterator();
	}

	
	public void addMember(OfficeElement value) {
		members.add(value);

	}

	public boolean canContain(OfficeElement member) {

		return CT_NonVisualDrawingProps.class.isInstance(member)
				|| CT_NonVisualGroupDrawingShapeProps.class
						.isInstance(member);

	}
	@Override
	public void serialize(OfficeElement o, XmlSerializer serializer, String name) {
		CT_GvmlGroupShapeNonVisual mem = null;
		try {
			mem = (CT_GvmlGroupShapeNonVisual) o;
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
			System.err.println("CT_GvmlGroupShapeNonVisual");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}
}
