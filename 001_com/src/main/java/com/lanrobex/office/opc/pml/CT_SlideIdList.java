/*
 * Holds a slide ID list: a container with no attributes whose only accepted child type is
 * CT_SlideIdListEntry. Entries keep the order in which addMember received them, and serialize
 * writes them in that order inside one PresentationML element. An entry that rethrows ends the
 * loop; its exception reaches the catch here, is printed, and goes no further.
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
public class CT_SlideIdList extends OfficeElement{

	private static final long serialVersionUID=-1l;

	@Nonnull
	private List<OfficeElement> members=new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers(){
		return members.iterator();
	}
	public void addMember(OfficeElement member){
		members.add(member);
	}
	public boolean canContain(OfficeElement childElement){
		if(CT_SlideIdListEntry.class.isInstance(childElement))
			return true;
		return false;
	}

	@Override
	public void serialize(OfficeElement element,
			XmlSerializer xmlSerializer,
			String nodeName){
		try{
			// With no members, this writes an element that has only a start and an end tag.
			CT_SlideIdList ct=(CT_SlideIdList)element;
			xmlSerializer.startTag("http://schemas.openxmlformats.org/presentationml/2006/main",nodeName);
			
			Iterator<OfficeElement> it=ct.getMembers();
			while(it.hasNext()){
				OfficeElement child=it.next();
				child.serialize(child,xmlSerializer,child.getTagName());
			}
			xmlSerializer.endTag("http://schemas.openxmlformats.org/presentationml/2006/main",nodeName);
		}catch(Exception e){
			System.err.println("CT_SlideIdList");
			System.err.println(e);
		}
	}
}
