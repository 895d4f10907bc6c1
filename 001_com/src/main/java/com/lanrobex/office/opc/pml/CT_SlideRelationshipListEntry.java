/*
 * Writes one PresentationML element that carries an id attribute in the relationships namespace,
 * followed by any children added with addMember, in list order. isValidChild rejects every
 * element, but addMember does not consult it, so any children that were added are still
 * serialized. Errors in serialize are printed to standard error with the class name and are not
 * rethrown.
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
public class CT_SlideRelationshipListEntry extends OfficeElement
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
			
	
			CT_SlideRelationshipListEntry typedInstance = (CT_SlideRelationshipListEntry)(instance);
			xs.startTag("http://schemas.openxmlformats.org/presentationml/2006/main", nodeName);
			// A null id throws here, after the start tag is already written; the catch prints the
			// error and returns, so the element never gets its end tag.
			xs.attribute("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id", typedInstance.id.toString());
			
			/**content*/
			Iterator<OfficeElement> itrContent = typedInstance.iterator();
			while(itrContent.hasNext()){
				
				OfficeElement objContent = itrContent.next();
				objContent.serialize(objContent, xs, objContent.getTagName());
			}
			
			xs.endTag("http://schemas.openxmlformats.org/presentationml/2006/main", nodeName);
		}catch(Exception e){
			
			System.err.println("CT_SlideRelationshipListEntry");
			System.err.println(e);
		}
	}
	
}
