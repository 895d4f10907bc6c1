/*
 * Writes a PresentationML container element whose children, added through addMember, are emitted
 * between its start and end tags in insertion order. acceptsChild reports which child types belong
 * here, which is only CT_EmbeddedFontListEntry and its subclasses. addMember does not call
 * acceptsChild, so callers that want that check must make it themselves.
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
public class CT_EmbeddedFontList extends OfficeElement {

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
	 * The one-pass do-while tries the allowed type with isInstance, which is false for null, so a
	 * null argument yields false rather than an exception.
	 */
	public boolean acceptsChild(OfficeElement o) {
		

		myLable2:
		do{
			if(CT_EmbeddedFontListEntry.class.isInstance(o)){
				return true;
			}
				
		}while(false);
		return false;

	}
	
	@Override
	public void serialize(OfficeElement o, XmlSerializer xmlSerializer, String tagname) {
		try{
			
		CT_EmbeddedFontList ct_EmbeddedFontList = (CT_EmbeddedFontList)o;
		xmlSerializer.startTag("http://schemas.openxmlformats.org/presentationml/2006/main",tagname);
			
			
			
			

			
			
			Iterator<OfficeElement> iter = ct_EmbeddedFontList.membersIterator();
			while(iter.hasNext()){
				
				OfficeElement item = iter.next();
				
				// Passing item as both receiver and argument lets each child cast the argument
				// back to its own type inside its serialize.
				item.serialize(item, xmlSerializer, item.getTagName());
				

			}
			
			xmlSerializer.endTag("http://schemas.openxmlformats.org/presentationml/2006/main",tagname);
		
		}catch (Exception e) {
			System.err.println("CT_EmbeddedFontList" );
			System.err.println(e );
		}
    }

}
