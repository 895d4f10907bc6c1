/*
 * Holds a deleted field's name and writes it as the only attribute of one element, followed by any
 * children stored through addChild. acceptsChild refuses all children. Failures are printed and
 * rethrown.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_DeletedField extends OfficeElement {
	private static final long serialVersionUID = -1L;
	/**
	 * Has no default and must be assigned before serialize. If it is null there, toString throws
	 * NullPointerException, which the catch below wraps.
	 */
	@Nonnull
	public String name;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getChildren() {
		return this.members.iterator();
	}

	public void addChild(OfficeElement child) {
		this.members.add(child);
	}

	public boolean acceptsChild(OfficeElement child) {
		// child.getClass() throws NullPointerException for a null child. Any other child gets
		// false.
		child.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer,
			String tagName) {
		try {
			CT_DeletedField ct_DeletedField = (CT_DeletedField) element;
			serializer.startTag(
					"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
					tagName);
			serializer.attribute("", "name",
					ct_DeletedField.name.toString());

			// Usually empty because acceptsChild refuses everything, but anything added directly
			// through addChild is written in insertion order.
			Iterator<OfficeElement> iter = ct_DeletedField.getChildren();
			while (iter.hasNext()) {
				OfficeElement child = iter.next();
				child.serialize(child, serializer, child.getTagName());
			}
			serializer.endTag(
					"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
					tagName);

		} catch (Exception e) {
			// Exceptions are printed and rethrown unchecked, and the end tag is not written.
			System.err.println("CT_DeletedField");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}

}
