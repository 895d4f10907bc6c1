/*
 * Container element with no attributes: children added through addMember are written in insertion
 * order between start and end tags carrying the caller's tag name.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_Hyperlinks extends OfficeElement
{

	private static final long serialVersionUID = -1L;

	private List<OfficeElement> members;

	public CT_Hyperlinks()
	{
		members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> memberIterator()
	{
		return members.iterator();
	}

	/**
	 * Appends at the end; the order of calls is the order of output.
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
			CT_Hyperlinks item = (CT_Hyperlinks) element;
			// An empty list still produces a start and end tag, that is, an empty element.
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
			// Failures are printed to standard error and not rethrown.
			System.err.println("CT_Hyperlinks");
			System.err.println(e);
		}
	}
};
