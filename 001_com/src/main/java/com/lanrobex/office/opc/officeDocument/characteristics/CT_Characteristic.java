/*
 * Writes one characteristic element, with three required attributes, one optional attribute and
 * any child elements, to an XmlSerializer. serialize opens the tag, writes the attributes, writes
 * each child under its own tag name and closes the tag. Fields are public and are set directly by
 * callers before serialize runs.
 */
package com.lanrobex.office.opc.officeDocument.characteristics;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe()
public class CT_Characteristic extends OfficeElement
{
	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	@Nonnull
	public String name;

	@Nonnull
	public String relation;
	
	@Nonnull
	public String val;
	
	@Nullable
	public String vocabulary;

	public CT_Characteristic()
	{
	}

	public Iterator<OfficeElement> getMembers()
	{
		return this.members.iterator();
	}

	public void addMember(OfficeElement member)
	{
		this.members.add(member);
	}

	public boolean acceptsNoChildren(OfficeElement anyMember)
	{
		// Throws on null; no member type is accepted
		anyMember.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement theElement, XmlSerializer serializer, String tagName)
	{
		try
		{
			CT_Characteristic castedElement = (CT_Characteristic) theElement;
			serializer.startTag("http://schemas.openxmlformats.org/officeDocument/2006/characteristics", tagName);
			// Attributes must come right after startTag and before any child, because an XmlPull
			// serializer accepts attributes only while the start tag is still open. They are
			// written with the empty namespace, so they stay unqualified.
			serializer.attribute("", "name", castedElement.name.toString());
			serializer.attribute("", "relation", castedElement.relation.toString());
			serializer.attribute("", "val", castedElement.val.toString());
			// When vocabulary is null it is left out, but the three required attributes are always
			// written.
			if (castedElement.vocabulary != null)
			{
				serializer.attribute("", "vocabulary", castedElement.vocabulary.toString());
			}
			Iterator<OfficeElement> members = castedElement.getMembers();
			while (members.hasNext())	
			{
				OfficeElement anyElement = members.next();
				anyElement.serialize(anyElement, serializer, anyElement.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/officeDocument/2006/characteristics", tagName);
		}
		catch (Exception e)
		{
			// Failures are printed to standard error and swallowed, so the caller is not told.
			System.err.println("CT_Characteristic");
			System.err.println(e);
  
		}
	
	}
}
