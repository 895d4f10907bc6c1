/*
 * Writes a PresentationML element with a single val attribute taken from a Boolean field, followed
 * by any added children. isValidChild rejects every element. val has no default and must be set
 * before serialize; a null val throws after the start tag, and the catch prints the error without
 * rethrowing.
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
public class CT_TLAnimVariantBooleanVal extends OfficeElement
{

	private static final long serialVersionUID = -1L;
	@Nonnull
	public Boolean val;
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
			
	
			CT_TLAnimVariantBooleanVal typedInstance = (CT_TLAnimVariantBooleanVal)(instance);
			xs.startTag("http://schemas.openxmlformats.org/presentationml/2006/main", nodeName);
			// Boolean.toString yields "true" or "false", so the attribute carries one of those two
			// lowercase words.
			xs.attribute("", "val", typedInstance.val.toString());

			
			/**content*/
			Iterator<OfficeElement> itrContent = typedInstance.iterator();
			while(itrContent.hasNext()){
				
				OfficeElement objContent = itrContent.next();
				objContent.serialize(objContent, xs, objContent.getTagName());
			}
			
			xs.endTag("http://schemas.openxmlformats.org/presentationml/2006/main", nodeName);
		}catch(Exception e){
			
			System.err.println("CT_TLAnimVariantBooleanVal");
			System.err.println(e);
		}
	}
	
}
