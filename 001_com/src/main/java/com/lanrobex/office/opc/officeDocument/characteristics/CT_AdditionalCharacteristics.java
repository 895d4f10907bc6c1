/*
 * Writes an element in the characteristics namespace that wraps an ordered list of child elements.
 * Callers fill it with addMember and may test candidates with acceptsCharacteristic first.
 * serialize then writes the start tag, each child under that child's own tag name, and the end
 * tag.
 */
package com.lanrobex.office.opc.officeDocument.characteristics;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe()
public class CT_AdditionalCharacteristics extends OfficeElement
{
	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public CT_AdditionalCharacteristics()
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

	public boolean acceptsCharacteristic(OfficeElement characteristic)
	{
		// True for CT_Characteristic and its subclasses; a null argument gives false.
		return CT_Characteristic.class.isInstance(characteristic);
	}

	@Override
	public void serialize(OfficeElement theElement, XmlSerializer serializer, String tagName)
	{
		try
		{
			// The element written is the argument, not this; any other type throws
			// ClassCastException, which the catch below takes.
			CT_AdditionalCharacteristics castedElement = (CT_AdditionalCharacteristics) theElement;
			serializer.startTag("http://schemas.openxmlformats.org/officeDocument/2006/characteristics", tagName);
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
			// The error is printed and not rethrown, so the call returns normally with the output
			// possibly incomplete.
			System.err.println("CT_AdditionalCharacteristics");
			System.err.println(e);
  
		}
	
	}
}
