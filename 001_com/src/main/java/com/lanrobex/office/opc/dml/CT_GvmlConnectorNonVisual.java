/*
 * Holds the members passed to addMember and writes them, in that order, inside one attribute-free
 * DrawingML main-namespace element. It sits below CT_GvmlConnector, whose isValidMember accepts
 * this type.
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
public class CT_GvmlConnectorNonVisual extends OfficeElement {
	private static final long serialVersionUID = -1;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		// The iterator is live over the backing LinkedList: its remove changes this element, and
		// adding members while serialize iterates throws ConcurrentModificationException.
		return members.iterator();
	}

	public void addMember(OfficeElement member) {
		members.add(member);
	}

	public boolean isValidMember(OfficeElement member) {
		Class<?> c = member.getClass();
		// Accepts CT_NonVisualDrawingProps and CT_NonVisualConnectorProperties and their
		// subclasses.
		return CT_NonVisualDrawingProps.class.isAssignableFrom(c)
				|| CT_NonVisualConnectorProperties.class.isAssignableFrom(c);
	}

	@Override
	public void serialize(OfficeElement e, XmlSerializer serializer,
			String localName) {
		try {
			CT_GvmlConnectorNonVisual type = (CT_GvmlConnectorNonVisual) e;
			serializer.startTag(
					"http://schemas.openxmlformats.org/drawingml/2006/main",
					localName);

			for (Iterator<OfficeElement> iter = type.getMembers(); iter
					.hasNext();) {
				OfficeElement child = iter.next();
				child.serialize(child, serializer, child.getTagName());
			}

			serializer.endTag(
					"http://schemas.openxmlformats.org/drawingml/2006/main",
					localName);
		} catch (Exception ex) {
			// Prints the class name and the exception, then returns normally.
			System.err.println("CT_GvmlConnectorNonVisual");
			System.err.println(ex);
		}
	}
}
