/*
 * Models an element carrying a single relationship id. It writes the element with no namespace URI
 * on the tag and emits the id under the literal attribute name "r:id" with an empty namespace.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_LegacyDrawing extends OfficeElement {
	@Nonnull
	public String id;
	private static final long serialVersionUID = -1;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void addMember(OfficeElement member) {
		this.members.add(member);
	}

	public boolean canAccept(OfficeElement element) {
		// throws on a null element, like the element types that accept children
		element.getClass();
		return false;
	}

	@Override
	public void serialize(final OfficeElement element, final XmlSerializer s,final String xmlTag) {
		try {
			final CT_LegacyDrawing  theResource = (CT_LegacyDrawing ) element;
			s.startTag(null,xmlTag);
			if(id != null) {
				s.attribute("", "r:id", theResource.id.toString());
			}
			// Children come after the id attribute, since the serializer accepts attributes only
			// before any content.
			Iterator<OfficeElement> memberIt = theResource.getMembers();
			while(memberIt.hasNext()) {
				OfficeElement child = memberIt.next();
				child.serialize(child, s, child.getTagName());
			}
			s.endTag(null,xmlTag);
		} catch(Exception ex) {
			System.err.println("CT_LegacyDrawing");
			System.err.println(ex);
			// Unlike the catch blocks that only print, this one rethrows the exception wrapped in
			// RuntimeException, so a failed write here stops the caller's serialization.
			throw new RuntimeException(ex);
		}
	}
}
