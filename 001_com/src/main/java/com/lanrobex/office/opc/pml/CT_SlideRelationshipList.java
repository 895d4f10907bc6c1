/*
 * Models a PresentationML element that holds an ordered list of child elements and writes them out
 * in the order they were added. addMember appends children, iterator enumerates them, and
 * serialize walks that same list so that each child writes itself under its own tag name.
 * isValidChild accepts only CT_SlideRelationshipListEntry instances, but addMember does not call
 * it.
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
public class CT_SlideRelationshipList extends OfficeElement
{

	private static final long serialVersionUID = -1L;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	public Iterator<OfficeElement> iterator()
	{
		return members.iterator();
	}

	public void addMember(OfficeElement element)
	{
		members.add(element);
	}

	/**
	 * Class.isInstance returns false for null, so a null element is rejected rather than causing
	 * an exception.
	 */
	public boolean isValidChild(OfficeElement element)
	{
		if (CT_SlideRelationshipListEntry.class.isInstance(element))
			return true;
		else
			return false;
	}
	
	@Override
	public void serialize(OfficeElement instance, XmlSerializer xs, String nodeName)
	{
		try{
			
	
			// The cast runs before startTag, so an instance of another type writes nothing; its
			// ClassCastException is printed and swallowed.
			CT_SlideRelationshipList typedInstance = (CT_SlideRelationshipList)(instance);
			xs.startTag("http://schemas.openxmlformats.org/presentationml/2006/main", nodeName);
			
			/**content*/
			Iterator<OfficeElement> itrContent = typedInstance.iterator();
			while(itrContent.hasNext()){
				
				OfficeElement objContent = itrContent.next();
				objContent.serialize(objContent, xs, objContent.getTagName());
			}
			
			xs.endTag("http://schemas.openxmlformats.org/presentationml/2006/main", nodeName);
		}catch(Exception e){
			
			System.err.println("CT_SlideRelationshipList");
			System.err.println(e);
		}
	}
	
}
