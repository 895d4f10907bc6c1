/*
 * Models a text target as an XML element with no attributes and an ordered list of children.
 * serialize writes the start tag, each member in insertion order under its own tag name, and the
 * end tag. addMember accepts any element, whatever canContain reports.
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
public class CT_TLTextTargetElement extends OfficeElement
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
		return CT_IndexRange.class.isInstance(newElement.getClass()) || CT_IndexRange.class.isInstance(newElement.getClass());
	}

	@Override
	public void serialize(OfficeElement ele, XmlSerializer serializer, String tag)
	{
		try {
			CT_TLTextTargetElement element = (CT_TLTextTargetElement) ele;
			// No attributes are written, so the output depends only on the members added through
			// addMember.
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
			// A failure is printed to standard error and not rethrown, so the caller receives no
			// signal.
			System.err.println("CT_TLTextTargetElement");
			System.err.println(e);
		}
		
	}
}
