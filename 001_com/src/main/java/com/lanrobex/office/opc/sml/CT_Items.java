/*
 * Models a list container whose only accepted children are CT_Item elements. It writes the
 * container in the SpreadsheetML main namespace with an optional count attribute, followed by the
 * children in the order they were added.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Items extends OfficeElement {
	@Nullable
	public Long count;
	private static final long serialVersionUID = -1;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void addMember(OfficeElement member) {
		this.members.add(member);
	}

	/**
	 * Uses isAssignableFrom, so subclasses of CT_Item pass too, and any other type returns false.
	 * addMember does not call this, so callers must check it before appending.
	 */
	public boolean canAccept(OfficeElement element) {
		Class<? extends OfficeElement> elementClazz = element.getClass();
		if(CT_Item.class.isAssignableFrom(elementClazz))
			return true; 
		else
			return false;
	}

	@Override
	public void serialize(final OfficeElement element, final XmlSerializer s,final String xmlTag) {
		try {
			final CT_Items  theResource = (CT_Items ) element;
			s.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main",xmlTag);
			// count has no default and is written only when set.
			// It is not derived from the number of members.
			if(theResource.count != null)
				s.attribute("", "count", theResource.count.toString());
			// Each child receives itself as the element to write and its own tag name, so nesting
			// recurses down the tree.
			Iterator<OfficeElement> memberIt = theResource.getMembers();
			while(memberIt.hasNext()) {
				OfficeElement child = memberIt.next();
				child.serialize(child, s, child.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main",xmlTag);
		} catch(Exception ex) {
			System.err.println("CT_Items");
			System.err.println(ex);
		}
	}
}
