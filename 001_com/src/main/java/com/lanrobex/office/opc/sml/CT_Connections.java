/*
 * Models the attribute-free spreadsheetml container for CT_Connection elements, writing each one
 * in the order it was added between the start and end tags.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Connections extends OfficeElement {

private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement>		members	= new LinkedList<OfficeElement>();

	/**
	 * Returns the live list iterator, so remove on it deletes from members.
	 */
	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	public void addMember(OfficeElement member) {
		members.add(member);
	}

	/**
	 * Only CT_Connection instances, including subclasses, are accepted; null gives false.
	 */
	public boolean acceptsChild(OfficeElement child) {
		if (CT_Connection.class.isInstance(child))
			return true;
		return false;
	}
	
	
	@Override
	public void serialize(OfficeElement obj, XmlSerializer serializer, String tagname) {
		
		try
		{
		
			CT_Connections real_type_object = (CT_Connections) obj;
			serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagname);
			Iterator<OfficeElement> iterator;
			iterator = real_type_object.memberIterator();
			while (iterator.hasNext()) {
				OfficeElement elem = iterator.next();
				// Each connection serializes itself under the tag name it reports, so the
				// container does not choose child element names.
				elem.serialize(elem, serializer, elem.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagname);
		
		}
		catch(Exception ex)
		{
			// The exception is printed and not rethrown.
			System.err.println("CT_Connections");
            System.err.println(ex);
		}
	
	}	

}
