/*
 * Holds a single Boolean val attribute and a child list, and writes them as one element in the
 * diagram namespace under the tag name the caller gives. acceptsChild rejects every element, so
 * the list normally stays empty. In that case serialize emits only the start tag, val and the end
 * tag.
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
public class CT_OrgChart extends OfficeElement {

	private static final long serialVersionUID = -1;
	@Nullable
	public Boolean val = ITypeFormatter.BOOLEAN.parse("false");

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> membersIterator() {
		return members.iterator();
	}

	public void addMember(OfficeElement t) {
		members.add(t);
	}

	/**
	 * o.getClass() makes a null argument throw NullPointerException; any other argument gets
	 * false.
	 */
	public boolean acceptsChild(OfficeElement o) {
		o.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement o, XmlSerializer out, String tagName) {
		try {
		
		CT_OrgChart value = (CT_OrgChart)o;
		out.startTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", tagName);
		out.attribute("", "val", value.val.toString());
		
		for (Iterator<OfficeElement> i = value.membersIterator(); i.hasNext(); ) {
			OfficeElement element = i.next();
			element.serialize(element, out, element.getTagName());
		}
		out.endTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", tagName);
		} catch (Exception e) {
		// Exceptions are printed here and not rethrown, so the caller returns normally even when
		// the element was only partly written.
		System.err.println("CT_OrgChart");
		System.err.println(e);
		}
	}
}
