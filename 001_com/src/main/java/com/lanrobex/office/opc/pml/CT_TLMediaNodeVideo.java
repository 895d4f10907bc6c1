/*
 * Models a video media node as an XML element with one fullScrn attribute and an ordered list of
 * child elements. Children are added with addMember, which does not call canContain. serialize
 * writes the start tag in the PresentationML main namespace, then the attribute, then each child
 * in insertion order under its own tag name, then the end tag. It reads all state from the ele
 * argument rather than from this.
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
public class CT_TLMediaNodeVideo extends OfficeElement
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
		return CT_TLCommonMediaNodeData.class.isInstance(newElement);		
	}

	/**
	 * The default is parsed from "false". serialize writes the attribute on every run, so a null
	 * here fails at toString.
	 */
	public @Nullable Boolean fullScrn = ITypeFormatter.BOOLEAN.parse("false");

	@Override
	public void serialize(OfficeElement ele, XmlSerializer serializer, String tag)
	{
		try {
			CT_TLMediaNodeVideo element = (CT_TLMediaNodeVideo) ele;
			serializer.startTag("http://schemas.openxmlformats.org/presentationml/2006/main", tag);
			// XmlSerializer only accepts attributes before any child content, so the attribute has
			// to be written ahead of the member loop.
			serializer.attribute("", "fullScrn", element.fullScrn.toString());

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
			// The exception is only printed, so a partly written element can be left in the
			// serializer with no signal to the caller.
			System.err.println("CT_TLMediaNodeVideo");
			System.err.println(e);
		}
		
	}
}
