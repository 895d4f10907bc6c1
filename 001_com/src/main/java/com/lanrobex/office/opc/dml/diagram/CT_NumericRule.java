/*
 * Holds one numeric rule element in the diagram namespace and writes it back out as XML. The
 * element is a set of public attribute fields plus an ordered list of child elements. Callers fill
 * the fields, add children with addMember, then call serialize. serialize emits a start tag named
 * by the caller, all seven attributes, each child under its own tag name, and then the end tag.
 * acceptsChild admits only extension lists, but addMember does not consult it.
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
public class CT_NumericRule extends OfficeElement {

	private static final long serialVersionUID = -1;
	/**
	 * type has no default, so it must be assigned before serialize; if it is null, toString throws
	 * inside serialize after the start tag is already written.
	 */
	@Nonnull
	public String type;
	@Nullable
	public String for2 = ITypeFormatter.STRING.parse("self");
	@Nullable
	public String forName = ITypeFormatter.STRING.parse("");
	@Nullable
	public String ptType = ITypeFormatter.STRING.parse("all");
	@Nullable
	public Double val = ITypeFormatter.DOUBLE.parse("NaN");
	@Nullable
	public Double fact = ITypeFormatter.DOUBLE.parse("NaN");
	@Nullable
	public Double max = ITypeFormatter.DOUBLE.parse("NaN");

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> membersIterator() {
		return members.iterator();
	}

	public void addMember(OfficeElement t) {
		members.add(t);
	}

	public boolean acceptsChild(OfficeElement o) {
		return CT_OfficeArtExtensionList.class.isInstance(o);
	}

	@Override
	public void serialize(OfficeElement o, XmlSerializer out, String tagName) {
		try {
		
		CT_NumericRule value = (CT_NumericRule)o;
		out.startTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", tagName);
		out.attribute("", "type", value.type.toString());
		// The for2 field is written under the attribute name for.
		out.attribute("", "for", value.for2.toString());
		out.attribute("", "forName", value.forName.toString());
		out.attribute("", "ptType", value.ptType.toString());
		out.attribute("", "val", value.val.toString());
		out.attribute("", "fact", value.fact.toString());
		out.attribute("", "max", value.max.toString());
		
		for (Iterator<OfficeElement> i = value.membersIterator(); i.hasNext(); ) {
			OfficeElement element = i.next();
			element.serialize(element, out, element.getTagName());
		}
		out.endTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", tagName);
		} catch (Exception e) {
		System.err.println("CT_NumericRule");
		System.err.println(e);
		}
	}
}
