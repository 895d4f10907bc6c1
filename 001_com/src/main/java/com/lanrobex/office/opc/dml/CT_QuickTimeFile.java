/*
 * Represents an element with a link attribute and an optional extension-list child. serialize
 * opens the caller-named tag, writes link, lets each child write itself, and closes the tag.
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
public class CT_QuickTimeFile extends OfficeElement {
	private static final long serialVersionUID = -1L;

	/**
	 * No initial value; serialize calls link.toString(), so link must be set first.
	 */
	@Nonnull
	public String link;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public CT_QuickTimeFile() {
		super();
	}

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	public void addMember(OfficeElement obj) {
		members.add(obj);
	}

	public boolean accepts(OfficeElement obj) {
		return CT_OfficeArtExtensionList.class.isInstance(obj);
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer s,
			String tagName) {
		try {
			CT_QuickTimeFile self = (CT_QuickTimeFile) element;
			s.startTag(
					"http://schemas.openxmlformats.org/drawingml/2006/main",
					tagName);

			// Unlike the other attributes in these classes, link is written in the relationships
			// namespace rather than the empty one, so the serializer qualifies it with that
			// namespace.
			s.attribute(
					"http://schemas.openxmlformats.org/officeDocument/2006/relationships",
					"link", self.link.toString());
			for (Iterator<OfficeElement> it = self.memberIterator(); it
					.hasNext();) {
				OfficeElement child = it.next();
				child.serialize(child, s, child.getTagName());
			}

			s.endTag(
					"http://schemas.openxmlformats.org/drawingml/2006/main",
					tagName);

		} catch (Exception ex) {
			System.err.println("CT_QuickTimeFile");
			System.err.println(ex);
		}
	}
}
