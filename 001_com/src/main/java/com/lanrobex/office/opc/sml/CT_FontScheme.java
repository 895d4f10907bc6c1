/*
 * Writes a string value as the val attribute of an element named by the caller, then serializes
 * any child elements in list order and closes the tag.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_FontScheme extends OfficeElement
{

	private static final long serialVersionUID = -1L;
	public String val;

	private List<OfficeElement> members;

	public CT_FontScheme()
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
			CT_FontScheme item = (CT_FontScheme) element;
			serializer.startTag(null, tagname);
			// val is written without a null check, so it must be set; a null val throws inside the
			// try block, and the exception is only printed.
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
			// Failures are logged to standard error and swallowed rather than rethrown.
			System.err.println("CT_FontScheme");
			System.err.println(e);
		}
	}
};
