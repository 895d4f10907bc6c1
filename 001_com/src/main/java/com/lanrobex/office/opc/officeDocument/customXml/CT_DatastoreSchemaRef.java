/*
 * Writes one schema reference element in the customXml namespace with a required uri attribute. It
 * keeps a member list like its siblings, but acceptsNoChildren rejects every candidate. serialize
 * opens the tag, writes uri, writes any stored members, and closes the tag.
 */
package com.lanrobex.office.opc.officeDocument.customXml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe()
public class CT_DatastoreSchemaRef extends OfficeElement
{
	private static final long serialVersionUID = -1L;

	/**
	 * addMember ignores acceptsNoChildren, so members can still be added and will be written.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	@Nonnull
	public String uri;

	public CT_DatastoreSchemaRef()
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
		// Every non-null argument is rejected.
		return false;
	}

	@Override
	public void serialize(OfficeElement theElement, XmlSerializer serializer, String tagName)
	{
		// Any exception is printed to standard error and passed on to the caller.
		try
		{
			CT_DatastoreSchemaRef castedElement = (CT_DatastoreSchemaRef) theElement;
			serializer.startTag("http://schemas.openxmlformats.org/officeDocument/2006/customXml", tagName);
			// Written qualified in the customXml namespace, before any member, while the start tag
			// is still open.
			serializer.attribute("http://schemas.openxmlformats.org/officeDocument/2006/customXml", "uri", castedElement.uri.toString());
			Iterator<OfficeElement> members = castedElement.getMembers();
			while (members.hasNext())	
			{
				OfficeElement anyElement = members.next();
				// Each stored member is written under its own tag name, in insertion order.
				anyElement.serialize(anyElement, serializer, anyElement.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/officeDocument/2006/customXml", tagName);
		}
		catch (Exception e)
		{
			System.err.println("CT_DatastoreSchemaRef");
			System.err.println(e);
			throw new RuntimeException(e);
  
		}
	
	}
}
