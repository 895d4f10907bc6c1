/*
 * Models a diagram-namespace container element with no attributes whose children are CT_Constraint
 * elements. serialize writes the start tag under the caller's node name. It then writes each
 * constraint through its own serialize in insertion order, followed by the end tag.
 */
package com.lanrobex.office.opc.dml.diagram;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Constraints extends OfficeElement {
	private static final long serialVersionUID = -1L;

	@Nonnull
	private java.util.List<OfficeElement> members;

	public CT_Constraints() {
		super();
		members = new java.util.LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	public void addMember(OfficeElement member) {
		members.add(member);
		return;
	}

	public boolean isValidMember(OfficeElement member) {
		// isAssignableFrom lets subclasses of CT_Constraint through as well.
		final Class<?>[] _validClasses = {
		CT_Constraint.class,
		};
		final Class<?> memberClz = member.getClass();
		for (final Class<?> clz : _validClasses) {
			if (clz.isAssignableFrom(memberClz))
				return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement et, XmlSerializer s, String nodeName) {
		try {
			CT_Constraints src = (CT_Constraints) et;
			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", nodeName);
			for (Iterator<OfficeElement> i = src.memberIterator(); i.hasNext();) {
				final OfficeElement child = i.next();
				// Each child chooses its own tag name, so the container's nodeName does not affect
				// how the children are named.
				child.serialize(child, s, child.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", nodeName);
		} catch (Exception e) {
			// Failures are printed to standard error and not rethrown.
			System.err.println("CT_Constraints");
			System.err.println(e);
		}
	}
}
