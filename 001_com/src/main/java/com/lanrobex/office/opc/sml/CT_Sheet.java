/*
 * Writes one sheet entry as an element with name, sheetId, state and relationship id attributes,
 * each left out when null. state starts from the parsed string "visible", so it is written unless
 * a caller clears it. Errors inside serialize are printed to standard error and not rethrown, so
 * the caller sees no exception.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_Sheet extends OfficeElement {

	private static final long serialVersionUID = -1L;
		
	public String name=null;
	public Long sheetId=null;
	public String state=ITypeFormatter.STRING.parse("visible"); //visible
	public String id=null;
	
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}
	
	@Override
	public void serialize(OfficeElement ele, XmlSerializer xmlSerlizer,
			String tagName) {
		try{
			CT_Sheet ent = (CT_Sheet) ele;
			xmlSerlizer.startTag(null, tagName);
			
			if (name!=null) {
				xmlSerlizer.attribute("", "name", ent.name.toString());
			}

			if (sheetId!=null) {
				xmlSerlizer.attribute("", "sheetId", ent.sheetId.toString());
			}

			if (state!=null) {
				xmlSerlizer.attribute("", "state", ent.state.toString());
			}

			// The prefix is part of the literal attribute name and is not bound by this call, so
			// an enclosing element must declare the r prefix for the output to resolve.
			if (id!=null) {
				xmlSerlizer.attribute("", "r:id", ent.id.toString());
			}

			
			for(Iterator<OfficeElement> i=ent.getMembers(); i.hasNext();){
				OfficeElement e = i.next();
				e.serialize(e, xmlSerlizer, e.getTagName());
			}

			xmlSerlizer.endTag(null, tagName);
		}
		catch(Exception e) {
			System.err.println("CT_Sheet");
			System.err.println(e);
	    }
	}
}
