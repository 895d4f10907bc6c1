/*
 * Writes a numeric value as the val attribute of a caller-named element, followed by any child
 * elements in list order.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_FontSize extends OfficeElement
{

	private static final long serialVersionUID = -1L;
	/**
	 * Rendered with Double.toString, so 11 is written as val="11.0"; a null value omits the
	 * attribute.
	 */
	public Double val;

	private List<OfficeElement> members;

	public CT_FontSize()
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
			CT_FontSize item = (CT_FontSize) element;
			serializer.startTag(null, tagname);
			if (val != null)
			{
				serializer.attribute("", "val", item.val.toString());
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
			// Failures are printed to standard error and the method returns normally.
			System.err.println("CT_FontSize");
			System.err.println(e);
		}
	}
};
