/*
 * Writes an element whose only content is a required integer val attribute in base ten. serialize
 * casts its argument, writes the start tag, the val attribute, any added members and the end tag,
 * and rethrows failures as RuntimeException.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.math.BigInteger;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

@javax.annotation.concurrent.NotThreadSafe
public class CT_DecimalNumber extends OfficeElement {
	private static final long serialVersionUID = -1L;
	/**
	 * BigInteger.toString gives plain base-ten digits with a leading minus when negative, so -12
	 * becomes val="-12", with no range limit.
	 */
	@javax.annotation.Nonnull
    public BigInteger val;
	@javax.annotation.Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	
	public void addMember(OfficeElement e) {

		members.add(e);
	}
	
	public boolean canContainChild(OfficeElement child){
		// fails on null, no child is allowed
		child.getClass();
		return false;
	}
	@Override
	public void serialize(OfficeElement e, XmlSerializer s, String tagName){
		try{
			// Another argument type throws ClassCastException, which is printed and rethrown.
			CT_DecimalNumber el = (CT_DecimalNumber)e;
			s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
			s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", el.val.toString());
			// Members added through addMember are written even though canContainChild rejects
			// every child.
			for(Iterator<OfficeElement> iter = el.getMembers(); iter.hasNext();){
				OfficeElement element = iter.next();
				element.serialize(element, s, element.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		} catch (Exception ex){
			// Errors are printed, then rethrown unchecked.
			System.err.println("CT_DecimalNumber");
			System.err.println(ex);
			throw new RuntimeException(ex);
		}
		
		}
}
