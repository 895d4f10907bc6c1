/*
 * Groups numeric rule elements under one container element in the diagram namespace. acceptsChild
 * admits only CT_NumericRule instances, and addMember appends to an ordered list. serialize writes
 * the container tag, then has each rule write itself in list order, so the rules' own attributes
 * appear nested inside this element.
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
public class CT_Rules extends OfficeElement {

	private static final long serialVersionUID = -1;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	/**
	 * The iterator is over the live list, so adding a member while iterating makes the next call
	 * to next throw ConcurrentModificationException.
	 */
	public Iterator<OfficeElement> membersIterator() {
		return members.iterator();
	}

	public void addMember(OfficeElement t) {
		members.add(t);
	}

	public boolean acceptsChild(OfficeElement o) {
		return CT_NumericRule.class.isInstance(o);
	}

	@Override
	public void serialize(OfficeElement o, XmlSerializer out, String tagName) {
		try {
		
		CT_Rules value = (CT_Rules)o;
		out.startTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", tagName);
		
		for (Iterator<OfficeElement> i = value.membersIterator(); i.hasNext(); ) {
			OfficeElement element = i.next();
			element.serialize(element, out, element.getTagName());
		}
		out.endTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", tagName);
		} catch (Exception e) {
		System.err.println("CT_Rules");
		System.err.println(e);
		}
	}
}
