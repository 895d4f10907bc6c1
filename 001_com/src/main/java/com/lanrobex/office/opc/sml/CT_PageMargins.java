/*
 * Writes six optional numeric attributes (left, right, top, bottom, header, footer) in that fixed
 * order on a caller-named element, skipping any that are null, then writes any child elements.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_PageMargins extends OfficeElement
{

	private static final long serialVersionUID = -1L;
	/**
	 * Each margin is a Double written with Double.toString, so 0.7 appears as "0.7" and 1 appears
	 * as "1.0"; no unit conversion is applied.
	 */
	public Double left;
	public Double right;
	public Double top;
	public Double bottom;
	public Double header;
	public Double footer;

	private List<OfficeElement> members;

	public CT_PageMargins()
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
			CT_PageMargins item = (CT_PageMargins) element;
			serializer.startTag(null, tagname);
			// The output order of the attributes follows the order of these checks, and all of
			// them come before the child loop because XmlSerializer accepts attributes only right
			// after startTag.
			if (left != null)
			{
				serializer.attribute("", "left", item.left.toString());
			}
			if (right != null)
			{
				serializer.attribute("", "right", item.right.toString());
			}
			if (top != null)
			{
				serializer.attribute("", "top", item.top.toString());
			}
			if (bottom != null)
			{
				serializer.attribute("", "bottom", item.bottom.toString());
			}
			if (header != null)
			{
				serializer.attribute("", "header", item.header.toString());
			}
			if (footer != null)
			{
				serializer.attribute("", "footer", item.footer.toString());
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
			System.err.println("CT_PageMargins");
			System.err.println(e);
		}
	}
};
