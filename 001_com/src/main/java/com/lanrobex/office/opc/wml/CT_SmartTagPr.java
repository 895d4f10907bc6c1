/*
 * Writes a smart-tag properties element that holds only child elements, with CT_Attr the one type
 * canContain accepts. serialize emits the children in insertion order between a start tag and an
 * end tag in the WordprocessingML main namespace.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_SmartTagPr extends
		OfficeElement {

	private static final long serialVersionUID = -1L;

	public Iterator<OfficeElement> memberIterator(){
		return this.members.iterator();
	}
	

	/**
	 * Appends without checking canContain, so elements other than CT_Attr are also written.
	 */
	public void addMember(OfficeElement oe) {
		this.members.add(oe);
	}
	
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	public boolean canContain(OfficeElement subElement) {
		
		if(
		
		CT_Attr.class.isInstance(subElement)
		
		){
			return true;
		}
		else{
			
			return false;
		}
	}

	@Override
	public void serialize(OfficeElement member,XmlSerializer ser,String name){
		

		try{
			CT_SmartTagPr smartTagPr=(CT_SmartTagPr)member;
			ser.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main",name);


			Iterator it=smartTagPr.memberIterator();
			while(it.hasNext()){
				OfficeElement c=(OfficeElement )it.next();
				c.serialize(c,ser, c.getTagName());
			}


			ser.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", name);

		}catch(Exception e){
			System.err.println("CT_SmartTagPr");
			System.err.println(e);
			// The failure is rethrown unchecked with the original exception as its cause, after
			// the open tag has been left without its end tag.
			throw new RuntimeException(e);

		}
	}
}
