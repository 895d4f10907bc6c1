/*
 * Models a set behavior as an XML element with no attributes and an ordered list of children.
 * serialize writes only the start tag, each member under its own tag name and the end tag.
 * canContain accepts common behavior data and animation variant elements, but addMember does not
 * check it.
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
public class CT_TLSetBehavior extends OfficeElement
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
		// Class.isInstance also accepts subclasses of either type, and it returns false for a null
		// argument instead of throwing.
		return CT_TLCommonBehaviorData.class.isInstance(newElement) || CT_TLAnimVariant.class.isInstance(newElement);
	}

	@Override
	public void serialize(OfficeElement ele, XmlSerializer serializer, String tag)
	{
		try {
			CT_TLSetBehavior element = (CT_TLSetBehavior) ele;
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
			// The failure is printed and swallowed, so serialize returns normally even if the
			// output is incomplete.
			System.err.println("CT_TLSetBehavior");
			System.err.println(e);
		}
		
	}
}
