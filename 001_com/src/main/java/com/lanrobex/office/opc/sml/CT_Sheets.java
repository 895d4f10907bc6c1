/*
 * Writes a container element without attributes whose children are serialized in insertion order
 * between its start and end tags.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_Sheets extends OfficeElement {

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
			CT_Sheets ent = (CT_Sheets) ele;
			xmlSerlizer.startTag(null, tagName);
			
			
			for(Iterator<OfficeElement> i=ent.getMembers(); i.hasNext();){
				OfficeElement e = i.next();
				e.serialize(e, xmlSerlizer, e.getTagName());
			}

			xmlSerlizer.endTag(null, tagName);
		}
		catch(Exception e) {
			// A failure is printed and swallowed, so a child that throws leaves no exception for
			// the caller, and the remaining children and the end tag are not written.
			System.err.println("CT_Sheets");
			System.err.println(e);
	    }
	}
}
