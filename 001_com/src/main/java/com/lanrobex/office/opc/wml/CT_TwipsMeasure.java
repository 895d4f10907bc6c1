/*
 * Writes one element carrying a required val attribute, followed by any added children in
 * insertion order.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_TwipsMeasure extends OfficeElement {
	private static final long serialVersionUID = -1L;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	/**
	 * Written without a null check, so it must be set before serialize.
	 */
	@Nonnull
	public String val;

	public Iterator<OfficeElement> memberIterator() {
		List<OfficeElement> list = members;
		return list.iterator();
	}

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
			CT_TwipsMeasure other = (CT_TwipsMeasure) element;
			xml.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", TAG);
			// val goes out before the member loop, because XmlPull takes attributes only before
			// content.
			xml.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", other.val.toString());
			Iterator iterator = other.memberIterator();
			while (iterator.hasNext()) {
				OfficeElement member = (OfficeElement) iterator.next();
				member.serialize(member, xml, member.getTagName());
			}
			xml.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", TAG);
		} catch (Exception e) {
			System.err.println("CT_TwipsMeasure");
			System.err.println(e);
		}
	}
	
}
