/*
 * Container with no attributes: writes the children added via addMember, in insertion order,
 * between start and end tags carrying the caller's tag name.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_RElt extends OfficeElement
{

	private static final long serialVersionUID = -1L;

	private List<OfficeElement> members;

	public CT_RElt()
	{
		members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> memberIterator()
	{
		return members.iterator();
	}

	/**
	 * Appends to the end of the list; output order is call order.
	 */
	public void addMember(OfficeElement item)
	{
		members.add(item);
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer,
			String tagname)
	{
		try
		{
			CT_RElt item = (CT_RElt) element;
			// With no members, the result is an empty element.
			serializer.startTag(null, tagname);

			Iterator<OfficeElement> iterator = item.memberIterator();
			while (iterator.hasNext())
			{
				OfficeElement elem = iterator.next();
				elem.serialize(elem, serializer, elem.getTagName());
			}
			serializer.endTag(null, tagname);
		} catch (Exception e)
		{
			// Failures, including a RuntimeException from a child, are printed to standard error
			// and not rethrown.
			System.err.println("CT_RElt");
			System.err.println(e);
		}
	}
};
