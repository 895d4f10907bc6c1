/*
 * Builds and writes one XML element in the wordprocessingDrawing namespace that holds non-visual
 * drawing-property and content-part-property children. Callers append children with addMember, and
 * memberIterator hands them back in insertion order. serialize walks that iterator to nest each
 * child between this element's start and end tags. acceptsChild only tests the type of a
 * candidate; addMember never calls it.
 */
package com.lanrobex.office.opc.dml.wordprocessingDrawing;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_NonVisualContentPartProperties;
import com.lanrobex.office.opc.dml.CT_NonVisualDrawingProps;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_WordprocessingContentPartNonVisual extends OfficeElement {

	private static final long serialVersionUID = -1L;

	public CT_WordprocessingContentPartNonVisual() {
	}

	/**
	 * Returns true only for instances of CT_NonVisualDrawingProps or
	 * CT_NonVisualContentPartProperties, subclasses included. A null child gives false, because
	 * isInstance(null) is false.
	 */
	public boolean acceptsChild(OfficeElement child) {
		boolean flag = false;
		if (CT_NonVisualDrawingProps.class.isInstance(child)
				|| CT_NonVisualContentPartProperties.class.isInstance(child))
			flag = true;
		return flag;
	}

	public void addMember(OfficeElement officeelement) {
		members.add(officeelement);
	}

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	@Override
	public void serialize(OfficeElement officeelement, XmlSerializer xmlserializer, String name) {
		// Everything written comes from the cast argument, not from this. Any exception, including
		// a failed cast, is printed to standard error and swallowed, so the method returns
		// normally.
		try {
			com.lanrobex.office.opc.dml.wordprocessingDrawing.CT_WordprocessingContentPartNonVisual wordprocessingContentPartNonVisual = (com.lanrobex.office.opc.dml.wordprocessingDrawing.CT_WordprocessingContentPartNonVisual) officeelement;
			xmlserializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", name);
			Iterator iterator = wordprocessingContentPartNonVisual.memberIterator();
			while (iterator.hasNext()) {
				OfficeElement child = (OfficeElement) iterator.next();
				child.serialize(child, xmlserializer, child.getTagName());
			}
			xmlserializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", name);
		} catch (Exception _ex) {
			System.err.println("CT_WordprocessingContentPartNonVisual");
			System.err.println(_ex);
		}
	}

	/**
	 * Always non-null and kept in insertion order. That order is the order the children appear in
	 * the XML.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<>();
}
