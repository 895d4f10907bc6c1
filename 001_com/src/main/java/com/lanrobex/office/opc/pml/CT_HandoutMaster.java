/*
 * Writes a handout master element in the PresentationML namespace. Its content is the member list
 * in insertion order, and acceptsChild admits common slide data, a DrawingML color mapping,
 * header/footer settings and an extension list. The element has no attributes of its own, so
 * serialize writes just a start tag, the recursive serialization of each member and the end tag.
 */
package com.lanrobex.office.opc.pml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_ColorMapping;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_HandoutMaster extends OfficeElement {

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
	 * Any instance of the four listed types or their subclasses returns true; null returns false.
	 */
	public boolean acceptsChild(OfficeElement o) {
		

		myLable2:
		do{
			if(CT_CommonSlideData.class.isInstance(o)){
				return true;
			}
				
			if(CT_ColorMapping.class.isInstance(o)){
				return true;
			}
				
			if(CT_HeaderFooter.class.isInstance(o)){
				return true;
			}
				
			if(CT_ExtensionListModify.class.isInstance(o)){
				return true;
			}
				
		}while(false);
		return false;

	}
	
	@Override
	public void serialize(OfficeElement o, XmlSerializer xmlSerializer, String tagname) {
		try{
			
		CT_HandoutMaster ct_HandoutMaster = (CT_HandoutMaster)o;
		xmlSerializer.startTag("http://schemas.openxmlformats.org/presentationml/2006/main",tagname);
			
			
			
			

			
			
			Iterator<OfficeElement> iter = ct_HandoutMaster.membersIterator();
			while(iter.hasNext()){
				
				OfficeElement item = iter.next();
				
				item.serialize(item, xmlSerializer, item.getTagName());
				

			}
			
			xmlSerializer.endTag("http://schemas.openxmlformats.org/presentationml/2006/main",tagname);
		
		}catch (Exception e) {
			// The class name is printed first to identify which element failed, since the
			// exception line alone may not show it.
			System.err.println("CT_HandoutMaster" );
			System.err.println(e );
		}
    }

}
