/*
 * Models a diagram name with a language attribute and a required text value, written as one
 * element in the diagram namespace. The constructor sets lang through the STRING formatter and
 * leaves val for the caller to assign. serialize writes lang, then val, then the appended children
 * in insertion order. Any exception is printed and then rethrown wrapped in a RuntimeException.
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
public class CT_CTName extends OfficeElement {
	@Nullable public String lang;
	@Nonnull public String val;
	@Nonnull private List<OfficeElement> members;
	private static final long serialVersionUID = -1L;

	public CT_CTName() {
		this.lang = ITypeFormatter.STRING.parse("");
		this.members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> childIterator() {
		return this.members.iterator();
	}

	public void addChild(final OfficeElement officeElement) {
		this.members.add(officeElement);
	}

	public boolean isChildAllowed(final OfficeElement officeElement) {
		// getClass throws on null, and every non-null element is refused, though addChild still
		// accepts them.
		officeElement.getClass();
		return false;
	}

	@Override
	public void serialize(final OfficeElement root, final XmlSerializer serializer,
			final String name) {
		try {
			final CT_CTName ct_CTName = (CT_CTName) root;
			serializer.startTag(
					"http://schemas.openxmlformats.org/drawingml/2006/diagram",
					name);
			// lang is written first and every time, so a lang reset to null throws before any
			// attribute appears.
			serializer.attribute("", "lang", ct_CTName.lang.toString());
			// A null val throws here after lang was already written. The catch prints the
			// exception and rethrows it.
			serializer.attribute("", "val", ct_CTName.val.toString());
			final Iterator<OfficeElement> iterator = ct_CTName.childIterator();
			while (iterator.hasNext()) {
				final OfficeElement officeElement = iterator.next();
				officeElement.serialize(officeElement, serializer,
						officeElement.getTagName());
			}
			serializer.endTag(
					"http://schemas.openxmlformats.org/drawingml/2006/diagram",
					name);
		} catch (final Exception obj) {
			System.err.println("CT_CTName");
			System.err.println(obj);
			throw new RuntimeException(obj);
		}
	}
}
