/*
 * Represents a quadratic Bézier command whose points are CT_AdjPoint2D children. serialize writes
 * one element with the caller's tag name and has each child write itself inside it, in the order
 * addMember stored them.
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
public class CT_Path2DQuadBezierTo extends OfficeElement {
	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public CT_Path2DQuadBezierTo() {
		super();
	}

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	public void addMember(OfficeElement obj) {
		members.add(obj);
	}

	public boolean accepts(OfficeElement obj) {
		// Tests type only; it neither limits the number of points nor is called by addMember.
		return CT_AdjPoint2D.class.isInstance(obj);
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer s,
			String tagName) {
		try {
			// An element of another type fails this cast, and the catch below prints the error with
			// nothing written.
			CT_Path2DQuadBezierTo self = (CT_Path2DQuadBezierTo) element;
			s.startTag(
					"http://schemas.openxmlformats.org/drawingml/2006/main",
					tagName);
			for (Iterator<OfficeElement> it = self.memberIterator(); it
					.hasNext();) {
				OfficeElement child = it.next();
				// Each child chooses its own tag via getTagName, so the parent never names its
				// children's elements.
				child.serialize(child, s, child.getTagName());
			}

			s.endTag(
					"http://schemas.openxmlformats.org/drawingml/2006/main",
					tagName);

		} catch (Exception ex) {
			System.err.println("CT_Path2DQuadBezierTo");
			System.err.println(ex);
		}
	}
}
