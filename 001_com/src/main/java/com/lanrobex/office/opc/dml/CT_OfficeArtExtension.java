/*
 * Models an extension element carrying a uri attribute and a list of children. serialize opens the
 * caller-named tag, writes uri, has each child write itself, and then closes the tag. accepts
 * rejects every candidate, yet addMember still appends anything passed in.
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
public class CT_OfficeArtExtension extends OfficeElement {
	private static final long serialVersionUID = -1L;

	@Nonnull
	public String uri;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public CT_OfficeArtExtension() {
		super();
	}

	public Iterator<OfficeElement> memberIterator() {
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
			CT_OfficeArtExtension self = (CT_OfficeArtExtension) element;
			s.startTag(
					"http://schemas.openxmlformats.org/drawingml/2006/main",
					tagName);

			// Attributes must come after startTag and before any child tag, as XmlSerializer
			// requires. uri is required, so a null uri throws here and the catch passes it on.
			s.attribute("", "uri", self.uri.toString());
			for (Iterator<OfficeElement> it = self.memberIterator(); it
					.hasNext();) {
				OfficeElement child = it.next();
				child.serialize(child, s, child.getTagName());
			}

			s.endTag(
					"http://schemas.openxmlformats.org/drawingml/2006/main",
					tagName);

		} catch (Exception ex) {
			System.err.println("CT_OfficeArtExtension");
			System.err.println(ex);
			// The failure is also rethrown wrapped in a RuntimeException, so a parent's serialize
			// sees it instead of carrying on.
			throw new RuntimeException(ex);
		}
	}
}
