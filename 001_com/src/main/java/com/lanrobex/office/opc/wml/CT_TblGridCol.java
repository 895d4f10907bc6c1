/*
 * Writes one element with an optional string attribute, w, in the WordprocessingML main namespace.
 * acceptsMember rejects everything, yet addMember still appends whatever it is given, and
 * serialize writes those children after the attribute. Unlike the classes here that print and
 * swallow failures, serialize rethrows any failure as a RuntimeException after printing it, so a
 * bad input stops the caller's serialization.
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
public class CT_TblGridCol extends OfficeElement {
	private static final long serialVersionUID = -1L;
	@Nullable
	public String w;
	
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
		// getClass() here only makes a null argument throw NullPointerException; every non-null
		// member is refused.
		member.getClass();
		return false ;
	}
	
	@Override 
	public void serialize(OfficeElement o, XmlSerializer ser, String tagName) {
		// The attribute comes right after startTag, as XmlSerializer requires; a null w is
		// left out so the element is still closed.
		try {
		CT_TblGridCol member = (CT_TblGridCol)o;
		ser.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		/** Attributes */
		if (member.w != null) {
			ser.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w", member.w.toString());
		}
		/** members */
		Iterator<OfficeElement> it = member.memberIterator();
		while(it.hasNext()) {
			OfficeElement el = it.next();
			el.serialize(el, ser, el.getTagName());
		}
		ser.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		} catch (Exception e) {
			System.err.println("CT_TblGridCol");
			System.err.println(e);
			// Wrapping in an unchecked exception lets the failure propagate through a method that
			// declares no checked exceptions.
			throw new RuntimeException(e);
		}
	} 
}
