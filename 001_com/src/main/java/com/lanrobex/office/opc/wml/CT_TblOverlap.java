/*
 * Holds one required string attribute, val, and an ordered list of children, and writes them as
 * one element in the WordprocessingML main namespace. serialize casts its argument and writes the
 * start tag and val, then each child under the child's own tag name, then the end tag. Failures
 * are printed and not rethrown.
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
public class CT_TblOverlap extends OfficeElement {
	private static final long serialVersionUID = -1L;
	/**
	 * Must be set before serialize, because it is written with toString() without a null check,
	 * and a null would throw inside the try and only be printed.
	 */
	@Nonnull
	public String val;
	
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
		// getClass() makes a null argument throw; every other member is refused.
		member.getClass();
		return false ;
	}
	
	@Override 
	public void serialize(OfficeElement o, XmlSerializer ser, String tagName) {
		try {
		CT_TblOverlap member = (CT_TblOverlap)o;
		ser.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		/** Attributes */
		ser.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", member.val.toString());
		/** members */
		Iterator<OfficeElement> it = member.memberIterator();
		while(it.hasNext()) {
			OfficeElement el = it.next();
			el.serialize(el, ser, el.getTagName());
		}
		ser.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		} catch (Exception e) {
			System.err.println("CT_TblOverlap");
			System.err.println(e);
		}
	} 
}
