/*
 * Wraps an ordered list of point elements in a single container element in the diagram namespace
 * with no attributes of its own. Callers add points with addMember, which appends to a linked
 * list. serialize writes each point in that order under its own tag name, between the container's
 * start and end tags.
 */
package com.lanrobex.office.opc.dml.diagram;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_PtList extends OfficeElement {

	private static final long serialVersionUID = -1;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> membersIterator() {
		return members.iterator();
	}

	public void addMember(OfficeElement t) {
		members.add(t);
	}

	/**
	 * Only CT_Pt instances, or its subclasses, pass; null fails.
	 */
	public boolean acceptsChild(OfficeElement o) {
		return CT_Pt.class.isInstance(o);
	}

	@Override
	public void serialize(OfficeElement o, XmlSerializer out, String tagName) {
		try {
		
		CT_PtList value = (CT_PtList)o;
		out.startTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", tagName);
		
		for (Iterator<OfficeElement> i = value.membersIterator(); i.hasNext(); ) {
			OfficeElement element = i.next();
			element.serialize(element, out, element.getTagName());
		}
		out.endTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", tagName);
		} catch (Exception e) {
		System.err.println("CT_PtList");
		System.err.println(e);
		}
	}
}
