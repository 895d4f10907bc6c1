/*
 * Stores six string attributes with defaults and an ordered child list, and writes them as one
 * element in the diagram namespace. Every attribute is written on every call, including ones still
 * at their defaults. They go out in the fixed order axis, ptType, hideLastTrans, st, cnt, step.
 * The only children acceptsChild admits are extension lists.
 */
package com.lanrobex.office.opc.dml.diagram;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;
import com.lanrobex.office.opc.dml.CT_OfficeArtExtensionList;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_PresentationOf extends OfficeElement {

	private static final long serialVersionUID = -1;
	@Nullable
	public String axis = ITypeFormatter.STRING.parse("none");
	@Nullable
	public String ptType = ITypeFormatter.STRING.parse("all");
	@Nullable
	public String hideLastTrans = ITypeFormatter.STRING.parse("true");
	/**
	 * st, cnt and step are kept as strings, so no numeric range is checked here; whatever text
	 * they hold is written as is.
	 */
	@Nullable
	public String st = ITypeFormatter.STRING.parse("1");
	@Nullable
	public String cnt = ITypeFormatter.STRING.parse("0");
	@Nullable
	public String step = ITypeFormatter.STRING.parse("1");

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> membersIterator() {
		return members.iterator();
	}

	public void addMember(OfficeElement t) {
		members.add(t);
	}

	/**
	 * A null o gives false, because Class.isInstance returns false for null.
	 */
	public boolean acceptsChild(OfficeElement o) {
		return CT_OfficeArtExtensionList.class.isInstance(o);
	}

	@Override
	public void serialize(OfficeElement o, XmlSerializer out, String tagName) {
		try {
		
		CT_PresentationOf value = (CT_PresentationOf)o;
		out.startTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", tagName);
		out.attribute("", "axis", value.axis.toString());
		out.attribute("", "ptType", value.ptType.toString());
		out.attribute("", "hideLastTrans", value.hideLastTrans.toString());
		out.attribute("", "st", value.st.toString());
		out.attribute("", "cnt", value.cnt.toString());
		out.attribute("", "step", value.step.toString());
		
		// Children are written in the order addMember received them, after all attributes, since
		// the serializer takes attributes only before any child content of a start tag.
		for (Iterator<OfficeElement> i = value.membersIterator(); i.hasNext(); ) {
			OfficeElement element = i.next();
			element.serialize(element, out, element.getTagName());
		}
		out.endTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", tagName);
		} catch (Exception e) {
		System.err.println("CT_PresentationOf");
		System.err.println(e);
		}
	}
}
