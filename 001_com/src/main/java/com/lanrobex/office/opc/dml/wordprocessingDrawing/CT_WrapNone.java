/*
 * Represents a wrap element that takes no accepted children and carries no attributes. serialize
 * writes its start and end tags in the wordprocessingDrawing namespace around whatever addMember
 * put into the member list, in insertion order. Any exception is printed to standard error and
 * swallowed.
 */
package com.lanrobex.office.opc.dml.wordprocessingDrawing;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_WrapNone extends OfficeElement {

	private static final long serialVersionUID = -1L;

	public CT_WrapNone() {
	}

	/**
	 * Returns false for every non-null input. A null argument throws NullPointerException from
	 * getClass before the return is reached.
	 */
	public boolean acceptsChild(OfficeElement officeelement) {
		boolean flag = false;
		Class class1 = officeelement.getClass();
		return flag;
	}

	/**
	 * Appends without checking acceptsChild, so members can still hold children even though
	 * acceptsChild accepts none. serialize writes each of them.
	 */
	public void addMember(OfficeElement officeelement) {
		members.add(officeelement);
	}

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	@Override
	public void serialize(OfficeElement officeelement, XmlSerializer xmlserializer, String name) {
		try {
			CT_WrapNone wrapnone = (CT_WrapNone) officeelement;
			xmlserializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", name);
			Iterator iterator = wrapnone.memberIterator();
			while (iterator.hasNext()) {
				OfficeElement child = (OfficeElement) iterator.next();
				child.serialize(child, xmlserializer, child.getTagName());
			}
			xmlserializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", name);
		} catch (Exception _ex) {
			System.err.println("CT_WrapNone");
			System.err.println(_ex);
		}
	}

	/**
	 * Never null; insertion order is the output order.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<>();
}
