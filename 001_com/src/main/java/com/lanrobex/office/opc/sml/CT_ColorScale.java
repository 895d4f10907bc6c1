/*
 * Models a spreadsheetml element with no attributes whose children are CT_Cfvo and CT_Color items,
 * kept in insertion order and written inside one start and end tag pair by serialize.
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
public class CT_ColorScale extends OfficeElement {

private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement>		members	= new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	/**
	 * Appends without checking acceptsChild, so any element type is stored and later serialized.
	 */
	public void addMember(OfficeElement member) {
		members.add(member);
	}

	public boolean acceptsChild(OfficeElement child) {
		if (CT_Cfvo.class.isInstance(child))
			return true;
		if (CT_Color.class.isInstance(child))
			return true;
		return false;
	}
	
	
	@Override
	public void serialize(OfficeElement obj, XmlSerializer serializer, String tagname) {
		
		try
		{
		
			CT_ColorScale real_type_object = (CT_ColorScale) obj;
			serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagname);
			Iterator<OfficeElement> iterator;
			iterator = real_type_object.memberIterator();
			while (iterator.hasNext()) {
				OfficeElement elem = iterator.next();
				elem.serialize(elem, serializer, elem.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagname);
		
		}
		catch(Exception ex)
		{
			// The exception is printed and not rethrown, so serialize returns normally and the end
			// tag is not written when the failure came before it.
			System.err.println("CT_ColorScale");
            System.err.println(ex);
		}
	
	}	

}
