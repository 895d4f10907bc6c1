/*
 * Carries one string val attribute, defaulting to the text rel, and writes it as a single element
 * in the diagram namespace under the tag name passed in. acceptsChild rejects every element, so
 * children appear in the output only if a caller adds them through addMember without checking.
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
public class CT_ResizeHandles extends OfficeElement {

	private static final long serialVersionUID = -1;
	@Nullable
	public String val = ITypeFormatter.STRING.parse("rel");

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> membersIterator() {
		return members.iterator();
	}

	public void addMember(OfficeElement t) {
		members.add(t);
	}

	/**
	 * Calling getClass dereferences o, so null throws NullPointerException rather than returning
	 * false.
	 */
	public boolean acceptsChild(OfficeElement o) {
		o.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement o, XmlSerializer out, String tagName) {
		try {
		
		CT_ResizeHandles value = (CT_ResizeHandles)o;
		out.startTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", tagName);
		out.attribute("", "val", value.val.toString());
		
		// Each member writes itself under its own getTagName(), not under tagName.
		for (Iterator<OfficeElement> i = value.membersIterator(); i.hasNext(); ) {
			OfficeElement element = i.next();
			element.serialize(element, out, element.getTagName());
		}
		out.endTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", tagName);
		} catch (Exception e) {
		// Only the class name and the exception are printed; no stack trace is shown and the
		// caller is not told.
		System.err.println("CT_ResizeHandles");
		System.err.println(e);
		}
	}
}
