/*
 * Holds a required type and val pair and writes them as one element in the diagram namespace, type
 * before val, under the caller's tag name. acceptsChild refuses every element, yet addMember still
 * appends whatever it is given. serialize writes any such members after the attributes.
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
public class CT_Parameter extends OfficeElement {

	private static final long serialVersionUID = -1;
	/**
	 * Neither type nor val has a default; both must be set before serialize, since a null one
	 * makes toString throw after the start tag is out and the end tag is never written.
	 */
	@Nonnull
	public String type;
	@Nonnull
	public String val;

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
		
		CT_Parameter value = (CT_Parameter)o;
		out.startTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", tagName);
		out.attribute("", "type", value.type.toString());
		out.attribute("", "val", value.val.toString());
		
		for (Iterator<OfficeElement> i = value.membersIterator(); i.hasNext(); ) {
			OfficeElement element = i.next();
			element.serialize(element, out, element.getTagName());
		}
		out.endTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", tagName);
		} catch (Exception e) {
		System.err.println("CT_Parameter");
		System.err.println(e);
		}
	}
}
