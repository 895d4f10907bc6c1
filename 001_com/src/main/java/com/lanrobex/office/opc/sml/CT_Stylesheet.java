/*
 * Writes an element that declares a default namespace and then serializes its children in the
 * order addMember received them.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_Stylesheet extends OfficeElement {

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
			CT_Stylesheet ent = (CT_Stylesheet) ele;
			xmlSerlizer.startTag(null, tagName);
			
			// Declared as a plain xmlns attribute immediately after startTag, the only point where
			// the serializer accepts attributes; unprefixed children written later fall under it.
			xmlSerlizer.attribute("", "xmlns", "http://schemas.openxmlformats.org/spreadsheetml/2006/main");
			
			
			for(Iterator<OfficeElement> i=ent.getMembers(); i.hasNext();){
				OfficeElement e = i.next();
				e.serialize(e, xmlSerlizer, e.getTagName());
			}

			xmlSerlizer.endTag(null, tagName);
		}
		catch(Exception e) {
			System.err.println("CT_Stylesheet");
			System.err.println(e);
	    }
	}
}
