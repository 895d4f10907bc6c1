/*
 * Represents one entry of an embedded font list and writes a PresentationML element that wraps its
 * child elements in the order they were added. acceptsChild admits text-font elements from the
 * DrawingML package and CT_EmbeddedFontDataId elements. serialize does not check the member types
 * itself. Each child is serialized recursively under its own tag name, so the output nests exactly
 * as the member list does.
 */
package com.lanrobex.office.opc.pml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_TextFont;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_EmbeddedFontListEntry extends OfficeElement {

	private static final long serialVersionUID = -1L;
	
	
	
	
	
	
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> membersIterator() {
		return members.iterator();
	}

	/**
	 * Appends without consulting acceptsChild and stores duplicates and null as given; a null
	 * member makes serialize fail when the loop reaches it.
	 */
	public void addMember(OfficeElement member) {
		this.members.add(member);
	}

	/**
	 * Any instance of CT_TextFont or CT_EmbeddedFontDataId, including subclasses, returns true;
	 * null and every other type return false.
	 */
	public boolean acceptsChild(OfficeElement o) {
		

		myLable2:
		do{
			if(CT_TextFont.class.isInstance(o)){
				return true;
			}
				
			if(CT_EmbeddedFontDataId.class.isInstance(o)){
				return true;
			}
				
			if(CT_EmbeddedFontDataId.class.isInstance(o)){
				return true;
			}
				
			if(CT_EmbeddedFontDataId.class.isInstance(o)){
				return true;
			}
				
			if(CT_EmbeddedFontDataId.class.isInstance(o)){
				return true;
			}
				
		}while(false);
		return false;

	}
	
	/**
	 * The start and end tags use the same namespace and tagname, so the element is balanced when
	 * nothing throws; an exception is printed and swallowed.
	 */
	@Override
	public void serialize(OfficeElement o, XmlSerializer xmlSerializer, String tagname) {
		try{
			
		CT_EmbeddedFontListEntry ct_EmbeddedFontListEntry = (CT_EmbeddedFontListEntry)o;
		xmlSerializer.startTag("http://schemas.openxmlformats.org/presentationml/2006/main",tagname);
			
			
			
			

			
			
			Iterator<OfficeElement> iter = ct_EmbeddedFontListEntry.membersIterator();
			while(iter.hasNext()){
				
				OfficeElement item = iter.next();
				
				item.serialize(item, xmlSerializer, item.getTagName());
				

			}
			
			xmlSerializer.endTag("http://schemas.openxmlformats.org/presentationml/2006/main",tagname);
		
		}catch (Exception e) {
			System.err.println("CT_EmbeddedFontListEntry" );
			System.err.println(e );
		}
    }

}
