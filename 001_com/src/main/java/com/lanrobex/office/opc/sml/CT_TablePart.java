/*
 * Writes one element whose only attribute is an optional relationship id, emitted under the
 * literal name r:id.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_TablePart extends OfficeElement {

	private static final long serialVersionUID = -1L;
		
	public String id=null;
	
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}
	
	@Override
	public void serialize(OfficeElement ele, XmlSerializer xmlSerlizer,
			String tagName) {
		try{
			CT_TablePart ent = (CT_TablePart) ele;
			xmlSerlizer.startTag(null, tagName);
			
			// The r prefix is written into the name rather than bound through the serializer, so
			// an enclosing element must declare it. A null id leaves the element with no
			// attributes.
			if (this.id!=null) {
				xmlSerlizer.attribute("", "r:id", ent.id.toString());
			}

			
			for(Iterator<OfficeElement> i=ent.getMembers(); i.hasNext();){
				OfficeElement e = i.next();
				e.serialize(e, xmlSerlizer, e.getTagName());
			}

			xmlSerlizer.endTag(null, tagName);
		}
		catch(Exception e) {
			System.err.println("CT_TablePart");
			System.err.println(e);
	    }
	}
}
