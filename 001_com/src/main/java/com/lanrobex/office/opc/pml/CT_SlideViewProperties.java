/*
 * Container PresentationML element with no attributes. serialize opens the tag, writes each added
 * child in insertion order under that child's own tag name, and closes the tag. isValidChild
 * accepts CT_CommonSlideViewProperties and CT_ExtensionList, while addMember appends without
 * checking. Errors are printed with the class name and swallowed.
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
public class CT_SlideViewProperties extends OfficeElement
{

	private static final long serialVersionUID = -1L;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public boolean isValidChild(OfficeElement element)
	{
		if (CT_CommonSlideViewProperties.class.isInstance(element))
			return true;
		if (CT_ExtensionList.class.isInstance(element))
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
			
	
			CT_SlideViewProperties typedInstance = (CT_SlideViewProperties)(instance);
			xs.startTag("http://schemas.openxmlformats.org/presentationml/2006/main", nodeName);
			
			/**content*/
			Iterator<OfficeElement> itrContent = typedInstance.iterator();
			while(itrContent.hasNext()){
				
				OfficeElement objContent = itrContent.next();
				// Each child is passed itself as the instance argument, so its own cast succeeds;
				// the tag name comes from the child's getTagName, not from this element.
				objContent.serialize(objContent, xs, objContent.getTagName());
			}
			
			xs.endTag("http://schemas.openxmlformats.org/presentationml/2006/main", nodeName);
		}catch(Exception e){
			
			System.err.println("CT_SlideViewProperties");
			System.err.println(e);
		}
	}
	
}
