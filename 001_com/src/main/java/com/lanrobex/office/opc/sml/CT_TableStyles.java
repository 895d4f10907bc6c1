/*
 * Writes one element with an optional count and two required default-style name attributes,
 * followed by any children.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_TableStyles extends OfficeElement {

	private static final long serialVersionUID = -1L;
		
	public Long count=null;
	public String defaultTableStyle=null;
	public String defaultPivotStyle=null;
	
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}
	
	@Override
	public void serialize(OfficeElement ele, XmlSerializer xmlSerlizer,
			String tagName) {
		try{
			CT_TableStyles ent = (CT_TableStyles) ele;
			xmlSerlizer.startTag(null, tagName);
			
			// Only count is optional; defaultTableStyle and defaultPivotStyle are dereferenced
			// without checks, so both must be non-null before serialize runs.
			if(ent.count != null)
				xmlSerlizer.attribute("", "count", ent.count.toString());
			
			// If either style name is null, the exception is printed and swallowed after the start
			// tag, and after count if it was set, have already been written.
			xmlSerlizer.attribute("", "defaultTableStyle", ent.defaultTableStyle.toString());

			xmlSerlizer.attribute("", "defaultPivotStyle", ent.defaultPivotStyle.toString());

			
			for(Iterator<OfficeElement> i=ent.getMembers(); i.hasNext();){
				OfficeElement e = i.next();
				e.serialize(e, xmlSerlizer, e.getTagName());
			}

			xmlSerlizer.endTag(null, tagName);
		}
		catch(Exception e) {
			System.err.println("CT_TableStyles");
			System.err.println(e);
	    }
	}
}
