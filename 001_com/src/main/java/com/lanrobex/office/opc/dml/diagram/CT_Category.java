/*
 * Models one diagram category with a required type and a priority. The constructor leaves both
 * null, and serialize writes them as attributes before any children. Any exception is printed and
 * rethrown wrapped in a RuntimeException. Inside a CT_Categories parent, that wrapper is caught
 * and printed again there.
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
public class CT_Category extends OfficeElement {
	@Nonnull public String type;
	@Nonnull public Long pri;
	@Nonnull private List<OfficeElement> members;
	private static final long serialVersionUID = -1L;

	public CT_Category() {
		this.members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> childIterator() {
		return this.members.iterator();
	}

	public void addChild(final OfficeElement officeElement) {
		this.members.add(officeElement);
	}

	public boolean isChildAllowed(final OfficeElement officeElement) {
		// getClass throws for null, and any other element returns false.
		officeElement.getClass();
		return false;
	}

	@Override
	public void serialize(final OfficeElement root, final XmlSerializer serializer,
			final String name) {
		try {
			final CT_Category ct_Category = (CT_Category) root;
			serializer.startTag(
					"http://schemas.openxmlformats.org/drawingml/2006/diagram",
					name);
			serializer.attribute("", "type", ct_Category.type.toString());
			// Long.toString writes the priority, so 2 becomes "2". A null pri throws after type
			// has already been written.
			serializer.attribute("", "pri", ct_Category.pri.toString());
			final Iterator<OfficeElement> iterator = ct_Category.childIterator();
			while (iterator.hasNext()) {
				final OfficeElement officeElement = iterator.next();
				officeElement.serialize(officeElement, serializer,
						officeElement.getTagName());
			}
			serializer.endTag(
					"http://schemas.openxmlformats.org/drawingml/2006/diagram",
					name);
		} catch (final Exception obj) {
			System.err.println("CT_Category");
			System.err.println(obj);
			throw new RuntimeException(obj);
		}
	}
}
