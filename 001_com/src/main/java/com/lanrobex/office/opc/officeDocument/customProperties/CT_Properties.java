/*
 * Writes a custom-properties container element that holds an ordered list of child elements,
 * normally CT_Property. acceptsProperty lets callers test a candidate, and addMember stores it.
 * serialize writes the start tag, then each child under its own tag name, then the end tag.
 */
package com.lanrobex.office.opc.officeDocument.customProperties;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe()
public class CT_Properties extends OfficeElement
{
	private static final long serialVersionUID = -1L;

	/**
	 * Insertion order here is the order the children are written in; addMember does no type check.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public CT_Properties()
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

	public boolean acceptsProperty(OfficeElement property)
	{
		// Only CT_Property instances or subclasses pass, and null fails.
		return CT_Property.class.isInstance(property);
	}

	@Override
	public void serialize(OfficeElement theElement, XmlSerializer serializer, String tagName)
	{
		// Any exception is printed to standard error and passed on to the caller as an unchecked exception.
		try
		{
			// Casting theElement rather than using this means a wrong type fails here with
			// ClassCastException.
			CT_Properties castedElement = (CT_Properties) theElement;
			serializer.startTag("http://schemas.openxmlformats.org/officeDocument/2006/custom-properties", tagName);
			Iterator<OfficeElement> members = castedElement.getMembers();
			while (members.hasNext())	
			{
				OfficeElement anyElement = members.next();
				// Each child picks its own tag through getTagName, so this container never names
				// its children.
				anyElement.serialize(anyElement, serializer, anyElement.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/officeDocument/2006/custom-properties", tagName);
		}
		catch (Exception e)
		{
			System.err.println("CT_Properties");
			System.err.println(e);
			throw new RuntimeException(e);
  
		}
	
	}
}
