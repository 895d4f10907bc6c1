/*
 * Represents a line-to command holding point children. serialize wraps the children, each written
 * under its own tag name, in one element whose tag name the caller supplies; with no children it
 * writes an empty element.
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
public class CT_Path2DLineTo extends OfficeElement {
	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public CT_Path2DLineTo() {
		super();
	}

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	public void addMember(OfficeElement obj) {
		members.add(obj);
	}

	public boolean accepts(OfficeElement obj) {
		// Accepts CT_AdjPoint2D instances only, subclasses included, since isInstance matches
		// them.
		return CT_AdjPoint2D.class.isInstance(obj);
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer s,
			String tagName) {
		try {
			// The cast applies to element. A different type throws before anything is written, and
			// the exception is caught below.
			CT_Path2DLineTo self = (CT_Path2DLineTo) element;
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
			// Printed, not rethrown: a parent path keeps serializing its remaining commands after
			// a failure here.
			System.err.println("CT_Path2DLineTo");
			System.err.println(ex);
		}
	}
}
