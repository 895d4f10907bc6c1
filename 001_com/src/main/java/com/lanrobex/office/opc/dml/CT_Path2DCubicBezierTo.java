/*
 * Represents a cubic Bézier command whose points are CT_AdjPoint2D children. serialize opens the
 * caller-named tag, has each point write itself in insertion order, then closes, so the order of
 * addMember calls is the order of the points in the output.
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
public class CT_Path2DCubicBezierTo extends OfficeElement {
	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public CT_Path2DCubicBezierTo() {
		super();
	}

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	public void addMember(OfficeElement obj) {
		members.add(obj);
	}

	public boolean accepts(OfficeElement obj) {
		// Only CT_AdjPoint2D qualifies and null yields false; addMember does not call this, so the
		// check is the caller's to make.
		return CT_AdjPoint2D.class.isInstance(obj);
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer s,
			String tagName) {
		try {
			// element must be this type. Callers pass the child itself, and a mismatch throws
			// ClassCastException, which is caught below.
			CT_Path2DCubicBezierTo self = (CT_Path2DCubicBezierTo) element;
			s.startTag(
					"http://schemas.openxmlformats.org/drawingml/2006/main",
					tagName);
			for (Iterator<OfficeElement> it = self.memberIterator(); it
					.hasNext();) {
				OfficeElement child = it.next();
				child.serialize(child, s, child.getTagName());
			}

			s.endTag(
					"http://schemas.openxmlformats.org/drawingml/2006/main",
					tagName);

		} catch (Exception ex) {
			System.err.println("CT_Path2DCubicBezierTo");
			System.err.println(ex);
		}
	}
}
