/*
 * Stores a required val string and a lang string with a default, and writes both as attributes of
 * one diagram-namespace element under the caller's tag name. lang is always written, even when it
 * still holds its default, and it comes before val in the output. acceptsChild turns every element
 * away.
 */
package com.lanrobex.office.opc.dml.diagram;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_SDDescription extends OfficeElement {

	private static final long serialVersionUID = -1;
	/**
	 * val has no default and must be assigned before serialize; if it is null, the start tag and
	 * lang are already out when toString throws.
	 */
	@Nonnull
	public String val;
	@Nullable
	public String lang = ITypeFormatter.STRING.parse("");

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> membersIterator() {
		return members.iterator();
	}

	public void addMember(OfficeElement t) {
		members.add(t);
	}

	public boolean acceptsChild(OfficeElement o) {
		o.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement o, XmlSerializer out, String tagName) {
		try {
		
		CT_SDDescription value = (CT_SDDescription)o;
		out.startTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", tagName);
		out.attribute("", "lang", value.lang.toString());
		out.attribute("", "val", value.val.toString());
		
		for (Iterator<OfficeElement> i = value.membersIterator(); i.hasNext(); ) {
			OfficeElement element = i.next();
			element.serialize(element, out, element.getTagName());
		}
		out.endTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", tagName);
		} catch (Exception e) {
		System.err.println("CT_SDDescription");
		System.err.println(e);
		}
	}
}
