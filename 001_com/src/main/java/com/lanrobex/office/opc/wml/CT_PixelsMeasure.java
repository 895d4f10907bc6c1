/*
 * Stores a required pixel measure as a BigInteger and writes it as the val attribute of a
 * namespaced tag. canContain rejects all children, while addMember still appends, and serialize
 * writes any appended members after the attribute.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.math.BigInteger;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_PixelsMeasure extends OfficeElement
{

	private static final long serialVersionUID = -1;

	/**
	 * Must be set before serialize. The value is written as BigInteger.toString, so 96 becomes
	 * "96".
	 */
	@Nonnull
	public BigInteger val;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers()
	{
		return members.iterator();
	}

	public void addMember(OfficeElement e)
	{
		members.add(e);
	}

	public boolean canContain(OfficeElement e)
	{
		// no child elements allowed; fails on null
		e.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement e, XmlSerializer xmlSerializer, String tag)
	{
		try
		{
			CT_PixelsMeasure saveObj = (CT_PixelsMeasure) e;
	
			xmlSerializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tag);
	
			// Written before the member loop because XmlPull accepts attributes only while the
			// start tag is still open.
			xmlSerializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val",
					saveObj.val.toString());

			for (Iterator<OfficeElement> iter = saveObj.getMembers(); iter
					.hasNext();)
			{
				OfficeElement oe = iter.next();
				oe.serialize(oe, xmlSerializer,
						oe.getTagName());
			}
	
			xmlSerializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tag);
		}
		catch (java.lang.Exception excp)
		{
			// The error is printed but swallowed, so output may end with an unclosed tag.
			System.err.println("CT_PixelsMeasure");
			System.err.println(excp);
		}
	}

}
