/*
 * Wraps an ordered list of children in one attribute-less element of the WordprocessingML main
 * namespace; the accepted children are CT_TblGridCol instances. addMember appends children, and
 * serialize writes them between this element's start and end tags, each through its own serialize
 * call.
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
public class CT_TblGridBase extends OfficeElement {
	private static final long serialVersionUID = -1L;
	/** Sequence Members */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	/** Element Members */
	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}
	
	public void addMember(OfficeElement member) {	
		members.add(member);
	}
	
	public boolean acceptsMember(OfficeElement member) {
		// Only CT_TblGridCol instances are accepted, and null is refused.
		return CT_TblGridCol.class.isInstance(member);
	}
	
	@Override 
	public void serialize(OfficeElement o, XmlSerializer ser, String tagName) {
		try {
		// The cast is the first step inside the try, so a wrong argument type throws before
		// anything is written and is then only printed.
		CT_TblGridBase member = (CT_TblGridBase)o;
		ser.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		/** members */
		Iterator<OfficeElement> it = member.memberIterator();
		while(it.hasNext()) {
			OfficeElement el = it.next();
			el.serialize(el, ser, el.getTagName());
		}
		ser.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		} catch (Exception e) {
			System.err.println("CT_TblGridBase");
			System.err.println(e);
		}
	} 
}
