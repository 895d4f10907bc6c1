/*
 * Writes a customXml data store item element that carries a required itemID attribute and an
 * ordered list of children, normally one CT_DatastoreSchemaRefs. acceptsDatastoreSchemaRefs lets
 * callers test a candidate, and addMember stores it without checking. serialize writes the start
 * tag, the itemID attribute, each child under its own tag name and the end tag.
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
public class CT_DatastoreItem extends OfficeElement
{
	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	@Nonnull
	public String itemID;

	public CT_DatastoreItem()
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

	public boolean acceptsDatastoreSchemaRefs(OfficeElement datastoreSchemaRefs)
	{
		// True only for CT_DatastoreSchemaRefs or its subclasses; null gives false.
		return CT_DatastoreSchemaRefs.class.isInstance(datastoreSchemaRefs);
	}

	@Override
	public void serialize(OfficeElement theElement, XmlSerializer serializer, String tagName)
	{
		// Any exception is printed to standard error and passed on to the caller as a RuntimeException.
		try
		{
			CT_DatastoreItem castedElement = (CT_DatastoreItem) theElement;
			serializer.startTag("http://schemas.openxmlformats.org/officeDocument/2006/customXml", tagName);
			// The attribute is written in the customXml namespace, so it comes out
			// prefix-qualified rather than unqualified. It must precede any child output while the
			// start tag is open.
			serializer.attribute("http://schemas.openxmlformats.org/officeDocument/2006/customXml", "itemID", castedElement.itemID.toString());
			Iterator<OfficeElement> members = castedElement.getMembers();
			while (members.hasNext())	
			{
				OfficeElement anyElement = members.next();
				// Children are written in insertion order under their own tag names.
				anyElement.serialize(anyElement, serializer, anyElement.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/officeDocument/2006/customXml", tagName);
		}
		catch (Exception e)
		{
			System.err.println("CT_DatastoreItem");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	
	}
}
