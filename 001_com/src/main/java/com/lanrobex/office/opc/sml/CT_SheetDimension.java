/*
 * Writes one element carrying a single optional ref attribute, followed by any children and the
 * end tag.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_SheetDimension extends OfficeElement {

	private static final long serialVersionUID = -1L;
		
	public String ref=null;
	
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}
	
	/**
	 * ele must be a CT_SheetDimension; any other type fails the cast before anything is written.
	 */
	@Override
	public void serialize(OfficeElement ele, XmlSerializer xmlSerlizer,
			String tagName) {
		try{
			CT_SheetDimension ent = (CT_SheetDimension) ele;
			xmlSerlizer.startTag(null, tagName);
			
			// ref is written verbatim, with no parsing or range check, so an empty string still
			// produces ref="".
			if (this.ref!=null) {
				xmlSerlizer.attribute("", "ref", ent.ref.toString());
			}

			
			for(Iterator<OfficeElement> i=ent.getMembers(); i.hasNext();){
				OfficeElement e = i.next();
				e.serialize(e, xmlSerlizer, e.getTagName());
			}

			xmlSerlizer.endTag(null, tagName);
		}
		catch(Exception e) {
			// A failure is printed and then rethrown.
			System.err.println("CT_SheetDimension");
			System.err.println(e);
			throw new RuntimeException(e);
	    }
	}
}
