/*
 * Writes a PresentationML element with a server slide id and two timestamps as attributes,
 * followed by any added children. The id is written with toString, while both Date fields go
 * through the inherited formatDateTime, and all three fields must be set before serialize.
 * isValidChild admits only CT_ExtensionList. Exceptions from the cast, from null fields or from
 * the serializer are printed and not rethrown.
 */
package com.lanrobex.office.opc.pml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_SlideSyncProperties extends OfficeElement
{

	private static final long serialVersionUID = -1L;
	@Nonnull
	public String serverSldId;
	@Nonnull
	public Date serverSldModifiedTime;
	@Nonnull
	public Date clientInsertedTime;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public boolean isValidChild(OfficeElement element)
	{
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
			
	
			// The cast runs before any output, so passing an instance of another type writes
			// nothing and only prints the ClassCastException.
			CT_SlideSyncProperties typedInstance = (CT_SlideSyncProperties)(instance);
			xs.startTag("http://schemas.openxmlformats.org/presentationml/2006/main", nodeName);
			xs.attribute("", "serverSldId", typedInstance.serverSldId.toString());
			// Dates are written as xsd:dateTime in UTC.
			xs.attribute("", "serverSldModifiedTime", formatDateTime(typedInstance.serverSldModifiedTime));
			xs.attribute("", "clientInsertedTime", formatDateTime(typedInstance.clientInsertedTime));
			
			
			/**content*/
			Iterator<OfficeElement> itrContent = typedInstance.iterator();
			while(itrContent.hasNext()){
				
				OfficeElement objContent = itrContent.next();
				objContent.serialize(objContent, xs, objContent.getTagName());
			}
			
			xs.endTag("http://schemas.openxmlformats.org/presentationml/2006/main", nodeName);
		}catch(Exception e){
			
			System.err.println("CT_SlideSyncProperties");
			System.err.println(e);
		}
	}
}
