/*
 * Parses the attributes of a tracked numbering change element (id, author, optional date and
 * optional original) into public fields, and rejects any child element.
 */
package com.lanrobex.office.powerpoint;

import java.math.BigInteger;
import java.util.Date;

import org.xml.sax.Attributes;

public class TrackChangeNumbering extends ElementHandler
{

	public BigInteger id;

	public String author;

	public Date date;

	public String original;

	public void parseAttributes(Attributes attributes)
	{
		String temp;

		// id is required: if it is absent, Long.parseLong(null) throws NumberFormatException.
		this.id = BigInteger.valueOf(Long.parseLong(attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
				"id")));

		temp = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "author");
		// author must be present, because new String(null) throws NullPointerException.
		this.author = new String(temp);

		temp = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "date");
		if (temp != null)
		{
			// Date parsing is delegated to DateTimeTypeElement; optional attributes that are
			// absent stay null.
			this.date = DateTimeTypeElement.parseDate(temp);
		}

		temp = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "original");
		if (temp != null)
		{
			this.original = new String(temp);
		}

	}

	public ElementHandler createChild(String qname)
	{
		throw new RuntimeException("Element 'CT_TrackChangeNumbering' sholdn't"
				+ " have child element '" + qname + "'!");
	}

}
