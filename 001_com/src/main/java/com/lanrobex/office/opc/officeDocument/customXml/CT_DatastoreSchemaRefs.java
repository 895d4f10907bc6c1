/*
 * Writes the customXml container element for schema references, holding an ordered list of
 * children, normally CT_DatastoreSchemaRef. acceptsDatastoreSchemaRef lets callers test a
 * candidate before addMember stores it. serialize writes the start tag, each child under its own
 * tag name and the end tag, with no attributes.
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
public class CT_DatastoreSchemaRefs extends OfficeElement
{
	private static final long serialVersionUID = -1L;

	/**
	 * The order of this list is the output order; addMember performs no type check.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public CT_DatastoreSchemaRefs()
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

	public boolean acceptsDatastoreSchemaRef(OfficeElement datastoreSchemaRef)
	{
		// CT_DatastoreSchemaRef and its subclasses pass, and null fails.
		return CT_DatastoreSchemaRef.class.isInstance(datastoreSchemaRef);
	}

	@Override
	public void serialize(OfficeElement theElement, XmlSerializer serializer, String tagName)
	{
		try
		{
			// The cast applies to the argument, so a wrong type throws ClassCastException inside
			// the try.
			CT_DatastoreSchemaRefs castedElement = (CT_DatastoreSchemaRefs) theElement;
			serializer.startTag("http://schemas.openxmlformats.org/officeDocument/2006/customXml", tagName);
			Iterator<OfficeElement> members = castedElement.getMembers();
			while (members.hasNext())	
			{
				OfficeElement anyElement = members.next();
				anyElement.serialize(anyElement, serializer, anyElement.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/officeDocument/2006/customXml", tagName);
		}
		catch (Exception e)
		{
			// Unlike CT_DatastoreSchemaRef, failures here are printed and swallowed, not rethrown.
			System.err.println("CT_DatastoreSchemaRefs");
			System.err.println(e);
  
		}
	
	}
}
