/*
 * Writes a PresentationML element that has no attributes; its content is whatever members were
 * added, written in insertion order. acceptsChild returns false for any non-null argument, so
 * members can only come from direct addMember calls.
 */
package com.lanrobex.office.opc.pml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Empty extends OfficeElement {

	private static final long serialVersionUID = -1L;
	
	
	
	
	
	
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> membersIterator() {
		return members.iterator();
	}

	public void addMember(OfficeElement member) {
		this.members.add(member);
	}

	/**
	 * Calls getClass on its argument, so passing null throws NullPointerException instead of
	 * returning false.
	 */
	public boolean acceptsChild(OfficeElement o) {
		Class<?> cls = o.getClass();
		
		return false;
	}
	
	/**
	 * With no members, the output is a start tag directly followed by its end tag, which the
	 * serializer may render as a self-closing element.
	 */
	@Override
	public void serialize(OfficeElement o, XmlSerializer xmlSerializer, String tagname) {
		try{
			
		CT_Empty ct_Empty = (CT_Empty)o;
		xmlSerializer.startTag("http://schemas.openxmlformats.org/presentationml/2006/main",tagname);
			
			
			
			
			

			
			
			Iterator<OfficeElement> iter = ct_Empty.membersIterator();
			while(iter.hasNext()){
				
				OfficeElement item = iter.next();
				
				item.serialize(item, xmlSerializer, item.getTagName());
				

			}
			
			xmlSerializer.endTag("http://schemas.openxmlformats.org/presentationml/2006/main",tagname);
		
		}catch (Exception e) {
			System.err.println("CT_Empty" );
			System.err.println(e );
		}
    }

}
