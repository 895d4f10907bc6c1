/*
 * Writes an element carrying one required string val attribute, with no parsing or checking of the
 * value. serialize casts its argument, writes the start tag, the val attribute, any members and
 * the end tag, and turns any failure into a RuntimeException after printing it.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

@javax.annotation.concurrent.NotThreadSafe
public class CT_DecimalNumberOrPrecent extends OfficeElement {
	private static final long serialVersionUID = -1L;
	@javax.annotation.Nonnull
    public String val;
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
			// A wrong argument type throws ClassCastException, which is printed and rethrown.
			CT_DecimalNumberOrPrecent el = (CT_DecimalNumberOrPrecent)e;
			s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
			s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", el.val.toString());
			for(Iterator<OfficeElement> iter = el.getMembers(); iter.hasNext();){
				OfficeElement element = iter.next();
				// Each added member serializes itself under its own tag, even though
				// canContainChild admits none.
				element.serialize(element, s, element.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		} catch (Exception ex){
			// Errors are printed to standard error and rethrown to the caller.
			System.err.println("CT_DecimalNumberOrPrecent");
			System.err.println(ex);
			throw new RuntimeException(ex);
		}
		
		}
}
