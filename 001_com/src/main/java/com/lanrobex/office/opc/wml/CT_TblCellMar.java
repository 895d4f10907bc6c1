/*
 * Collects CT_TblWidth children under one attribute-less element in the WordprocessingML main
 * namespace. addMember appends to an ordered list without consulting acceptsMember. serialize
 * replays that list between the start and end tags, so three widths added as a, b, c are written
 * as a, b, c.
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
public class CT_TblCellMar extends OfficeElement {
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
		// Accepts CT_TblWidth instances only; null gives false.
		return CT_TblWidth.class.isInstance(member) 
				|| CT_TblWidth.class.isInstance(member)
				|| CT_TblWidth.class.isInstance(member)
				|| CT_TblWidth.class.isInstance(member)
				|| CT_TblWidth.class.isInstance(member)
				|| CT_TblWidth.class.isInstance(member) ;
	}
	
	@Override 
	public void serialize(OfficeElement o, XmlSerializer ser, String tagName) {
		try {
		CT_TblCellMar member = (CT_TblCellMar)o;
		ser.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		/** members */
		Iterator<OfficeElement> it = member.memberIterator();
		while(it.hasNext()) {
			OfficeElement el = it.next();
			// Children get their names from getTagName(), so tagName names only this element.
			el.serialize(el, ser, el.getTagName());
		}
		ser.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		} catch (Exception e) {
			// Errors are reported on standard error only, and serialize then returns normally.
			System.err.println("CT_TblCellMar");
			System.err.println(e);
		}
	} 
}
