/*
 * Represents one entry of a slide ID list: a Long id and a String id2, both marked Nonnull and
 * given no default, so both must be set before serialize runs, plus optional extension-list
 * children. serialize writes id in the empty namespace and id2 in the officeDocument relationships
 * namespace, then the children, all inside a PresentationML main element. A failure is printed and
 * then rethrown wrapped in RuntimeException.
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
public class CT_SlideIdListEntry extends OfficeElement{

	private static final long serialVersionUID=-1l;

	@Nonnull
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
	 * Accepts only CT_ExtensionList instances or subclasses; null gives false.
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
			CT_SlideIdListEntry ct=(CT_SlideIdListEntry)element;
			xmlSerializer.startTag("http://schemas.openxmlformats.org/presentationml/2006/main",nodeName);
			
				// If id or id2 is null, toString throws, and the catch below passes the error on.
				xmlSerializer.attribute("","id",ct.id.toString());
			
				// The first argument is a namespace URI, so id2 comes out qualified by the
				// relationships namespace, unlike id, which uses the empty namespace.
				xmlSerializer.attribute("http://schemas.openxmlformats.org/officeDocument/2006/relationships","id2",ct.id2.toString());
			
			Iterator<OfficeElement> it=ct.getMembers();
			while(it.hasNext()){
				OfficeElement child=it.next();
				child.serialize(child,xmlSerializer,child.getTagName());
			}
			xmlSerializer.endTag("http://schemas.openxmlformats.org/presentationml/2006/main",nodeName);
		}catch(Exception e){
			System.err.println("CT_SlideIdListEntry");
			System.err.println(e);
			// The wrapper keeps the original exception as its cause, so callers can reach it
			// through getCause.
			throw new RuntimeException(e);
		}
	}
}
