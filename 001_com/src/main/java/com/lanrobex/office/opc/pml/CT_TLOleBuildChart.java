/*
 * Models an OLE chart build step as an XML element with five attributes: two required ids, plus
 * uiExpand, bld and animBg, which have defaults. canContain rejects every child type. addMember
 * does not consult it, though, so any member added directly is still written by the loop in
 * serialize. serialize writes the start tag, all five attributes in a fixed order, the members and
 * the end tag. Any failure is rethrown as an unchecked exception.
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
public class CT_TLOleBuildChart extends OfficeElement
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
		// A null argument never reaches this line, because the getClass call above throws
		// NullPointerException first.
		return false;
	}

	/**
	 * spid and grpId have no default and must be set before serialize. A null here throws in
	 * toString, and serialize rethrows it after the start tag has been written.
	 */
	public @Nonnull Long spid;
	public @Nonnull Long grpId;
	/**
	 * uiExpand, bld and animBg start from values parsed by the shared formatters. serialize writes
	 * them even when they still hold those defaults.
	 */
	public @Nullable Boolean uiExpand = ITypeFormatter.BOOLEAN.parse("false");
	public @Nullable String bld = ITypeFormatter.STRING.parse("allAtOnce");
	public @Nullable Boolean animBg = ITypeFormatter.BOOLEAN.parse("true");

	@Override
	public void serialize(OfficeElement ele, XmlSerializer serializer, String tag)
	{
		try {
			CT_TLOleBuildChart element = (CT_TLOleBuildChart) ele;
			serializer.startTag("http://schemas.openxmlformats.org/presentationml/2006/main", tag);
			// The order here fixes the attribute order in the output: spid, grpId, uiExpand, bld,
			// then animBg.
			serializer.attribute("", "spid", element.spid.toString());
			serializer.attribute("", "grpId", element.grpId.toString());
			serializer.attribute("", "uiExpand", element.uiExpand.toString());
			serializer.attribute("", "bld", element.bld.toString());
			serializer.attribute("", "animBg", element.animBg.toString());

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
			System.err.println("CT_TLOleBuildChart");
			System.err.println(e);
			// The failure is wrapped in a RuntimeException, so callers must handle it as
			// unchecked. The serializer may already hold the start tag and some attributes by
			// then.
			throw new RuntimeException(e);
		}
		
	}
}
