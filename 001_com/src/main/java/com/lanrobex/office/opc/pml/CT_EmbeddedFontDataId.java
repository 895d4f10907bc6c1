/*
 * Holds one relationship identifier and writes it as an element in the PresentationML main
 * namespace, with an id attribute in the relationships namespace, followed by any child elements
 * in insertion order. addMember fills the member list and serialize reads it back through
 * membersIterator. The id must be assigned before serialize is called.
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
public class CT_EmbeddedFontDataId extends OfficeElement {

	private static final long serialVersionUID = -1L;
	
	
	/**
	 * Written through toString with no null check, so a null id raises an exception after the
	 * start tag has been emitted, and serialize catches that exception and only prints it.
	 */
	@Nonnull
	public String id;
	

	
	
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> membersIterator() {
		return members.iterator();
	}

	public void addMember(OfficeElement member) {
		this.members.add(member);
	}

	/**
	 * Accepts no child type, so every non-null argument yields false.
	 */
	public boolean acceptsChild(OfficeElement o) {
		Class<?> cls = o.getClass();
		
		return false;
	}
	
	@Override
	public void serialize(OfficeElement o, XmlSerializer xmlSerializer, String tagname) {
		try{
			
		CT_EmbeddedFontDataId ct_EmbeddedFontDataId = (CT_EmbeddedFontDataId)o;
		xmlSerializer.startTag("http://schemas.openxmlformats.org/presentationml/2006/main",tagname);
			
			
			
			
			
			xmlSerializer.attribute("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id", ct_EmbeddedFontDataId.id.toString());
			
			
			


			
			// Each child serializes itself under its own tag name, so the output nests depth-first
			// in the same shape as the member lists.
			Iterator<OfficeElement> iter = ct_EmbeddedFontDataId.membersIterator();
			while(iter.hasNext()){
				
				OfficeElement item = iter.next();
				
				item.serialize(item, xmlSerializer, item.getTagName());
				

			}
			
			xmlSerializer.endTag("http://schemas.openxmlformats.org/presentationml/2006/main",tagname);
		
		}catch (Exception e) {
			System.err.println("CT_EmbeddedFontDataId" );
			System.err.println(e );
		}
    }

}
