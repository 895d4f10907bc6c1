/*
 * Wraps extension elements. acceptsChild admits CT_Extension instances, and serialize writes the
 * PresentationML start tag, then each member in insertion order, then the end tag. Members enter
 * only through addMember, which stores them without type checks. When a child CT_Extension fails
 * it rethrows, and this class catches and prints that RuntimeException, so the list's own caller
 * still sees a normal return.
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
public class CT_ExtensionList extends OfficeElement {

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
	 * Returns true only for CT_Extension or its subclasses; null returns false.
	 */
	public boolean acceptsChild(OfficeElement o) {
		

		myLable2:
		do{
			if(CT_Extension.class.isInstance(o)){
				return true;
			}
				
		}while(false);
		return false;

	}
	
	@Override
	public void serialize(OfficeElement o, XmlSerializer xmlSerializer, String tagname) {
		try{
			
		CT_ExtensionList ct_ExtensionList = (CT_ExtensionList)o;
		xmlSerializer.startTag("http://schemas.openxmlformats.org/presentationml/2006/main",tagname);
			
			
			
			

			
			
			Iterator<OfficeElement> iter = ct_ExtensionList.membersIterator();
			while(iter.hasNext()){
				
				OfficeElement item = iter.next();
				
				item.serialize(item, xmlSerializer, item.getTagName());
				

			}
			
			xmlSerializer.endTag("http://schemas.openxmlformats.org/presentationml/2006/main",tagname);
		
		}catch (Exception e) {
			System.err.println("CT_ExtensionList" );
			System.err.println(e );
		}
    }

}
