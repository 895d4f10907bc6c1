/*
 * Represents one slide master ID entry: an optional Long id, a required String id2 and optional
 * extension-list children, written as a PresentationML element. id goes out in the empty namespace
 * and id2 in the relationships namespace, then the children in insertion order. A failure is
 * printed and rethrown wrapped in RuntimeException, which ends the enclosing list's loop at this
 * entry.
 */
package com.lanrobex.office.opc.pml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_SlideMasterIdListEntry extends OfficeElement{

	private static final long serialVersionUID=-1l;

	@Nullable
	public Long id;
	@Nonnull
	public String id2;

	@Nonnull
	private List<OfficeElement> members=new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers(){
		return members.iterator();
	}
	public void addMember(OfficeElement member){
		members.add(member);
	}
	/**
	 * Accepts only CT_ExtensionList instances or subclasses.
	 */
	public boolean canContain(OfficeElement childElement){
		if(CT_ExtensionList.class.isInstance(childElement))
			return true;
		return false;
	}

	@Override
	public void serialize(OfficeElement element,
			XmlSerializer xmlSerializer,
			String nodeName){
		try{
			CT_SlideMasterIdListEntry ct=(CT_SlideMasterIdListEntry)element;
			xmlSerializer.startTag("http://schemas.openxmlformats.org/presentationml/2006/main",nodeName);
			
				// id is optional and left out when null. A null id2 makes toString throw; the catch
				// then prints it and passes it on to the caller.
			if(ct.id!=null)
				xmlSerializer.attribute("","id",ct.id.toString());
			
				// The namespace URI qualifies id2, while id uses the empty namespace.
				xmlSerializer.attribute("http://schemas.openxmlformats.org/officeDocument/2006/relationships","id2",ct.id2.toString());
			
			Iterator<OfficeElement> it=ct.getMembers();
			while(it.hasNext()){
				OfficeElement child=it.next();
				child.serialize(child,xmlSerializer,child.getTagName());
			}
			xmlSerializer.endTag("http://schemas.openxmlformats.org/presentationml/2006/main",nodeName);
		}catch(Exception e){
			System.err.println("CT_SlideMasterIdListEntry");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}
}
