/*
 * Models a sub-shape id as an XML element with one required spid attribute, kept as a String.
 * canContain rejects every child, but serialize still writes any members that were added directly
 * with addMember. A failure during writing is printed to standard error and not rethrown.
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
public class CT_TLSubShapeId extends OfficeElement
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
		// For a null argument, the getClass call above throws NullPointerException before false
		// can be returned.
		return false;
	}

	/**
	 * spid is written exactly as stored, with no conversion. It has no default and must be set
	 * before serialize.
	 */
	public @Nonnull String spid;

	@Override
	public void serialize(OfficeElement ele, XmlSerializer serializer, String tag)
	{
		try {
			CT_TLSubShapeId element = (CT_TLSubShapeId) ele;
			serializer.startTag("http://schemas.openxmlformats.org/presentationml/2006/main", tag);
			serializer.attribute("", "spid", element.spid.toString());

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
			System.err.println("CT_TLSubShapeId");
			System.err.println(e);
		}
		
	}
}
