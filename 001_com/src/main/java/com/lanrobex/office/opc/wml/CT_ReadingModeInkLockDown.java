/*
 * Holds the four required attributes of a reading-mode ink lock-down element and writes them as a
 * namespaced tag. Any members appended through addMember follow the attributes, though canContain
 * rejects all children. Unlike the swallowing siblings, a failure here reaches the caller as a
 * RuntimeException.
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
public class CT_ReadingModeInkLockDown extends OfficeElement
{

	private static final long serialVersionUID = -1;

	@Nonnull
	public String actualPg; // string

	/**
	 * w and h are BigIntegers written in decimal, so a w of 600 appears as "600".
	 */
	@Nonnull
	public BigInteger w;

	@Nonnull
	public BigInteger h;

	/**
	 * Stored as a string and written unchanged.
	 */
	@Nonnull
	public String fontSz; // string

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
			CT_ReadingModeInkLockDown saveObj = (CT_ReadingModeInkLockDown) e;
	
			xmlSerializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tag);
	
			// Attributes are written in field order after startTag. All four must be non-null,
			// since toString on null throws and the catch prints and rethrows it.
			xmlSerializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "actualPg",
					saveObj.actualPg.toString());
			xmlSerializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w",
					saveObj.w.toString());
			xmlSerializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "h",
					saveObj.h.toString());
			xmlSerializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "fontSz",
					saveObj.fontSz.toString());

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
			System.err.println("CT_ReadingModeInkLockDown");
			System.err.println(excp);
			// The override declares no checked exceptions, so wrapping in RuntimeException is what
			// carries an IOException from the serializer to the caller.
			throw new RuntimeException(excp);
		}
	}

}
