/*
 * Writes one custom property element. Its required fmtid and pid attributes and optional name and
 * linkTarget attributes come from public fields, and its value elements come from an ordered
 * member list. acceptsPropertyValue tests whether a candidate belongs to one of the allowed value
 * types, and addMember stores it without that test. serialize writes the start tag, the
 * attributes, each member under its own tag name and the end tag, in that order. The attributes
 * must all be written before the first member.
 */
package com.lanrobex.office.opc.officeDocument.customProperties;


import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.officeDocument.docPropsVTypes.CT_Array;
import com.lanrobex.office.opc.officeDocument.docPropsVTypes.CT_Empty;
import com.lanrobex.office.opc.officeDocument.docPropsVTypes.CT_Null;
import com.lanrobex.office.opc.officeDocument.docPropsVTypes.CT_Vector;
import com.lanrobex.office.opc.officeDocument.docPropsVTypes.CT_Vstream;
import com.lanrobex.office.opc.officeDocument.docPropsVTypes.ST_CyType;
import com.lanrobex.office.opc.officeDocument.docPropsVTypes.ST_ErrorType;
import com.lanrobex.office.opc.officeDocument.sharedTypes.ST_GuidType;
import com.lanrobex.office.opc.xsd.base64BinaryType;
import com.lanrobex.office.opc.xsd.booleanType;
import com.lanrobex.office.opc.xsd.byteType;
import com.lanrobex.office.opc.xsd.dateTimeType;
import com.lanrobex.office.opc.xsd.decimalType;
import com.lanrobex.office.opc.xsd.doubleType;
import com.lanrobex.office.opc.xsd.floatType;
import com.lanrobex.office.opc.xsd.intType;
import com.lanrobex.office.opc.xsd.longType;
import com.lanrobex.office.opc.xsd.shortType;
import com.lanrobex.office.opc.xsd.stringType;
import com.lanrobex.office.opc.xsd.unsignedByteType;
import com.lanrobex.office.opc.xsd.unsignedIntType;
import com.lanrobex.office.opc.xsd.unsignedLongType;
import com.lanrobex.office.opc.xsd.unsignedShortType;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe()
public class CT_Property extends OfficeElement
{
	private static final long serialVersionUID = -1L;

	/**
	 * Holds value elements in the order they are written; nothing limits how many are stored.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	/**
	 * Required; a null fmtid makes serialize throw NullPointerException, which its catch swallows.
	 */
	@Nonnull
	public String fmtid;
	
	/**
	 * Boxed, so it can be null; serialize writes its decimal text, e.g. 2 becomes "2", and a null
	 * throws NullPointerException.
	 */
	@Nonnull
	public Integer pid;

	/**
	 * Optional; left out of the output when null, as is linkTarget.
	 */
	@Nullable
	public String name;

	@Nullable
	public String linkTarget;

	public CT_Property()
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

	public boolean acceptsPropertyValue(OfficeElement propertyValue)
	{
		// The checks are short-circuit ORs, so the first matching type ends the test. A null
		// argument matches none of them, because isInstance(null) is false, and falls through to
		// false. Subclasses of any listed type also pass.
		if(
			CT_Vector.class.isInstance(propertyValue) ||
			CT_Array.class.isInstance(propertyValue) ||
			base64BinaryType.class.isInstance(propertyValue) ||
			base64BinaryType.class.isInstance(propertyValue) ||
			CT_Empty.class.isInstance(propertyValue) ||
			CT_Null.class.isInstance(propertyValue) ||
			byteType.class.isInstance(propertyValue) ||
			shortType.class.isInstance(propertyValue) ||
			intType.class.isInstance(propertyValue) ||
			longType.class.isInstance(propertyValue) ||
			intType.class.isInstance(propertyValue) ||
			unsignedByteType.class.isInstance(propertyValue) ||
			unsignedShortType.class.isInstance(propertyValue) ||
			unsignedIntType.class.isInstance(propertyValue) ||
			unsignedLongType.class.isInstance(propertyValue) ||
			unsignedIntType.class.isInstance(propertyValue) ||
			floatType.class.isInstance(propertyValue) ||
			doubleType.class.isInstance(propertyValue) ||
			decimalType.class.isInstance(propertyValue) ||
			stringType.class.isInstance(propertyValue) ||
			stringType.class.isInstance(propertyValue) ||
			stringType.class.isInstance(propertyValue) ||
			dateTimeType.class.isInstance(propertyValue) ||
			dateTimeType.class.isInstance(propertyValue) ||
			booleanType.class.isInstance(propertyValue) ||
			ST_CyType.class.isInstance(propertyValue) ||
			ST_ErrorType.class.isInstance(propertyValue) ||
			base64BinaryType.class.isInstance(propertyValue) ||
			base64BinaryType.class.isInstance(propertyValue) ||
			base64BinaryType.class.isInstance(propertyValue) ||
			base64BinaryType.class.isInstance(propertyValue) ||
			CT_Vstream.class.isInstance(propertyValue) ||
			ST_GuidType.class.isInstance(propertyValue)
		)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	@Override
	public void serialize(OfficeElement theElement, XmlSerializer serializer, String tagName)
	{
		try
		{
			// Casting theElement means serialize can write a different CT_Property than this; a
			// non-CT_Property throws ClassCastException, which the catch takes.
			CT_Property castedElement = (CT_Property) theElement;
			serializer.startTag("http://schemas.openxmlformats.org/officeDocument/2006/custom-properties", tagName);
			// fmtid and pid are written before the optional attributes and before any member,
			// because attributes are allowed only while the start tag is open.
			serializer.attribute("", "fmtid", castedElement.fmtid.toString());
			serializer.attribute("", "pid", castedElement.pid.toString());
			if (castedElement.name != null)
			{
				serializer.attribute("", "name", castedElement.name.toString());
			}
			if (castedElement.linkTarget != null)
			{
				serializer.attribute("", "linkTarget", castedElement.linkTarget.toString());
			}
			Iterator<OfficeElement> members = castedElement.getMembers();
			while (members.hasNext())	
			{
				OfficeElement anyElement = members.next();
				// Each member writes itself under its own tag name, so nesting depth follows the
				// member tree.
				anyElement.serialize(anyElement, serializer, anyElement.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/officeDocument/2006/custom-properties", tagName);
		}
		catch (Exception e)
		{
			// Errors are only printed; the caller sees a normal return even when the output
			// stopped partway.
			System.err.println("CT_Property");
			System.err.println(e);
  
		}
	
	}
}
