/*
 * Models a diagram animation-level element with one string attribute, val, which the constructor
 * fills through the STRING formatter and serialize writes every time. Children can be appended
 * with addChild and are written after the attribute in insertion order, even though isChildAllowed
 * admits none. Serialization errors are printed to standard error and swallowed.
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
public class CT_AnimLvl extends OfficeElement {
	@Nullable public String val;
	@Nonnull private List<OfficeElement> members;
	private static final long serialVersionUID = -1L;

	public CT_AnimLvl() {
		this.val = ITypeFormatter.STRING.parse("none");
		this.members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> childIterator() {
		return this.members.iterator();
	}

	public void addChild(final OfficeElement officeElement) {
		this.members.add(officeElement);
	}

	public boolean isChildAllowed(final OfficeElement officeElement) {
		// Dereferencing the argument throws NullPointerException for null. Every other element
		// gets false.
		officeElement.getClass();
		return false;
	}

	@Override
	public void serialize(final OfficeElement root, final XmlSerializer serializer,
			final String name) {
		try {
			final CT_AnimLvl ct_AnimLvl = (CT_AnimLvl) root;
			serializer.startTag(
					"http://schemas.openxmlformats.org/drawingml/2006/diagram",
					name);
			// A null val throws here and leaves the start tag open. The catch prints the error and
			// returns normally.
			serializer.attribute("", "val", ct_AnimLvl.val.toString());
			final Iterator<OfficeElement> iterator = ct_AnimLvl.childIterator();
			while (iterator.hasNext()) {
				final OfficeElement officeElement = iterator.next();
				officeElement.serialize(officeElement, serializer,
						officeElement.getTagName());
			}
			serializer.endTag(
					"http://schemas.openxmlformats.org/drawingml/2006/diagram",
					name);
		} catch (final Exception obj) {
			System.err.println("CT_AnimLvl");
			System.err.println(obj);
		}
	}
}
