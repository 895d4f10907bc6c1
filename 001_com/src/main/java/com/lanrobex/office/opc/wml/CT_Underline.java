/*
 * Holds five optional string attributes and an ordered child list, and writes them as one element
 * through XmlPull. Unset attributes are absent from the output, and children follow in the order
 * addMember received them.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Underline extends OfficeElement {
	private static final long serialVersionUID = -1L;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	/**
	 * Optional, like every attribute here; a null value leaves val out of the element.
	 */
	@Nullable
	public String val;
	@Nullable
	public String color;
	@Nullable
	public String themeColor;
	@Nullable
	public String themeTint;
	@Nullable
	public String themeShade;

	/**
	 * Live iterator; changing the list during iteration throws ConcurrentModificationException.
	 */
	public Iterator<OfficeElement> memberIterator() {
		List<OfficeElement> list = members;
		return list.iterator();
	}

	public void addMember(OfficeElement member) {
		members.add(member);
	}
	
	/**
	 * Reports false for every member, and addMember does not consult it.
	 */
	public boolean acceptsMember(OfficeElement member) {
		Class class_ = member.getClass();
		
		return false;
	}
	
	@Override
	public void serialize(OfficeElement element, XmlSerializer xml, String TAG){
		try{
			CT_Underline other = (CT_Underline) element;
			xml.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", TAG);
			// Attributes come before the member loop because XmlPull accepts them only right after
			// startTag. The output order is val, color, themeColor, themeTint, themeShade.
			if (other.val != null) xml.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", other.val.toString());
			if (other.color != null) xml.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "color", other.color.toString());
			if (other.themeColor != null) xml.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "themeColor", other.themeColor.toString());
			if (other.themeTint != null) xml.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "themeTint", other.themeTint.toString());
			if (other.themeShade != null) xml.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "themeShade", other.themeShade.toString());
			Iterator iterator = other.memberIterator();
			while (iterator.hasNext()) {
				OfficeElement member = (OfficeElement) iterator.next();
				member.serialize(member, xml, member.getTagName());
			}
			xml.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", TAG);
		} catch (Exception e) {
			System.err.println("CT_Underline");
			System.err.println(e);
		}
	}
	
}
