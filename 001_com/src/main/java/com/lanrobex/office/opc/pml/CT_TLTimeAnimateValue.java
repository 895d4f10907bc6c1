/*
 * Models one animation value as an XML element with tm and fmla attributes and an ordered list of
 * children. Both attributes start from defaults parsed by the shared string formatter. serialize
 * writes the start tag, tm, fmla, each member and the end tag, reading everything from the ele
 * argument. Children are stored by addMember with no canContain check.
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
public class CT_TLTimeAnimateValue extends OfficeElement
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
		return CT_TLAnimVariant.class.isInstance(newElement.getClass());		
	}

	/**
	 * tm defaults to the parsed text "indefinite" and is written unchanged, so any string stored
	 * here reaches the output as is.
	 */
	public @Nullable String tm = ITypeFormatter.STRING.parse("indefinite");
	/**
	 * Like tm, fmla is written on every serialize. Setting either one to null makes toString throw
	 * inside the try.
	 */
	public @Nullable String fmla = ITypeFormatter.STRING.parse("");

	@Override
	public void serialize(OfficeElement ele, XmlSerializer serializer, String tag)
	{
		try {
			CT_TLTimeAnimateValue element = (CT_TLTimeAnimateValue) ele;
			serializer.startTag("http://schemas.openxmlformats.org/presentationml/2006/main", tag);
			serializer.attribute("", "tm", element.tm.toString());
			serializer.attribute("", "fmla", element.fmla.toString());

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
			// The exception is printed and swallowed, so the caller does not learn that the
			// element may be left unclosed.
			System.err.println("CT_TLTimeAnimateValue");
			System.err.println(e);
		}
		
	}
}
