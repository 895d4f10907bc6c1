package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Element with five attributes and a child list. canAccept rejects every child type, but addMember
 * still stores whatever it is given.
 */
@NotThreadSafe
public class CT_InputCells extends OfficeElement {
	@Nonnull
	public String r;
	@Nullable
	public Boolean deleted=ITypeFormatter.BOOLEAN.parse("false");
	@Nullable
	public Boolean undone=ITypeFormatter.BOOLEAN.parse("false");
	@Nonnull
	public String val;
	@Nullable
	public Long numFmtId;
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
			final CT_InputCells  theResource = (CT_InputCells ) element;
			s.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main",xmlTag);
			// Attributes must come before any child, because the XmlPull serializer only takes
			// attribute calls right after startTag. Every field but the optional numFmtId is written
			// unconditionally, so the other four must be non-null here.
			s.attribute("", "r", theResource.r.toString());
			s.attribute("", "deleted", theResource.deleted.toString());
			s.attribute("", "undone", theResource.undone.toString());
			s.attribute("", "val", theResource.val.toString());
			if (theResource.numFmtId != null) {
				s.attribute("", "numFmtId", theResource.numFmtId.toString());
			}
			Iterator<OfficeElement> memberIt = theResource.getMembers();
			while(memberIt.hasNext()) {
				OfficeElement child = memberIt.next();
				child.serialize(child, s, child.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main",xmlTag);
		} catch(Exception ex) {
			System.err.println("CT_InputCells");
			System.err.println(ex);
		}
	}
}
