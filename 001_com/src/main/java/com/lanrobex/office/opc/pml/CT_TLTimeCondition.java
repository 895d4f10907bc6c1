/*
 * Models a timing condition as an XML element with two optional string attributes, evt and delay,
 * followed by an ordered list of children. serialize writes the start tag, only the attributes
 * that are non-null, each member under its own tag name and the end tag. Unlike attributes that
 * are written on every call, a missing value here is skipped, not a failure. Any exception is
 * rethrown as unchecked.
 */
package com.lanrobex.office.opc.pml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_TLTimeCondition extends OfficeElement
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
		return CT_TLTimeTargetElement.class.isInstance(newElement.getClass()) || CT_TLTriggerTimeNodeID.class.isInstance(newElement.getClass()) || CT_TLTriggerRuntimeNode.class.isInstance(newElement.getClass());
	}

	/**
	 * Neither evt nor delay has a default. One that is null is not written when serializing.
	 */
	public @Nullable String evt;
	public @Nullable String delay;

	@Override
	public void serialize(OfficeElement ele, XmlSerializer serializer, String tag)
	{
		try {
			CT_TLTimeCondition element = (CT_TLTimeCondition) ele;
			serializer.startTag("http://schemas.openxmlformats.org/presentationml/2006/main", tag);
			if (element.evt != null)
				serializer.attribute("", "evt", element.evt.toString());
			if (element.delay != null)
				serializer.attribute("", "delay", element.delay.toString());

			// Both attribute checks come before the loop, because XmlSerializer accepts attributes
			// only before child content begins.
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
			// The class name is printed first and then the exception, which is then rethrown.
			System.err.println("CT_TLTimeCondition");
			System.err.println(e);
			// Wrapping the exception in a RuntimeException lets it reach callers without a checked
			// throws clause on serialize.
			throw new RuntimeException(e);
		}
		
	}
}
