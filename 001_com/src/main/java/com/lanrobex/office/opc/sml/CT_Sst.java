/*
 * Writes an element that declares its own default namespace and carries count and uniqueCount
 * attributes, then writes its children in insertion order.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_Sst extends OfficeElement {

	private static final long serialVersionUID = -1L;
		
	public Long count=null;
	public Long uniqueCount=null;
	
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
			CT_Sst ent = (CT_Sst) ele;
			xmlSerlizer.startTag(null, tagName);
			
			// The default namespace is declared as an ordinary attribute named xmlns, written
			// right after the start tag and before any child.
			xmlSerlizer.attribute("", "xmlns", "http://schemas.openxmlformats.org/spreadsheetml/2006/main");
			
			// count and uniqueCount have no null check, so both must be set before serialize is
			// called; a null one throws, and the error is printed and not rethrown.
			xmlSerlizer.attribute("", "count", ent.count.toString());

			xmlSerlizer.attribute("", "uniqueCount", ent.uniqueCount.toString());

			
			for(Iterator<OfficeElement> i=ent.getMembers(); i.hasNext();){
				OfficeElement e = i.next();
				e.serialize(e, xmlSerlizer, e.getTagName());
			}

			xmlSerlizer.endTag(null, tagName);
		}
		catch(Exception e) {
			System.err.println("CT_Sst");
			System.err.println(e);
	    }
	}
}
