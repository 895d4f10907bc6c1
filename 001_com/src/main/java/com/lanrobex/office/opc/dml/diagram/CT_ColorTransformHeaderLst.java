/*
 * Models a diagram-namespace list element with no attributes whose children are color transform
 * headers. Children are appended with addMember. serialize writes them in that order between the
 * element's start and end tags, each under its own getTagName.
 */
package com.lanrobex.office.opc.dml.diagram;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_ColorTransformHeaderLst extends OfficeElement {
	private static final long serialVersionUID = -1L;

	@Nonnull
	private java.util.List<OfficeElement> members;

	public CT_ColorTransformHeaderLst() {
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
		// Only CT_ColorTransformHeader and its subclasses pass; addMember accepts anything, so
		// callers must check first.
		final Class<?>[] _validClasses = {
		CT_ColorTransformHeader.class,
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
			CT_ColorTransformHeaderLst src = (CT_ColorTransformHeaderLst) et;
			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", nodeName);
			for (Iterator<OfficeElement> i = src.memberIterator(); i.hasNext();) {
				final OfficeElement child = i.next();
				// The child is passed as its own source because each serialize casts its first
				// argument to its own class.
				child.serialize(child, s, child.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", nodeName);
		} catch (Exception e) {
			// Errors are printed with the class name and are not rethrown.
			System.err.println("CT_ColorTransformHeaderLst");
			System.err.println(e);
		}
	}
}
