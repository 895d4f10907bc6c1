/*
 * Writes one element with up to five optional string attributes, each emitted only when non-null,
 * in a fixed order: ref, r:id, location, tooltip, display. Child elements follow, and then the tag
 * is closed.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_Hyperlink extends OfficeElement
{

	private static final long serialVersionUID = -1L;
	public String ref;
	/**
	 * Written under the literal attribute name "r:id" with an empty namespace, so the prefix is
	 * part of the name string rather than resolved by the serializer.
	 */
	public String id;
	public String location;
	public String tooltip;
	public String display;

	private List<OfficeElement> members;

	public CT_Hyperlink()
	{
		members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> memberIterator()
	{
		return members.iterator();
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer,
			String tagname)
	{
		try
		{
			CT_Hyperlink item = (CT_Hyperlink) element;
			serializer.startTag(null, tagname);
			// XmlSerializer accepts attributes only right after startTag, so every attribute is
			// written before the member loop.
			if (ref != null)
			{
				serializer.attribute("", "ref", item.ref.toString());
			}
			if (id != null)
			{
				serializer.attribute("", "r:id", item.id.toString());
			}
			if (location != null)
			{
				serializer.attribute("", "location", item.location.toString());
			}
			if (tooltip != null)
			{
				serializer.attribute("", "tooltip", item.tooltip.toString());
			}
			if (display != null)
			{
				serializer.attribute("", "display", item.display.toString());
			}

			Iterator<OfficeElement> iterator = item.memberIterator();
			while (iterator.hasNext())
			{
				OfficeElement elem = iterator.next();
				elem.serialize(elem, serializer, elem.getTagName());
			}
			serializer.endTag(null, tagname);
		} catch (Exception e)
		{
			// Errors are printed and swallowed.
			System.err.println("CT_Hyperlink");
			System.err.println(e);
		}
	}
};
