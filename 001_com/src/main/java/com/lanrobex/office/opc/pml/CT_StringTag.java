/*
 * Writes a PresentationML element carrying a name/val pair of string attributes, followed by any
 * added children. Both fields start null and must be assigned before serialize; a missing one
 * throws a NullPointerException, which is printed and swallowed. isValidChild rejects every
 * element.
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
public class CT_StringTag extends OfficeElement
{

	private static final long serialVersionUID = -1L;
	@Nonnull
	public String name;
	@Nonnull
	public String val;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public boolean isValidChild(OfficeElement element)
	{
		// throws on a null element
		element.getClass();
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
			
	
			CT_StringTag typedInstance = (CT_StringTag)(instance);
			xs.startTag("http://schemas.openxmlformats.org/presentationml/2006/main", nodeName);
			// name is written before val, both without a namespace. toString on a String returns
			// the same value.
			xs.attribute("", "name", typedInstance.name.toString());
			xs.attribute("", "val", typedInstance.val.toString());

			
			/**content*/
			Iterator<OfficeElement> itrContent = typedInstance.iterator();
			// Children come after the attributes because XmlSerializer accepts attribute calls
			// only directly after startTag, before any content.
			while(itrContent.hasNext()){
				
				OfficeElement objContent = itrContent.next();
				objContent.serialize(objContent, xs, objContent.getTagName());
			}
			
			xs.endTag("http://schemas.openxmlformats.org/presentationml/2006/main", nodeName);
		}catch(Exception e){
			
			System.err.println("CT_StringTag");
			System.err.println(e);
		}
	}
}
