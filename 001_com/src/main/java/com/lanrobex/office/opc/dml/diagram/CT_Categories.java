/*
 * Groups diagram categories and writes them as one element in the diagram namespace with no
 * attributes. Each child is serialized in insertion order by its own serialize, under its own tag
 * name. Any exception is printed and swallowed, so a CT_Category child that rethrows is stopped
 * here.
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
public class CT_Categories extends OfficeElement {
	@Nonnull private List<OfficeElement> members;
	private static final long serialVersionUID = -1L;

	public CT_Categories() {
		this.members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> childIterator() {
		return this.members.iterator();
	}

	public void addChild(final OfficeElement officeElement) {
		this.members.add(officeElement);
	}

	public boolean isChildAllowed(final OfficeElement officeElement) {
		// Admits CT_Category and its subclasses, and null yields false. addChild does not call
		// this check.
		return CT_Category.class.isInstance(officeElement);
	}

	@Override
	public void serialize(final OfficeElement root, final XmlSerializer serializer,
			final String name) {
		try {
			final CT_Categories ct_Categories = (CT_Categories) root;
			serializer.startTag(
					"http://schemas.openxmlformats.org/drawingml/2006/diagram",
					name);
			final Iterator<OfficeElement> iterator = ct_Categories.childIterator();
			while (iterator.hasNext()) {
				final OfficeElement officeElement = iterator.next();
				officeElement.serialize(officeElement, serializer,
						officeElement.getTagName());
			}
			serializer.endTag(
					"http://schemas.openxmlformats.org/drawingml/2006/diagram",
					name);
		} catch (final Exception obj) {
			System.err.println("CT_Categories");
			System.err.println(obj);
		}
	}
}
