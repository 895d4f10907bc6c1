/*
 * Groups child elements added through addMember and writes them, in the order added, inside an
 * element with no attributes whose tag name the caller supplies.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_RPrElt extends OfficeElement
{

	private static final long serialVersionUID = -1L;

	private List<OfficeElement> members;

	public CT_RPrElt()
	{
		members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> memberIterator()
	{
		return members.iterator();
	}

	/**
	 * Appends to the end; each child is later written under its own getTagName value.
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
			CT_RPrElt item = (CT_RPrElt) element;
			// The tag is opened before the loop so that each child nests inside it.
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
			// Exceptions, including those rethrown by children, are caught here, printed and not
			// propagated.
			System.err.println("CT_RPrElt");
			System.err.println(e);
		}
	}
};
