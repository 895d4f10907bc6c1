/*
 * Writes a container element with a required count attribute, followed by its children in
 * insertion order.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_TableParts extends OfficeElement {

	private static final long serialVersionUID = -1L;
		
	public Long count=null;
	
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
			CT_TableParts ent = (CT_TableParts) ele;
			xmlSerlizer.startTag(null, tagName);
			
			// count is written without a null check and is not derived from the children, so the
			// caller must set it. A null count makes serialize print the error and return without
			// writing the children or the end tag.
			xmlSerlizer.attribute("", "count", ent.count.toString());

			
			for(Iterator<OfficeElement> i=ent.getMembers(); i.hasNext();){
				OfficeElement e = i.next();
				e.serialize(e, xmlSerlizer, e.getTagName());
			}

			xmlSerlizer.endTag(null, tagName);
		}
		catch(Exception e) {
			System.err.println("CT_TableParts");
			System.err.println(e);
	    }
	}
}
