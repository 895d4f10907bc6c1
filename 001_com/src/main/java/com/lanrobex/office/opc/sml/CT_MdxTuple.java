/*
 * Models a tuple element with ten short-named attributes and CT_MetadataStringIndex children, and
 * writes it in the SpreadsheetML main namespace. serialize writes c, then whichever of ct, si, fi,
 * bc and fc are set, then i, u, st and b, then each child in insertion order. Any failure is
 * printed and rethrown as RuntimeException.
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
public class CT_MdxTuple extends OfficeElement {
	/**
	 * c starts from the parsed text "0" and is not tied to the number of members.
	 */
	@Nullable
	public Long c=ITypeFormatter.LONG.parse("0");
	@Nullable
	public String ct;
	@Nullable
	public Long si;
	@Nullable
	public Long fi;
	@Nullable
	public String bc;
	@Nullable
	public String fc;
	/**
	 * i, u, st and b start from parsed "false" defaults, so a fresh tuple writes all four as
	 * "false".
	 */
	@Nullable
	public Boolean i=ITypeFormatter.BOOLEAN.parse("false");
	@Nullable
	public Boolean u=ITypeFormatter.BOOLEAN.parse("false");
	@Nullable
	public Boolean st=ITypeFormatter.BOOLEAN.parse("false");
	@Nullable
	public Boolean b=ITypeFormatter.BOOLEAN.parse("false");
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
	 * Only CT_MetadataStringIndex or a subclass is accepted; a null element throws
	 * NullPointerException.
	 */
	public boolean canAccept(OfficeElement element) {
		Class<? extends OfficeElement> elementClazz = element.getClass();
		if(CT_MetadataStringIndex.class.isAssignableFrom(elementClazz))
			return true; 
		else
			return false;
	}

	@Override
	public void serialize(final OfficeElement element, final XmlSerializer s,final String xmlTag) {
		try {
			final CT_MdxTuple  theResource = (CT_MdxTuple ) element;
			s.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main",xmlTag);
			s.attribute("", "c", theResource.c.toString());
			// ct, si, fi, bc and fc are optional and are written only when assigned.
			if(theResource.ct != null)
				s.attribute("", "ct", theResource.ct.toString());
			if(theResource.si != null)
				s.attribute("", "si", theResource.si.toString());
			if(theResource.fi != null)
				s.attribute("", "fi", theResource.fi.toString());
			if(theResource.bc != null)
				s.attribute("", "bc", theResource.bc.toString());
			if(theResource.fc != null)
				s.attribute("", "fc", theResource.fc.toString());
			// The attribute order is fixed. With only si set to 2, the tag carries c="0" si="2"
			// i="false" u="false" st="false" b="false".
			s.attribute("", "i", theResource.i.toString());
			s.attribute("", "u", theResource.u.toString());
			s.attribute("", "st", theResource.st.toString());
			s.attribute("", "b", theResource.b.toString());
			Iterator<OfficeElement> memberIt = theResource.getMembers();
			while(memberIt.hasNext()) {
				OfficeElement child = memberIt.next();
				child.serialize(child, s, child.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main",xmlTag);
		} catch(Exception ex) {
			System.err.println("CT_MdxTuple");
			System.err.println(ex);
			throw new RuntimeException(ex);
		}
	}
}
