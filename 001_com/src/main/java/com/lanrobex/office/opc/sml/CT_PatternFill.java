/*
 * Writes a required patternType attribute on a caller-named element, then the children added
 * through addMember in insertion order.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_PatternFill extends OfficeElement
{

	private static final long serialVersionUID = -1L;
	/**
	 * Has no initial value, so it must be assigned before serialize is called.
	 */
	public String patternType;

	private List<OfficeElement> members;

	public CT_PatternFill()
	{
		members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> memberIterator()
	{
		return members.iterator();
	}

	public void addMember(OfficeElement item)
	{
		// Appends to the end; children are written in call order after the attribute.
		members.add(item);
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer,
			String tagname)
	{
		try
		{
			CT_PatternFill item = (CT_PatternFill) element;
			serializer.startTag(null, tagname);
			// patternType must be non-null. Otherwise the exception is printed and rethrown.
			serializer.attribute("", "patternType", item.patternType.toString());

			Iterator<OfficeElement> iterator = item.memberIterator();
			while (iterator.hasNext())
			{
				OfficeElement elem = iterator.next();
				elem.serialize(elem, serializer, elem.getTagName());
			}
			serializer.endTag(null, tagname);
		} catch (Exception e)
		{
			System.err.println("CT_PatternFill");
			System.err.println(e);
			// Because of the rethrow, a failure here propagates into the serialize of any shown
			// container that holds this element, and its catch of Exception decides whether to
			// pass it on.
			throw new RuntimeException(e);
		}
	}
};
