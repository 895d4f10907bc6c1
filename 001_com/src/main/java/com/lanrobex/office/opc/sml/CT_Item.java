/*
 * Holds an item's attributes and child elements and writes them as one element in the
 * SpreadsheetML main namespace through an XmlPull serializer. Callers set the public fields,
 * append children with addMember, then call serialize. serialize writes the attributes and then
 * asks each child, in insertion order, to serialize itself under its own tag name.
 */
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

@NotThreadSafe
public class CT_Item extends OfficeElement {
	@Nullable
	public String n;
	/**
	 * t and the boolean flags below start from parsed defaults ("data", "true" or "false"), so
	 * they are written even when the caller never sets them.
	 */
	@Nullable
	public String t=ITypeFormatter.STRING.parse("data");
	@Nullable
	public Boolean h=ITypeFormatter.BOOLEAN.parse("false");
	@Nullable
	public Boolean s=ITypeFormatter.BOOLEAN.parse("false");
	@Nullable
	public Boolean sd=ITypeFormatter.BOOLEAN.parse("true");
	@Nullable
	public Boolean f=ITypeFormatter.BOOLEAN.parse("false");
	@Nullable
	public Boolean m=ITypeFormatter.BOOLEAN.parse("false");
	@Nullable
	public Boolean c=ITypeFormatter.BOOLEAN.parse("false");
	@Nullable
	public Long x;
	@Nullable
	public Boolean d=ITypeFormatter.BOOLEAN.parse("false");
	@Nullable
	public Boolean e=ITypeFormatter.BOOLEAN.parse("true");
	private static final long serialVersionUID = -1;
	/**
	 * Never null, so a fresh item yields an empty iterator and serialize writes an element with
	 * attributes only.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void addMember(OfficeElement member) {
		this.members.add(member);
	}

	/**
	 * Every non-null element gets false, so no child type belongs under an item.
	 */
	public boolean canAccept(OfficeElement element) {
		// throws on a null element, like the element types that accept children
		element.getClass();
		return false;
	}

	@Override
	public void serialize(final OfficeElement element, final XmlSerializer s,final String xmlTag) {
		try {
			// This cast fails with ClassCastException unless element is a CT_Item. Like any
			// failure here, it is only printed to standard error, and the method returns normally.
			final CT_Item  theResource = (CT_Item ) element;
			s.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main",xmlTag);
			// n and x are optional and are written only when assigned.
			if (theResource.n != null) {
				s.attribute("", "n", theResource.n.toString());
			}
			// Boolean.toString gives "true" or "false". With only the defaults and n and x unset,
			// the tag carries t="data" h="false" s="false" sd="true" f="false" m="false" c="false"
			// d="false" e="true".
			s.attribute("", "t", theResource.t.toString());
			s.attribute("", "h", theResource.h.toString());
			s.attribute("", "s", theResource.s.toString());
			s.attribute("", "sd", theResource.sd.toString());
			s.attribute("", "f", theResource.f.toString());
			s.attribute("", "m", theResource.m.toString());
			s.attribute("", "c", theResource.c.toString());
			if (theResource.x != null) {
				s.attribute("", "x", theResource.x.toString());
			}
			s.attribute("", "d", theResource.d.toString());
			s.attribute("", "e", theResource.e.toString());
			Iterator<OfficeElement> memberIt = theResource.getMembers();
			while(memberIt.hasNext()) {
				OfficeElement child = memberIt.next();
				child.serialize(child, s, child.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main",xmlTag);
		} catch(Exception ex) {
			System.err.println("CT_Item");
			System.err.println(ex);
		}
	}
}
