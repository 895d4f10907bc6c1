/*
 * Represents a move-to command whose point is held as a CT_AdjPoint2D child. serialize opens the
 * caller-named tag, lets each child write itself under its own tag name in insertion order, then
 * closes the tag.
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
public class CT_Path2DMoveTo extends OfficeElement {
	private static final long serialVersionUID = -1L;

	/**
	 * Kept as a LinkedList that is only appended to or iterated, so insertion order carries
	 * through to the output.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public CT_Path2DMoveTo() {
		super();
	}

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	public void addMember(OfficeElement obj) {
		members.add(obj);
	}

	public boolean accepts(OfficeElement obj) {
		return CT_AdjPoint2D.class.isInstance(obj);
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer s,
			String tagName) {
		try {
			// element is the object written, so callers must pass an instance of this class,
			// normally the child itself.
			CT_Path2DMoveTo self = (CT_Path2DMoveTo) element;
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
			// The exception is printed and swallowed, so the caller gets no sign of the failure.
			System.err.println("CT_Path2DMoveTo");
			System.err.println(ex);
		}
	}
}
