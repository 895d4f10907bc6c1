/*
 * Holds the non-visual part of a chart-drawing shape as an ordered list of child elements and
 * writes it as one XML element in the chartDrawing namespace, with no attributes. serialize places
 * each child's own serialize output, in insertion order, between its start and end tags. Any
 * exception is printed to standard error and not passed on.
 */
package com.lanrobex.office.opc.dml.chartDrawing;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_NonVisualDrawingProps;
import com.lanrobex.office.opc.dml.CT_NonVisualDrawingShapeProps;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_ShapeNonVisual extends OfficeElement {
	@Nonnull private List<OfficeElement> members;
	private static final long serialVersionUID = -1L;

	public CT_ShapeNonVisual() {
		this.members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> childIterator() {
		return this.members.iterator();
	}

	public void addChild(final OfficeElement officeElement) {
		this.members.add(officeElement);
	}

	/**
	 * Accepts non-visual drawing properties or non-visual shape properties, subclasses included.
	 * addChild does not call this check.
	 */
	public boolean isChildAllowed(final OfficeElement officeElement) {
		return CT_NonVisualDrawingProps.class.isInstance(officeElement)
				|| CT_NonVisualDrawingShapeProps.class.isInstance(officeElement);
	}

	@Override
	public void serialize(final OfficeElement root, final XmlSerializer serializer,
			final String name) {
		try {
			// The children come from the root argument, not from this. A root of another type
			// throws ClassCastException here, and the catch prints it before any tag is written.
			final CT_ShapeNonVisual ct_ShapeNonVisual = (CT_ShapeNonVisual) root;
			serializer.startTag(
					"http://schemas.openxmlformats.org/drawingml/2006/chartDrawing",
					name);
			final Iterator<OfficeElement> iterator = ct_ShapeNonVisual
					.childIterator();
			while (iterator.hasNext()) {
				final OfficeElement officeElement = iterator.next();
				officeElement.serialize(officeElement, serializer,
						officeElement.getTagName());
			}
			serializer.endTag(
					"http://schemas.openxmlformats.org/drawingml/2006/chartDrawing",
					name);
		} catch (final Exception obj) {
			System.err.println("CT_ShapeNonVisual");
			System.err.println(obj);
		}
	}
}
