/*
 * Writes an element that carries a required BigInteger id attribute and wraps CT_TblGridBase
 * children, all in the WordprocessingML main namespace. The caller sets id and adds children.
 * serialize then emits the start tag, the id as decimal text, the children in insertion order and
 * the end tag.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.math.BigInteger;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_TblGridChange extends OfficeElement {
	private static final long serialVersionUID = -1L;
	/**
	 * Written with BigInteger.toString(), so 42 becomes the text 42, and values beyond the long
	 * range are kept exactly.
	 */
	@Nonnull
	public BigInteger id;
	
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
		// Accepts CT_TblGridBase instances only; null gives false.
		return CT_TblGridBase.class.isInstance(member);
	}
	
	@Override 
	public void serialize(OfficeElement o, XmlSerializer ser, String tagName) {
		try {
		CT_TblGridChange member = (CT_TblGridChange)o;
		ser.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		/** Attributes */
		ser.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id", member.id.toString());
		/** members */
		Iterator<OfficeElement> it = member.memberIterator();
		// The attribute above must come before this loop, because XmlSerializer accepts attributes
		// only directly after startTag.
		while(it.hasNext()) {
			OfficeElement el = it.next();
			el.serialize(el, ser, el.getTagName());
		}
		ser.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		} catch (Exception e) {
			System.err.println("CT_TblGridChange");
			System.err.println(e);
		}
	} 
}
