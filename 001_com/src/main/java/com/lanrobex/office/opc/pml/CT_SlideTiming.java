/*
 * Writes a PresentationML element that has no attributes of its own and acts only as a container.
 * serialize opens the tag, lets each child added with addMember write itself under its own tag
 * name in insertion order, then closes the tag. isValidChild accepts CT_TimeNodeList, CT_BuildList
 * and CT_ExtensionListModify, but addMember does not call it.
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
public class CT_SlideTiming extends OfficeElement
{

	private static final long serialVersionUID = -1L;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public boolean isValidChild(OfficeElement element)
	{
		if (CT_TimeNodeList.class.isInstance(element))
			return true;
		if (CT_BuildList.class.isInstance(element))
			return true;
		if (CT_ExtensionListModify.class.isInstance(element))
			return true;
		return false;
	}

	public Iterator<OfficeElement> iterator()
	{
		return members.iterator();
	}

	public void addMember(OfficeElement element)
	{
		members.add(element);
	}

	@Override
	public void serialize(OfficeElement instance, XmlSerializer xs, String nodeName)
	{
		try{
			
	
			CT_SlideTiming typedInstance = (CT_SlideTiming)(instance);
			xs.startTag("http://schemas.openxmlformats.org/presentationml/2006/main", nodeName);
			
			/**content*/
			Iterator<OfficeElement> itrContent = typedInstance.iterator();
			while(itrContent.hasNext()){
				
				OfficeElement objContent = itrContent.next();
				// A null member throws NullPointerException here and ends the loop; the catch
				// prints it, so the remaining members and the end tag are skipped.
				objContent.serialize(objContent, xs, objContent.getTagName());
			}
			
			xs.endTag("http://schemas.openxmlformats.org/presentationml/2006/main", nodeName);
		}catch(Exception e){
			
			System.err.println("CT_SlideTiming");
			System.err.println(e);
		}
	}
	
}
