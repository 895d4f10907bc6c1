/*
 * Writes one element carrying an optional ref string attribute, followed by any child elements,
 * under the tag name the caller passes.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_MergeCell extends OfficeElement
{

	private static final long serialVersionUID = -1L;
	/**
	 * Passed through unchanged as the ref attribute; left out when null.
	 */
	public String ref;

	private List<OfficeElement> members;

	public CT_MergeCell()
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
			CT_MergeCell item = (CT_MergeCell) element;
			// The tag name comes from the caller, and the container loops pass each child's
			// getTagName value.
			serializer.startTag(null, tagname);
			if (ref != null)
			{
				serializer.attribute("", "ref", item.ref.toString());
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
			System.err.println("CT_MergeCell");
			System.err.println(e);
		}
	}
};
