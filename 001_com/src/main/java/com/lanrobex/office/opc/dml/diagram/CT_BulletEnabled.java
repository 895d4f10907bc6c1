/*
 * Models a diagram bullet-enabled flag: one Boolean attribute, val, filled by the constructor
 * through the BOOLEAN formatter. It also has a child list that isChildAllowed never approves,
 * though addChild fills it anyway. serialize writes the start tag, then val, then the children in
 * insertion order, then the end tag, all in the diagram namespace. Any exception is printed to
 * standard error and rethrown wrapped in a RuntimeException.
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
public class CT_BulletEnabled extends OfficeElement {
	@Nullable public Boolean val;
	@Nonnull private List<OfficeElement> members;
	private static final long serialVersionUID = -1L;

	public CT_BulletEnabled() {
		this.val = ITypeFormatter.BOOLEAN.parse("false");
		this.members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> childIterator() {
		return this.members.iterator();
	}

	public void addChild(final OfficeElement officeElement) {
		this.members.add(officeElement);
	}

	public boolean isChildAllowed(final OfficeElement officeElement) {
		// Throws NullPointerException for null through getClass, and otherwise returns false for
		// every element.
		officeElement.getClass();
		return false;
	}

	@Override
	public void serialize(final OfficeElement root, final XmlSerializer serializer,
			final String name) {
		try {
			final CT_BulletEnabled ct_BulletEnabled = (CT_BulletEnabled) root;
			serializer.startTag(
					"http://schemas.openxmlformats.org/drawingml/2006/diagram",
					name);
			// Boolean.toString writes "true" or "false". A null val throws, and the catch passes
			// the exception on to the caller.
			serializer.attribute("", "val", ct_BulletEnabled.val.toString());
			final Iterator<OfficeElement> iterator = ct_BulletEnabled.childIterator();
			while (iterator.hasNext()) {
				final OfficeElement officeElement = iterator.next();
				officeElement.serialize(officeElement, serializer,
						officeElement.getTagName());
			}
			serializer.endTag(
					"http://schemas.openxmlformats.org/drawingml/2006/diagram",
					name);
		} catch (final Exception obj) {
			System.err.println("CT_BulletEnabled");
			System.err.println(obj);
			// The caller receives the failure with the original exception as its cause, after
			// partial output has already gone to the serializer.
			throw new RuntimeException(obj);
		}
	}
}
