/*
 * Holds one string value and writes it as an XML element whose tag name the caller supplies, with
 * the value as a val attribute followed by any child elements. serialize casts its element
 * argument to this class, so an argument of another type fails inside the try block.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_FontName extends OfficeElement
{

	private static final long serialVersionUID = -1L;
	/**
	 * Written as the val attribute; when it is null the attribute is left out.
	 */
	public String val;

	private List<OfficeElement> members;

	public CT_FontName()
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
			CT_FontName item = (CT_FontName) element;
			serializer.startTag(null, tagname);
			if (val != null)
			{
				serializer.attribute("", "val", item.val.toString());
			}

			Iterator<OfficeElement> iterator = item.memberIterator();
			while (iterator.hasNext())
			{
				OfficeElement elem = iterator.next();
				// Each child is written under its own tag name from getTagName, nested inside this
				// element.
				elem.serialize(elem, serializer, elem.getTagName());
			}
			serializer.endTag(null, tagname);
		} catch (Exception e)
		{
			// Errors are printed to standard error and not rethrown, so the caller returns
			// normally.
			System.err.println("CT_FontName");
			System.err.println(e);
		}
	}
};
