/*
 * Models a named level group with three required text attributes, two optional ones and
 * CT_GroupMembers children, and writes it in the SpreadsheetML main namespace. serialize writes
 * the required attributes unconditionally and adds uniqueParent and id only when set. It then
 * serializes each child under its own tag in insertion order.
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
public class CT_LevelGroup extends OfficeElement {
	/**
	 * name, uniqueName and caption have no defaults, so all three must be assigned before
	 * serialize. Otherwise the first null one throws, and the rest of the element is not written.
	 */
	@Nonnull
	public String name;
	@Nonnull
	public String uniqueName;
	@Nonnull
	public String caption;
	@Nullable
	public String uniqueParent;
	@Nullable
	public Integer id;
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
	 * Accepts CT_GroupMembers or any subclass. Every other non-null type returns false, and a null
	 * element throws NullPointerException.
	 */
	public boolean canAccept(OfficeElement element) {
		Class<? extends OfficeElement> elementClazz = element.getClass();
		if(CT_GroupMembers.class.isAssignableFrom(elementClazz))
			return true; 
		else
			return false;
	}

	@Override
	public void serialize(final OfficeElement element, final XmlSerializer s,final String xmlTag) {
		try {
			// An element of another type fails this cast. The catch below prints the exception and
			// returns.
			final CT_LevelGroup  theResource = (CT_LevelGroup ) element;
			s.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main",xmlTag);
			s.attribute("", "name", theResource.name.toString());
			s.attribute("", "uniqueName", theResource.uniqueName.toString());
			s.attribute("", "caption", theResource.caption.toString());
			// uniqueParent and id are nullable and are written only when set.
			if(theResource.uniqueParent != null)
				s.attribute("", "uniqueParent", theResource.uniqueParent.toString());
			// id is an Integer, so it prints in decimal; for example, 7 is written as "7".
			if(theResource.id != null)
				s.attribute("", "id", theResource.id.toString());
			Iterator<OfficeElement> memberIt = theResource.getMembers();
			while(memberIt.hasNext()) {
				OfficeElement child = memberIt.next();
				child.serialize(child, s, child.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main",xmlTag);
		} catch(Exception ex) {
			System.err.println("CT_LevelGroup");
			System.err.println(ex);
		}
	}
}
