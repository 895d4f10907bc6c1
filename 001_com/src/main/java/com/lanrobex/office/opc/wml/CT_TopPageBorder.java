/*
 * Holds the attributes of one WordprocessingML page-border element and an ordered child list, and
 * writes them through an XmlPull serializer. Callers set the public fields and call addMember.
 * serialize then writes the start tag, val, each non-null optional attribute, every child in
 * insertion order, and the end tag.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.math.BigInteger;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_TopPageBorder extends OfficeElement {
	private static final long serialVersionUID = -1L;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	@Nonnull
	public String val;
	@Nullable
	public String color;
	@Nullable
	public String themeColor;
	@Nullable
	public String themeTint;
	@Nullable
	public String themeShade;
	@Nullable
	public BigInteger sz;
	@Nullable
	public BigInteger space;
	@Nullable
	public String shadow;
	@Nullable
	public String frame;
	@Nullable
	public String id;
	@Nullable
	public String topLeft;
	@Nullable
	public String topRight;

	/**
	 * Returns a live iterator over the list. Calling addMember while it is in use makes its next
	 * step throw ConcurrentModificationException.
	 */
	public Iterator<OfficeElement> memberIterator() {
		List<OfficeElement> list = members;
		return list.iterator();
	}

	/**
	 * Appends without consulting acceptsMember, so the caller decides what belongs.
	 */
	public void addMember(OfficeElement member) {
		members.add(member);
	}
	
	/**
	 * Reports false for every member.
	 */
	public boolean acceptsMember(OfficeElement member) {
		Class class_ = member.getClass();
		
		return false;
	}
	
	@Override
	public void serialize(OfficeElement element, XmlSerializer xml, String TAG){
		try{
			CT_TopPageBorder other = (CT_TopPageBorder) element;
			xml.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", TAG);
			// XmlPull accepts attributes only right after startTag and before any content, which
			// is why every attribute precedes the member loop.
			xml.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", other.val.toString());
			if (other.color != null) xml.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "color", other.color.toString());
			if (other.themeColor != null) xml.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "themeColor", other.themeColor.toString());
			if (other.themeTint != null) xml.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "themeTint", other.themeTint.toString());
			if (other.themeShade != null) xml.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "themeShade", other.themeShade.toString());
			if (other.sz != null) xml.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "sz", other.sz.toString());
			if (other.space != null) xml.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "space", other.space.toString());
			if (other.shadow != null) xml.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "shadow", other.shadow.toString());
			if (other.frame != null) xml.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "frame", other.frame.toString());
			// id, topLeft and topRight go in the relationships namespace, and every other
			// attribute goes in the main namespace.
			if (other.id != null) xml.attribute("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id", other.id.toString());
			if (other.topLeft != null) xml.attribute("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "topLeft", other.topLeft.toString());
			if (other.topRight != null) xml.attribute("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "topRight", other.topRight.toString());
			Iterator iterator = other.memberIterator();
			while (iterator.hasNext()) {
				OfficeElement member = (OfficeElement) iterator.next();
				member.serialize(member, xml, member.getTagName());
			}
			xml.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", TAG);
		} catch (Exception e) {
			System.err.println("CT_TopPageBorder");
			System.err.println(e);
		}
	}
	
}
