/*
 * Models an element in the spreadsheetml namespace that holds an optional count attribute and an
 * ordered list of child elements, and writes itself to an XmlSerializer. Callers fill members
 * through addMember and may ask acceptsChild whether a child is a CT_HierarchyUsage. They then
 * call serialize, which writes the start tag, the attribute, each member in insertion order and
 * the end tag.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_ColHierarchiesUsage extends OfficeElement {

private static final long serialVersionUID = -1L;
/**
 * Not derived from the member list: it stays null, and so unwritten, unless a caller sets it.
 */
@Nullable
  public Long	count;

	@Nonnull
	private List<OfficeElement>		members	= new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	public void addMember(OfficeElement member) {
		members.add(member);
	}

	public boolean acceptsChild(OfficeElement child) {
		if (CT_HierarchyUsage.class.isInstance(child))
			return true;
		return false;
	}
	
	
	@Override
	public void serialize(OfficeElement obj, XmlSerializer serializer, String tagname) {
		
		try
		{
		
			// Any failure here or below, including this cast when obj is of another type, is
			// printed to standard error and rethrown wrapped in a RuntimeException.
			CT_ColHierarchiesUsage real_type_object = (CT_ColHierarchiesUsage) obj;
			serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagname);
  // The count attribute is written only when it has been set.
  if (real_type_object.count != null)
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
			System.err.println("CT_ColHierarchiesUsage");
            System.err.println(ex);
            throw new RuntimeException(ex);
		}
	
	}	

}
