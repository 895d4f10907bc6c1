/*
 * Models an element whose children are CT_IndexedColors and CT_MRUColors, stored in insertion
 * order and written by serialize between a start tag and an end tag.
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
public class CT_Colors extends OfficeElement {

private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement>		members	= new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator() {
		// Returns the live list iterator, so calling addMember while it is in use makes its next
		// call throw ConcurrentModificationException.
		return members.iterator();
	}

	public void addMember(OfficeElement member) {
		members.add(member);
	}

	/**
	 * A null child is not accepted.
	 */
	public boolean acceptsChild(OfficeElement child) {
		if (CT_IndexedColors.class.isInstance(child))
			return true;
		if (CT_MRUColors.class.isInstance(child))
			return true;
		return false;
	}
	
	
	@Override
	public void serialize(OfficeElement obj, XmlSerializer serializer, String tagname) {
		
		try
		{
		
			CT_Colors real_type_object = (CT_Colors) obj;
			// The start and end tags use the empty namespace, unlike the spreadsheetml namespace
			// that the neighbouring element types pass.
			serializer.startTag("", tagname);
			Iterator<OfficeElement> iterator;
			iterator = real_type_object.memberIterator();
			while (iterator.hasNext()) {
				OfficeElement elem = iterator.next();
				elem.serialize(elem, serializer, elem.getTagName());
			}
			serializer.endTag("", tagname);
		
		}
		catch(Exception ex)
		{
			// Errors are printed to standard error and swallowed, so callers get no exception.
			System.err.println("CT_Colors");
            System.err.println(ex);
		}
	
	}	

}
