/*
 * Writes one element with an optional string attribute, type, in the WordprocessingML main
 * namespace, followed by any children in insertion order. acceptsMember refuses every member, so a
 * caller that checks it before adding produces an element with no children. Failures are printed
 * and then rethrown wrapped in a RuntimeException.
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
public class CT_TblLayoutType extends OfficeElement {
	private static final long serialVersionUID = -1L;
	@Nullable
	public String type;
	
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
		// The getClass() call only makes null throw NullPointerException; the result is false for
		// every other argument.
		member.getClass();
		return false ;
	}
	
	@Override 
	public void serialize(OfficeElement o, XmlSerializer ser, String tagName) {
		// All attributes must be written before any child; a null type is omitted.
		try {
		// A ClassCastException here is caught below and rethrown wrapped, so passing the wrong
		// element type stops the caller.
		CT_TblLayoutType member = (CT_TblLayoutType)o;
		ser.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		/** Attributes */
		if (member.type != null)
			ser.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "type", member.type.toString());
		/** members */
		Iterator<OfficeElement> it = member.memberIterator();
		while(it.hasNext()) {
			OfficeElement el = it.next();
			el.serialize(el, ser, el.getTagName());
		}
		ser.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		} catch (Exception e) {
			System.err.println("CT_TblLayoutType");
			System.err.println(e);
			// The original exception becomes the cause, so its stack trace is kept for the caller.
			throw new RuntimeException(e);
		}
	} 
}
