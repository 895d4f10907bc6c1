/*
 * Wraps data-model elements in one diagram-namespace element that carries a Boolean useDef flag.
 * Callers add CT_DataModel children with addMember. serialize writes useDef, then each child in
 * insertion order under the child's own tag name, then the end tag.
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
public class CT_SampleData extends OfficeElement {

	private static final long serialVersionUID = -1;
	@Nullable
	public Boolean useDef = ITypeFormatter.BOOLEAN.parse("false");

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> membersIterator() {
		return members.iterator();
	}

	public void addMember(OfficeElement t) {
		members.add(t);
	}

	public boolean acceptsChild(OfficeElement o) {
		// Only CT_DataModel instances, including subclasses, are accepted; null is not.
		return CT_DataModel.class.isInstance(o);
	}

	@Override
	public void serialize(OfficeElement o, XmlSerializer out, String tagName) {
		try {
		
		CT_SampleData value = (CT_SampleData)o;
		out.startTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", tagName);
		// Boolean.toString writes the flag as the text true or false; a null useDef throws here
		// and is caught below.
		out.attribute("", "useDef", value.useDef.toString());
		
		for (Iterator<OfficeElement> i = value.membersIterator(); i.hasNext(); ) {
			OfficeElement element = i.next();
			element.serialize(element, out, element.getTagName());
		}
		out.endTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", tagName);
		} catch (Exception e) {
		System.err.println("CT_SampleData");
		System.err.println(e);
		}
	}
}
