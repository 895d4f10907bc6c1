/*
 * Holds the text styles of a slide master as an attribute-free container whose accepted children
 * are text list styles and an extension list, written as one PresentationML element. Children go
 * out in insertion order, each under its own tag name. Failures are printed to stderr and not
 * rethrown.
 */
package com.lanrobex.office.opc.pml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_TextListStyle;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_SlideMasterTextStyles extends OfficeElement{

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
		// Returns true for CT_TextListStyle or CT_ExtensionList instances, subclasses included;
		// the tag each child is written under comes from the child itself, not from this check.
		if(CT_TextListStyle.class.isInstance(childElement)||
				CT_TextListStyle.class.isInstance(childElement)||
				CT_TextListStyle.class.isInstance(childElement)||
				CT_ExtensionList.class.isInstance(childElement))
			return true;
		return false;
	}

	@Override
	public void serialize(OfficeElement element,
			XmlSerializer xmlSerializer,
			String nodeName){
		try{
			CT_SlideMasterTextStyles ct=(CT_SlideMasterTextStyles)element;
			// An empty member list still produces a start and an end tag.
			xmlSerializer.startTag("http://schemas.openxmlformats.org/presentationml/2006/main",nodeName);
			
			Iterator<OfficeElement> it=ct.getMembers();
			while(it.hasNext()){
				OfficeElement child=it.next();
				child.serialize(child,xmlSerializer,child.getTagName());
			}
			xmlSerializer.endTag("http://schemas.openxmlformats.org/presentationml/2006/main",nodeName);
		}catch(Exception e){
			System.err.println("CT_SlideMasterTextStyles");
			System.err.println(e);
		}
	}
}
