/*
 * Writes an element with two required attributes, numFmtId then formatCode, followed by any child
 * elements.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_NumFmt extends OfficeElement
{

	private static final long serialVersionUID = -1L;
	/**
	 * Both fields must be set before serialize. Neither has a null check, and a null value ends in
	 * an exception that is printed and rethrown as a RuntimeException.
	 */
	public Long numFmtId;
	public String formatCode;

	private List<OfficeElement> members;

	public CT_NumFmt()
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
			CT_NumFmt item = (CT_NumFmt) element;
			serializer.startTag(null, tagname);
			// Long.toString gives plain decimal, so 164 is written as numFmtId="164".
			serializer.attribute("", "numFmtId", item.numFmtId.toString());
			serializer.attribute("", "formatCode", item.formatCode.toString());

			Iterator<OfficeElement> iterator = item.memberIterator();
			while (iterator.hasNext())
			{
				OfficeElement elem = iterator.next();
				elem.serialize(elem, serializer, elem.getTagName());
			}
			serializer.endTag(null, tagname);
		} catch (Exception e)
		{
			System.err.println("CT_NumFmt");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}
};
