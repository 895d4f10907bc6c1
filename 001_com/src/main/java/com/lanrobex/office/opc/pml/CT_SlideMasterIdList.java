/*
 * Holds a slide master ID list: an attribute-free container whose only accepted child type is
 * CT_SlideMasterIdListEntry, written as one PresentationML element. Entries are written in
 * insertion order. An entry rethrows on failure, which ends the loop there; this catch prints the
 * exception and does not rethrow it, so the entries after it are skipped.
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
public class CT_SlideMasterIdList extends OfficeElement{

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
		// Only CT_SlideMasterIdListEntry and its subclasses pass; null gives false.
		if(CT_SlideMasterIdListEntry.class.isInstance(childElement))
			return true;
		return false;
	}

	@Override
	public void serialize(OfficeElement element,
			XmlSerializer xmlSerializer,
			String nodeName){
		try{
			CT_SlideMasterIdList ct=(CT_SlideMasterIdList)element;
			xmlSerializer.startTag("http://schemas.openxmlformats.org/presentationml/2006/main",nodeName);
			
			Iterator<OfficeElement> it=ct.getMembers();
			while(it.hasNext()){
				OfficeElement child=it.next();
				child.serialize(child,xmlSerializer,child.getTagName());
			}
			xmlSerializer.endTag("http://schemas.openxmlformats.org/presentationml/2006/main",nodeName);
		}catch(Exception e){
			System.err.println("CT_SlideMasterIdList");
			System.err.println(e);
		}
	}
}
