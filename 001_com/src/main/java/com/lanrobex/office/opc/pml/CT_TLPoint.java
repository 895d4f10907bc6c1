/*
 * Models a point as an XML element with two required string attributes, x and y. canContain
 * rejects every child, but serialize still writes any members that were added through addMember.
 * Output goes in the PresentationML main namespace, and a failure is printed and swallowed rather
 * than rethrown.
 */
package com.lanrobex.office.opc.pml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_TLPoint extends OfficeElement
{
	private static final long serialVersionUID = -1L;

	private @Nonnull List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator()
	{
		return members.iterator();
	}

	public void addMember(OfficeElement member)
	{
		members.add(member);
	}

	public boolean canContain(OfficeElement newElement)
	{
		// No child element types are allowed
		newElement.getClass();
		// A null argument throws NullPointerException at the getClass call above before this line
		// returns.
		return false;
	}

	/**
	 * x and y have no defaults and are written verbatim with no parsing. Both must be non-null
	 * before serialize.
	 */
	public @Nonnull String x;
	public @Nonnull String y;

	@Override
	public void serialize(OfficeElement ele, XmlSerializer serializer, String tag)
	{
		try {
			CT_TLPoint element = (CT_TLPoint) ele;
			serializer.startTag("http://schemas.openxmlformats.org/presentationml/2006/main", tag);
			serializer.attribute("", "x", element.x.toString());
			serializer.attribute("", "y", element.y.toString());

			Iterator<OfficeElement> memberIterator = element.memberIterator();
			while (memberIterator.hasNext())
			{
				OfficeElement member = memberIterator.next();
				member.serialize(member, serializer, member.getTagName());

			}

			serializer.endTag("http://schemas.openxmlformats.org/presentationml/2006/main", tag);
		}
		catch (Exception e)
		{
			// Swallowing the exception means a missing x or y leaves an unclosed start tag with no
			// error reaching the caller.
			System.err.println("CT_TLPoint");
			System.err.println(e);
		}
		
	}
}
