/*
 * Models a container of CT_ConditionalFormat elements with a count attribute; serialize writes the
 * count and then each child in insertion order inside one spreadsheetml tag.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_ConditionalFormats extends OfficeElement {

private static final long serialVersionUID = -1L;
/**
 * Starts from the parsed literal "0" and is never updated by addMember. After two formats are
 * added it still writes its old value unless a caller sets it to 2.
 */
@Nullable
  public Long	count  = ITypeFormatter.LONG.parse("0");

	@Nonnull
	private List<OfficeElement>		members	= new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	public void addMember(OfficeElement member) {
		members.add(member);
	}

	public boolean acceptsChild(OfficeElement child) {
		if (CT_ConditionalFormat.class.isInstance(child))
			return true;
		return false;
	}
	
	
	@Override
	public void serialize(OfficeElement obj, XmlSerializer serializer, String tagname) {
		
		try
		{
		
			CT_ConditionalFormats real_type_object = (CT_ConditionalFormats) obj;
			serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagname);
  // Written without a null check, so a count set to null stops output right after the start tag.
  serializer.attribute("", "count", real_type_object.count.toString());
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
			// Failures are printed and swallowed.
			System.err.println("CT_ConditionalFormats");
            System.err.println(ex);
		}
	
	}	

}
