/*
 * Holds one permission-start element of the WordprocessingML main namespace and writes it through
 * an XmlPull serializer. Callers fill the public fields, then call serialize, which opens the tag,
 * writes id and each non-null optional attribute, emits any stored members, and closes the tag.
 * canContain rejects every child type, but addMember appends whatever it is given.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.math.BigInteger;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_PermStart extends OfficeElement
{

	private static final long serialVersionUID = -1;

	@Nullable
	public String displacedByCustomXml; // string

	@Nonnull
	public String id; // string

	@Nullable
	public String edGrp; // string

	@Nullable
	public BigInteger colFirst;

	@Nullable
	public BigInteger colLast;

	@Nullable
	public String ed; // string

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	/**
	 * Iterates the live list, so remove through the iterator changes this element, and adding
	 * members mid-iteration fails with ConcurrentModificationException.
	 */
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
			CT_PermStart saveObj = (CT_PermStart) e;
	
			xmlSerializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tag);
	
			// The required id must be non-null: toString on null throws, the catch prints it, and
			// the start tag stays open. Optional fields are written only when set.
			xmlSerializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id",
					saveObj.id.toString());
			// Optional attributes follow id in the order displacedByCustomXml, edGrp, ed,
			// colFirst, colLast, which is not the declaration order.
			if (saveObj.displacedByCustomXml != null)
				xmlSerializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"displacedByCustomXml",
						saveObj.displacedByCustomXml.toString());
			if (saveObj.edGrp != null)
				xmlSerializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "edGrp",
						saveObj.edGrp.toString());
			if (saveObj.ed != null)
				xmlSerializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "ed",
						saveObj.ed.toString());
			// BigInteger.toString gives plain decimal, so a colFirst of 2 is written as "2".
			if (saveObj.colFirst != null)
				xmlSerializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "colFirst",
						saveObj.colFirst.toString());
			if (saveObj.colLast != null)
				xmlSerializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "colLast",
						saveObj.colLast.toString());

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
			// The error is printed to standard error and not rethrown, so the caller returns
			// normally with a partly written element.
			System.err.println("CT_PermStart");
			System.err.println(excp);
		}
	}

}
