/*
 * Writes an integer as the val attribute of a caller-named element, followed by any child
 * elements.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_IntProperty extends OfficeElement
{

	private static final long serialVersionUID = -1L;
	/**
	 * Required: serialize writes it without a null check, so a null value raises an exception that
	 * is caught and only printed. Integer.toString gives plain decimal, so 12 becomes val="12".
	 */
	public Integer val;

	private List<OfficeElement> members;

	public CT_IntProperty()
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
			CT_IntProperty item = (CT_IntProperty) element;
			serializer.startTag(null, tagname);
			serializer.attribute("", "val", item.val.toString());

			Iterator<OfficeElement> iterator = item.memberIterator();
			while (iterator.hasNext())
			{
				OfficeElement elem = iterator.next();
				elem.serialize(elem, serializer, elem.getTagName());
			}
			serializer.endTag(null, tagname);
		} catch (Exception e)
		{
			System.err.println("CT_IntProperty");
			System.err.println(e);
		}
	}
};
