/*
 * Models a template as an XML element with an lvl attribute, defaulting to a parsed "0", followed
 * by an ordered list of children. serialize writes the start tag, lvl, each member under the tag
 * name it reports and the end tag. It takes its state from the ele argument. addMember stores
 * children without calling canContain.
 */
package com.lanrobex.office.opc.pml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_TLTemplate extends OfficeElement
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
		return CT_TimeNodeList.class.isInstance(newElement.getClass());		
	}

	/**
	 * lvl is written on every serialize, so a null value fails at toString, and that failure is
	 * swallowed below.
	 */
	public @Nullable Long lvl = ITypeFormatter.LONG.parse("0");

	@Override
	public void serialize(OfficeElement ele, XmlSerializer serializer, String tag)
	{
		try {
			CT_TLTemplate element = (CT_TLTemplate) ele;
			serializer.startTag("http://schemas.openxmlformats.org/presentationml/2006/main", tag);
			// The attribute must come before the member loop, because XmlSerializer rejects
			// attributes once child content has started.
			serializer.attribute("", "lvl", element.lvl.toString());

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
			System.err.println("CT_TLTemplate");
			System.err.println(e);
		}
		
	}
}
