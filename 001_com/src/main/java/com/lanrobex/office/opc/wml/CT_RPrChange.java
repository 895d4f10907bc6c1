/*
 * Records a run-property change, with a required revision id and author, an optional date, and a
 * CT_RPrOriginal child holding the earlier properties. serialize writes id, author and then the
 * date when it is set, after which it writes the members and closes the tag.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.math.BigInteger;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_RPrChange extends OfficeElement
{

	private static final long serialVersionUID = -1;

	/**
	 * BigInteger written in decimal, so an id of 7 becomes "7". Both it and author must be
	 * non-null before serialize.
	 */
	@Nonnull
	public BigInteger id;

	@Nonnull
	public String author; // string

	@Nullable
	public Date date;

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
		final Class<? extends OfficeElement> c = e.getClass();
		// Only CT_RPrOriginal or a subclass passes, and addMember does not check this.
		return CT_RPrOriginal.class.isAssignableFrom(c);
	}

	@Override
	public void serialize(OfficeElement e, XmlSerializer xmlSerializer, String tag)
	{
		try
		{
			CT_RPrChange saveObj = (CT_RPrChange) e;
	
			xmlSerializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tag);
	
			// id and author are unconditional, so a null in either throws NullPointerException,
			// which the catch prints, leaving the tag open.
			xmlSerializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id",
					saveObj.id.toString());
			xmlSerializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "author",
					saveObj.author.toString());
			// The optional date is written as an ISO 8601 date-time in UTC.
			if (saveObj.date != null)
				xmlSerializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "date",
						formatDateTime(saveObj.date));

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
			// Printed and swallowed, so the caller cannot tell that serialization failed.
			System.err.println("CT_RPrChange");
			System.err.println(excp);
		}
	}

}
