/*
 * Writes a container element with no attributes around its child elements, which addMember keeps
 * in insertion order and serialize writes in that same order.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_SheetViews extends OfficeElement {

	private static final long serialVersionUID = -1L;
		
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}
	public void addMember(OfficeElement member){
		members.add(member);
	}
	
	@Override
	public void serialize(OfficeElement ele, XmlSerializer xmlSerlizer,
			String tagName) {
		try{
			// The cast makes ele's type a precondition; a mismatch throws before the start tag and
			// is rethrown unchecked by the catch below.
			CT_SheetViews ent = (CT_SheetViews) ele;
			xmlSerlizer.startTag(null, tagName);
			
			
			for(Iterator<OfficeElement> i=ent.getMembers(); i.hasNext();){
				OfficeElement e = i.next();
				e.serialize(e, xmlSerlizer, e.getTagName());
			}

			xmlSerlizer.endTag(null, tagName);
		}
		catch(Exception e) {
			// Failures go to standard error and are rethrown to the caller.
			System.err.println("CT_SheetViews");
			System.err.println(e);
			throw new RuntimeException(e);
	    }
	}
}
