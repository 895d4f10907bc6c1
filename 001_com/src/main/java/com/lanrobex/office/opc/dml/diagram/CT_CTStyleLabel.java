/*
 * Models a diagram style label identified by a required name and holding color-set or
 * extension-list children. The constructor sets up only the child list, so the name field must be
 * assigned before serialize. serialize writes the name attribute and then each child in insertion
 * order, all inside one element in the diagram namespace. Any exception is printed and then
 * rethrown wrapped in a RuntimeException.
 */
package com.lanrobex.office.opc.dml.diagram;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_OfficeArtExtensionList;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_CTStyleLabel extends OfficeElement {
	@Nonnull public String name;
	@Nonnull private List<OfficeElement> members;
	private static final long serialVersionUID = -1L;

	public CT_CTStyleLabel() {
		this.members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> childIterator() {
		return this.members.iterator();
	}

	public void addChild(final OfficeElement officeElement) {
		this.members.add(officeElement);
	}

	public boolean isChildAllowed(final OfficeElement officeElement) {
		// Returns true for a CT_Colors or CT_OfficeArtExtensionList element or any subclass of
		// either. A null argument gives false, since isInstance returns false for null.
		return CT_Colors.class.isInstance(officeElement)
				|| CT_Colors.class.isInstance(officeElement)
				|| CT_Colors.class.isInstance(officeElement)
				|| CT_Colors.class.isInstance(officeElement)
				|| CT_Colors.class.isInstance(officeElement)
				|| CT_Colors.class.isInstance(officeElement)
				|| CT_OfficeArtExtensionList.class.isInstance(officeElement);
	}

	@Override
	public void serialize(final OfficeElement root, final XmlSerializer serializer,
			final String name) {
		try {
			final CT_CTStyleLabel ct_CTStyleLabel = (CT_CTStyleLabel) root;
			// Inside this method, name means the method parameter, which shadows the field. The
			// start and end tags therefore use the caller's tag name, not the label's name.
			serializer.startTag(
					"http://schemas.openxmlformats.org/drawingml/2006/diagram",
					name);
			// The attribute value comes from the field, read through the cast root. A null field
			// throws, and the catch passes the error on.
			serializer.attribute("", "name", ct_CTStyleLabel.name.toString());
			final Iterator<OfficeElement> iterator = ct_CTStyleLabel.childIterator();
			while (iterator.hasNext()) {
				final OfficeElement officeElement = iterator.next();
				officeElement.serialize(officeElement, serializer,
						officeElement.getTagName());
			}
			serializer.endTag(
					"http://schemas.openxmlformats.org/drawingml/2006/diagram",
					name);
		} catch (final Exception obj) {
			System.err.println("CT_CTStyleLabel");
			System.err.println(obj);
			throw new RuntimeException(obj);
		}
	}
}
