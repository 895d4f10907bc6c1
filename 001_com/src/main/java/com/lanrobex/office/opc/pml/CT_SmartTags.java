/*
 * Writes a PresentationML element whose only attribute is an id in the relationships namespace,
 * followed by any added children. isValidChild rejects every element. Unlike most of the other
 * element classes here, serialize wraps any exception in a RuntimeException after printing it, so
 * a cast failure, a null id or a serializer error reaches the caller.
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
public class CT_SmartTags extends OfficeElement
{

	private static final long serialVersionUID = -1L;
	@Nonnull
	public String id;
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
			
	
			// The cast happens before startTag, so an instance of the wrong type produces no
			// output before the RuntimeException.
			CT_SmartTags typedInstance = (CT_SmartTags)(instance);
			xs.startTag("http://schemas.openxmlformats.org/presentationml/2006/main", nodeName);
			// A null id throws NullPointerException after the start tag is written, and the catch
			// below prints it and rethrows it.
			xs.attribute("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id", typedInstance.id.toString());
			
			/**content*/
			Iterator<OfficeElement> itrContent = typedInstance.iterator();
			while(itrContent.hasNext()){
				
				OfficeElement objContent = itrContent.next();
				objContent.serialize(objContent, xs, objContent.getTagName());
			}
			
			xs.endTag("http://schemas.openxmlformats.org/presentationml/2006/main", nodeName);
		}catch(Exception e){
			
			System.err.println("CT_SmartTags");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}
	
}
