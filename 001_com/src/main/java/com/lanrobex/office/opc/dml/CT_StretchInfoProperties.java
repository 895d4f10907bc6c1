/*
 * Wraps an optional fill rectangle and writes it as an element with no attributes, whose children
 * are exactly the entries in members in insertion order. addMember is how children are stored and,
 * for a CT_RelativeRect, also exposed through fillRect.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_StretchInfoProperties extends OfficeElement {
	private static final long serialVersionUID = -1;
	
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	public CT_RelativeRect fillRect;

	public Iterator<OfficeElement> iterateMembers() {
		return members.iterator();
	}
	
	public void addMember(OfficeElement member) {
		// Every child is kept, so adding two rectangles writes both while fillRect points at the
		// later one.
		this.members.add(member);
		
		if(CT_RelativeRect.class.isInstance(member))
			fillRect =(CT_RelativeRect) member;
	}

	
	@Override
	public void serialize(OfficeElement e, XmlSerializer serializer, String tagName) {
		
		try {
			CT_StretchInfoProperties thisElement = (CT_StretchInfoProperties)e;
			//this is how to serialize the beginning of the element
			String namespace = "";
			serializer.startTag(namespace, tagName);
			
			
			//now we initialize our iterator and serialize all member elements
			Iterator<OfficeElement> it = thisElement.iterateMembers();
			while(it.hasNext()) {
				OfficeElement currentElement = it.next();
				currentElement.serialize(currentElement, serializer, currentElement.getTagName());
			}
			
			//graceful end of serialization of element
			serializer.endTag(namespace, tagName);
			
		}
		catch(Exception ex) {
			System.err.println("CT_StretchInfoProperties");
			// Errors are printed and swallowed, and the caller is not told.
			System.err.println(ex);
		}
		
	}
	
}
