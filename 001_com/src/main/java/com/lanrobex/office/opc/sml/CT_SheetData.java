/*
 * Writes a container element with no attributes whose children, kept in insertion order by
 * addMember, are serialized one after another between its start and end tags.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_SheetData extends OfficeElement {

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
			CT_SheetData ent = (CT_SheetData) ele;
			xmlSerlizer.startTag(null, tagName);
			
			
			for(Iterator<OfficeElement> i=ent.getMembers(); i.hasNext();){
				OfficeElement e = i.next();
				e.serialize(e, xmlSerlizer, e.getTagName());
			}

			xmlSerlizer.endTag(null, tagName);
		}
		catch(Exception e) {
			// A failure is printed with the class name and swallowed, so the caller continues as
			// if the element had been written in full.
			System.err.println("CT_SheetData");
			System.err.println(e);
	    }
	}
}
