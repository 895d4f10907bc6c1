/*
 * Holds one required string attribute, val, and an ordered list of child elements, and writes them
 * as a single element in the WordprocessingML main namespace. The caller sets val and adds
 * children. serialize then casts its first argument to this class and emits the start tag, the val
 * attribute, each child in insertion order and the end tag.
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
public class CT_TargetScreenSz extends OfficeElement {
	private static final long serialVersionUID = -1L;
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
		// Every member is rejected, and getClass() here only makes a null argument throw
		// NullPointerException.
		member.getClass();
		return false ;
	}
	
	@Override 
	public void serialize(OfficeElement o, XmlSerializer ser, String tagName) {
		try {
		CT_TargetScreenSz member = (CT_TargetScreenSz)o;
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
			// Any exception, including a ClassCastException from the cast, is printed with the
			// class name and not rethrown.
			System.err.println("CT_TargetScreenSz");
			System.err.println(e);
		}
	} 
}
