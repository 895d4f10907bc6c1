/*
 * Holds an ordered list of category elements and writes them inside one attribute-less element in
 * the diagram namespace. serialize starts the tag and hands each member, in insertion order, to
 * its own serialize with its own tag name. It then ends the tag; an empty list gives an empty
 * element.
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
public class CT_SDCategories extends OfficeElement {

	private static final long serialVersionUID = -1;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> membersIterator() {
		return members.iterator();
	}

	/**
	 * No duplicate or type check is done here; the same element added twice is written twice.
	 */
	public void addMember(OfficeElement t) {
		members.add(t);
	}

	public boolean acceptsChild(OfficeElement o) {
		return CT_SDCategory.class.isInstance(o);
	}

	@Override
	public void serialize(OfficeElement o, XmlSerializer out, String tagName) {
		try {
		
		CT_SDCategories value = (CT_SDCategories)o;
		out.startTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", tagName);
		
		for (Iterator<OfficeElement> i = value.membersIterator(); i.hasNext(); ) {
			OfficeElement element = i.next();
			element.serialize(element, out, element.getTagName());
		}
		out.endTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", tagName);
		} catch (Exception e) {
		System.err.println("CT_SDCategories");
		System.err.println(e);
		}
	}
}
