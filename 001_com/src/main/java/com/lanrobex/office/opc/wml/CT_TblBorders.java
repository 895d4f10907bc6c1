/*
 * Groups CT_Border children under one element in the WordprocessingML main namespace; the element
 * has no attributes of its own. Children are kept in a LinkedList in the order addMember receives
 * them. serialize writes the start tag under the caller's name, then each child through that
 * child's own serialize, then the end tag.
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
public class CT_TblBorders extends OfficeElement {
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
		// Only CT_Border instances pass, and a null argument returns false because
		// Class.isInstance(null) is false.
		return CT_Border.class.isInstance(member) 
				|| CT_Border.class.isInstance(member)
				|| CT_Border.class.isInstance(member)
				|| CT_Border.class.isInstance(member)
				|| CT_Border.class.isInstance(member)
				|| CT_Border.class.isInstance(member)
				|| CT_Border.class.isInstance(member)
				|| CT_Border.class.isInstance(member) ;
	}
	
	@Override 
	public void serialize(OfficeElement o, XmlSerializer ser, String tagName) {
		try {
		// The cast sits inside the try, so a wrong argument type fails before any output is
		// written.
		CT_TblBorders member = (CT_TblBorders)o;
		ser.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		/** members */
		Iterator<OfficeElement> it = member.memberIterator();
		while(it.hasNext()) {
			OfficeElement el = it.next();
			// Each child writes itself under its own tag name; only this element's name comes from
			// the caller, through tagName.
			el.serialize(el, ser, el.getTagName());
		}
		ser.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		} catch (Exception e) {
			// Failures are printed to standard error and swallowed, so serialize returns normally
			// and the caller is not told.
			System.err.println("CT_TblBorders");
			System.err.println(e);
		}
	} 
}
