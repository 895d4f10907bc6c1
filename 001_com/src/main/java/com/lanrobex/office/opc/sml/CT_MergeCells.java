/*
 * Gathers child elements via addMember and writes them in insertion order inside a caller-named
 * element, preceded by an optional count attribute.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_MergeCells extends OfficeElement
{

	private static final long serialVersionUID = -1L;
	/**
	 * Set independently of the member list; Long.toString writes 2 as count="2", and null omits
	 * the attribute.
	 */
	public Long count;

	private List<OfficeElement> members;

	public CT_MergeCells()
	{
		members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> memberIterator()
	{
		return members.iterator();
	}

	/**
	 * Appends to the end of the list, so children are serialized in the order they were added.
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
			CT_MergeCells item = (CT_MergeCells) element;
			serializer.startTag(null, tagname);
			// count is optional; the attribute is written only when it is set.
			if (item.count != null)
				serializer.attribute("", "count", item.count.toString());

			Iterator<OfficeElement> iterator = item.memberIterator();
			while (iterator.hasNext())
			{
				OfficeElement elem = iterator.next();
				elem.serialize(elem, serializer, elem.getTagName());
			}
			serializer.endTag(null, tagname);
		} catch (Exception e)
		{
			System.err.println("CT_MergeCells");
			System.err.println(e);
			// Failures are printed and rethrown wrapped in a RuntimeException, so they reach the
			// caller.
			throw new RuntimeException(e);
		}
	}
};
