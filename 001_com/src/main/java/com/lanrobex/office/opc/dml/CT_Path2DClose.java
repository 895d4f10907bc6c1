/*
 * Represents a close-path command, an element with no attributes. serialize writes an opening and
 * a closing tag with the caller's name around any children. accepts rejects every candidate, so
 * the output is an empty element unless addMember is called directly.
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
public class CT_Path2DClose extends OfficeElement {
	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public CT_Path2DClose() {
		super();
	}

	public Iterator<OfficeElement> memberIterator() {
		// Returns the live list's iterator, so remove() through it deletes from members.
		return members.iterator();
	}

	public void addMember(OfficeElement obj) {
		members.add(obj);
	}

	public boolean accepts(OfficeElement obj) {
		return false;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer s,
			String tagName) {
		try {
			// The cast is on element. Passing anything but a CT_Path2DClose ends in the catch with
			// nothing written.
			CT_Path2DClose self = (CT_Path2DClose) element;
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
			// The failure is printed and not rethrown, so a parent's loop continues with its next
			// child.
			System.err.println("CT_Path2DClose");
			System.err.println(ex);
		}
	}
}
