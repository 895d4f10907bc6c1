/*
 * Writes three attributes, in the order fontId, type, alignment, on a caller-named element, then
 * any child elements. type and alignment start from parsed text, so only fontId has to be set
 * before serialize.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_PhoneticPr extends OfficeElement
{

	private static final long serialVersionUID = -1L;
	/**
	 * No initial value: leaving it null makes serialize throw, and the exception is printed and
	 * rethrown as a RuntimeException.
	 */
	public Long fontId;
	/**
	 * Initial value comes from ITypeFormatter.STRING parsing the given text; assigning null later
	 * makes serialize fail in the same way as a null fontId.
	 */
	public String type = ITypeFormatter.STRING.parse("noConversion");
	public String alignment = ITypeFormatter.STRING.parse("left");

	private List<OfficeElement> members;

	public CT_PhoneticPr()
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
			CT_PhoneticPr item = (CT_PhoneticPr) element;
			serializer.startTag(null, tagname);
			// All three attributes are written unconditionally, so none can be omitted from the
			// output.
			serializer.attribute("", "fontId", item.fontId.toString());
			serializer.attribute("", "type", item.type.toString());
			serializer.attribute("", "alignment", item.alignment.toString());

			Iterator<OfficeElement> iterator = item.memberIterator();
			while (iterator.hasNext())
			{
				OfficeElement elem = iterator.next();
				elem.serialize(elem, serializer, elem.getTagName());
			}
			serializer.endTag(null, tagname);
		} catch (Exception e)
		{
			System.err.println("CT_PhoneticPr");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}
};
