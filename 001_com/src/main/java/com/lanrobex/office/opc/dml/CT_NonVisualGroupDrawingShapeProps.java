/*
 * Holds an ordered list of child elements and writes them as one DrawingML element. serialize
 * opens the tag named by the caller, has each child write itself under its own tag name, then
 * closes the tag. Children go out in the order addMember received them. accepts reports whether a
 * candidate is a group-locking or extension-list element, but addMember does not consult it, so
 * any filtering is up to the caller.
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
public class CT_NonVisualGroupDrawingShapeProps extends
		OfficeElement {
	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public CT_NonVisualGroupDrawingShapeProps() {
		super();
	}

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	public void addMember(OfficeElement obj) {
		members.add(obj);
	}

	public boolean accepts(OfficeElement obj) {
		return (CT_GroupLocking.class.isInstance(obj)
				|| CT_OfficeArtExtensionList.class.isInstance(obj));
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer s,
			String tagName) {
		try {
			// The element written is the argument, not this. Callers here pass the child itself, and any
			// other type fails the cast and lands in the catch.
			CT_NonVisualGroupDrawingShapeProps self = (CT_NonVisualGroupDrawingShapeProps) element;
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
			// Failures are printed and swallowed, so the caller carries on and any tags already
			// written stay in the output.
			System.err.println("CT_NonVisualGroupDrawingShapeProps");
			System.err.println(ex);
		}
	}
}
