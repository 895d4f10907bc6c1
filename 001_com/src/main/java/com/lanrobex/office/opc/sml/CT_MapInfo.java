/*
 * Models an XML map information element that holds the SelectionNamespaces attribute and accepts
 * CT_Schema and CT_Map children. It writes them in the SpreadsheetML main namespace in the order
 * they were added.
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
public class CT_MapInfo extends OfficeElement {
	/**
	 * Required and without a default: serialize writes it unconditionally, so it must be assigned
	 * first.
	 */
	@Nonnull
	public String SelectionNamespaces;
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
	 * Schemas and maps may be mixed in any order, because the check covers only the type,
	 * including subclasses.
	 */
	public boolean canAccept(OfficeElement element) {
		Class<? extends OfficeElement> elementClazz = element.getClass();
		if(CT_Schema.class.isAssignableFrom(elementClazz) ||
		CT_Map.class.isAssignableFrom(elementClazz))
			return true; 
		else
			return false;
	}

	@Override
	public void serialize(final OfficeElement element, final XmlSerializer s,final String xmlTag) {
		try {
			final CT_MapInfo  theResource = (CT_MapInfo ) element;
			s.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main",xmlTag);
			// The value is passed unchanged, and escaping of special characters is left to the
			// serializer.
			s.attribute("", "SelectionNamespaces", theResource.SelectionNamespaces.toString());
			Iterator<OfficeElement> memberIt = theResource.getMembers();
			while(memberIt.hasNext()) {
				OfficeElement child = memberIt.next();
				child.serialize(child, s, child.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main",xmlTag);
		} catch(Exception ex) {
			System.err.println("CT_MapInfo");
			System.err.println(ex);
		}
	}
}
