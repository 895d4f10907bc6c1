/*
 * Models a list of animation values as an XML element with no attributes that wraps an ordered
 * list of children. serialize opens the tag, has each member write itself under the tag name it
 * reports, and closes the tag. The order of addMember calls fixes the order of the output.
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
public class CT_TLTimeAnimateValueList extends OfficeElement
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
		return CT_TLTimeAnimateValue.class.isInstance(newElement.getClass());		
	}

	@Override
	public void serialize(OfficeElement ele, XmlSerializer serializer, String tag)
	{
		try {
			CT_TLTimeAnimateValueList element = (CT_TLTimeAnimateValueList) ele;
			// There are no attributes, so the members follow the start tag directly. An empty list
			// gives an element with no content.
			serializer.startTag("http://schemas.openxmlformats.org/presentationml/2006/main", tag);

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
			// Failures are printed and swallowed, so serialize returns normally even when a member
			// fails partway through.
			System.err.println("CT_TLTimeAnimateValueList");
			System.err.println(e);
		}
		
	}
}
