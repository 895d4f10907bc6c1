/*
 * Builds a DrawingML main-namespace element from an ordered list of members and writes it through
 * an XmlPull serializer. It has no attributes; serialize opens the tag named by the caller, lets
 * each member write itself under its own tag name, and closes the tag.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_GvmlConnector extends OfficeElement {
	private static final long serialVersionUID = -1;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void addMember(OfficeElement member) {
		members.add(member);
	}

	public boolean isValidMember(OfficeElement member) {
		Class<?> c = member.getClass();
		// Accepts CT_GvmlConnectorNonVisual, CT_ShapeProperties, CT_ShapeStyle and
		// CT_OfficeArtExtensionList with their subclasses, and does not check their order.
		return CT_GvmlConnectorNonVisual.class.isAssignableFrom(c)
				|| CT_ShapeProperties.class.isAssignableFrom(c)
				|| CT_ShapeStyle.class.isAssignableFrom(c)
				|| CT_OfficeArtExtensionList.class.isAssignableFrom(c);
	}

	@Override
	public void serialize(OfficeElement e, XmlSerializer serializer,
			String localName) {
		try {
			CT_GvmlConnector type = (CT_GvmlConnector) e;
			serializer.startTag(
					"http://schemas.openxmlformats.org/drawingml/2006/main",
					localName);

			for (Iterator<OfficeElement> iter = type.getMembers(); iter
					.hasNext();) {
				OfficeElement child = iter.next();
				child.serialize(child, serializer, child.getTagName());
			}

			serializer.endTag(
					"http://schemas.openxmlformats.org/drawingml/2006/main",
					localName);
		} catch (Exception ex) {
			// Errors are printed and swallowed, so a failing member leaves the output unfinished
			// without the caller knowing.
			System.err.println("CT_GvmlConnector");
			System.err.println(ex);
		}
	}
}
