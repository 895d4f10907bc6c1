/*
 * Represents one category entry with a required string type and a required Long pri. Both are
 * written as attributes of one diagram-namespace element, type first. acceptsChild rejects every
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
public class CT_SDCategory extends OfficeElement {

	private static final long serialVersionUID = -1;
	@Nonnull
	public String type;
	/**
	 * pri has no default and must be set before serialize; it is written with Long.toString, so a
	 * value of 5 becomes the text 5 with no range check.
	 */
	@Nonnull
	public Long pri;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> membersIterator() {
		return members.iterator();
	}

	public void addMember(OfficeElement t) {
		members.add(t);
	}

	/**
	 * getClass forces a NullPointerException for a null o; any other argument yields false.
	 */
	public boolean acceptsChild(OfficeElement o) {
		o.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement o, XmlSerializer out, String tagName) {
		try {
		
		CT_SDCategory value = (CT_SDCategory)o;
		out.startTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", tagName);
		out.attribute("", "type", value.type.toString());
		out.attribute("", "pri", value.pri.toString());
		
		for (Iterator<OfficeElement> i = value.membersIterator(); i.hasNext(); ) {
			OfficeElement element = i.next();
			element.serialize(element, out, element.getTagName());
		}
		out.endTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", tagName);
		} catch (Exception e) {
		System.err.println("CT_SDCategory");
		System.err.println(e);
		}
	}
}
