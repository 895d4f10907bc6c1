/*
 * Models a template list as an XML element with no attributes that wraps an ordered list of
 * children. serialize writes the start tag, delegates to each member in insertion order with the
 * member's own tag name, and closes the tag. Members are stored by addMember without any
 * canContain check.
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
public class CT_TLTemplateList extends OfficeElement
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
		return CT_TLTemplate.class.isInstance(newElement.getClass());		
	}

	@Override
	public void serialize(OfficeElement ele, XmlSerializer serializer, String tag)
	{
		try {
			CT_TLTemplateList element = (CT_TLTemplateList) ele;
			// With no attributes, the start tag is followed straight away by the members. An empty
			// list produces an element with no content.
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
			// The exception is printed and dropped, so serialize returns normally after a failure
			// in any child.
			System.err.println("CT_TLTemplateList");
			System.err.println(e);
		}
		
	}
}
