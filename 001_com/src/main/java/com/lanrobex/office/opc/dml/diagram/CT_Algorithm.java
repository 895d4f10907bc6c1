/*
 * Models a diagram algorithm element with a required type string, a revision number, and ordered
 * parameter or extension-list children, and writes it as XML in the diagram namespace. The
 * constructor fills rev through the LONG formatter. type has no initial value and must be set
 * before serialize. Exceptions in serialize are printed and swallowed, so the caller gets no sign
 * of failure and the output may be left with an open start tag.
 */
package com.lanrobex.office.opc.dml.diagram;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;
import com.lanrobex.office.opc.dml.CT_OfficeArtExtensionList;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Algorithm extends OfficeElement {
	@Nonnull public String type;
	@Nullable public Long rev;
	@Nonnull private List<OfficeElement> members;
	private static final long serialVersionUID = -1L;

	public CT_Algorithm() {
		this.rev = ITypeFormatter.LONG.parse("0");
		this.members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> childIterator() {
		return this.members.iterator();
	}

	public void addChild(final OfficeElement officeElement) {
		this.members.add(officeElement);
	}

	public boolean isChildAllowed(final OfficeElement officeElement) {
		// Parameters and the extension list are accepted, subclasses included. addChild appends
		// without asking this check.
		return CT_Parameter.class.isInstance(officeElement)
				|| CT_OfficeArtExtensionList.class.isInstance(officeElement);
	}

	@Override
	public void serialize(final OfficeElement root, final XmlSerializer serializer,
			final String name) {
		try {
			final CT_Algorithm ct_Algorithm = (CT_Algorithm) root;
			serializer.startTag(
					"http://schemas.openxmlformats.org/drawingml/2006/diagram",
					name);
			serializer.attribute("", "type", ct_Algorithm.type.toString());
			// Long.toString writes the revision in decimal, so a rev of 3 becomes "3".
			serializer.attribute("", "rev", ct_Algorithm.rev.toString());
			final Iterator<OfficeElement> iterator = ct_Algorithm.childIterator();
			while (iterator.hasNext()) {
				final OfficeElement officeElement = iterator.next();
				officeElement.serialize(officeElement, serializer,
						officeElement.getTagName());
			}
			serializer.endTag(
					"http://schemas.openxmlformats.org/drawingml/2006/diagram",
					name);
		} catch (final Exception obj) {
			System.err.println("CT_Algorithm");
			System.err.println(obj);
		}
	}
}
