/*
 * Writes a list of guides as a PresentationML element whose members are emitted in insertion
 * order, and acceptsChild admits only CT_Guide instances as members. Each guide serializes itself,
 * attributes included, under its own tag name. An exception from the serializer or from a guide is
 * printed to standard error, and the method returns normally.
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
public class CT_GuideList extends OfficeElement {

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
	 * Returns true only for CT_Guide or a subclass; null returns false.
	 */
	public boolean acceptsChild(OfficeElement o) {
		

		myLable2:
		do{
			if(CT_Guide.class.isInstance(o)){
				return true;
			}
				
		}while(false);
		return false;

	}
	
	@Override
	public void serialize(OfficeElement o, XmlSerializer xmlSerializer, String tagname) {
		try{
			
		CT_GuideList ct_GuideList = (CT_GuideList)o;
		xmlSerializer.startTag("http://schemas.openxmlformats.org/presentationml/2006/main",tagname);
			
			
			
			

			
			
			Iterator<OfficeElement> iter = ct_GuideList.membersIterator();
			while(iter.hasNext()){
				
				OfficeElement item = iter.next();
				
				item.serialize(item, xmlSerializer, item.getTagName());
				

			}
			
			xmlSerializer.endTag("http://schemas.openxmlformats.org/presentationml/2006/main",tagname);
		
		}catch (Exception e) {
			System.err.println("CT_GuideList" );
			System.err.println(e );
		}
    }

}
