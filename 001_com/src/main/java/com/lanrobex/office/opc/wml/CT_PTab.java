/*
 * Holds three string attributes and an insertion-ordered list of child elements, and writes them
 * as one element in the WordprocessingML main namespace: start tag, the three attributes, each
 * child in the order it was added, then the end tag.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_PTab extends OfficeElement
{
	private static final long serialVersionUID = -1;

	public String alignment;
	public String relativeTo;
	public String leader;

	private List<OfficeElement> members;

	public CT_PTab()
	{
		this.members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> memberIterator()
	{
		return this.members.iterator();
	}

	public void addMember(final OfficeElement element)
	{
		this.members.add(element);
	}

	public boolean isAllowedMember(final OfficeElement element)
	{
		// Dereferencing element makes a null argument throw NullPointerException; every non-null
		// element gets false.
		element.getClass();
		return false;
	}

	@Override
	public void serialize(final OfficeElement element, final XmlSerializer serial, final String tagName)
	{
		try
		{
			final CT_PTab data = (CT_PTab) element;
			serial.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
			// Calling toString on a null field throws here, after the start tag is already
			// written.
			serial.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "alignment", data.alignment.toString());
			serial.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "relativeTo", data.relativeTo.toString());
			serial.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "leader", data.leader.toString());
			Iterator<OfficeElement> iter = data.memberIterator();
			while (iter.hasNext())
			{
				final OfficeElement member = iter.next();
				// Each child writes itself under its own tag name, nested inside this element.
				member.serialize(member, serial, member.getTagName());
			}
			serial.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		}
		catch (Exception ex)
		{
			System.err.println("CT_PTab");
			System.err.println(ex);
		}
	}
}
