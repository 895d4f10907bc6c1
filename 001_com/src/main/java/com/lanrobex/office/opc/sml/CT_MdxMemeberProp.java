package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Leaf element with two Long attributes, n and np, neither of which has a default.
 */
@NotThreadSafe
public class CT_MdxMemeberProp extends OfficeElement {
	@Nonnull
	public Long n;
	@Nonnull
	public Long np;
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
			final CT_MdxMemeberProp  theResource = (CT_MdxMemeberProp ) element;
			s.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main",xmlTag);
			// Both are written in decimal via Long.toString. An unset one throws
			// NullPointerException, which the catch prints and rethrows, so endTag is never
			// reached.
			s.attribute("", "n", theResource.n.toString());
			s.attribute("", "np", theResource.np.toString());
			Iterator<OfficeElement> memberIt = theResource.getMembers();
			while(memberIt.hasNext()) {
				OfficeElement child = memberIt.next();
				child.serialize(child, s, child.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main",xmlTag);
		} catch(Exception ex) {
			System.err.println("CT_MdxMemeberProp");
			System.err.println(ex);
			throw new RuntimeException(ex);
		}
	}
}
