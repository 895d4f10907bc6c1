/*
 * Holds the required type attribute of a proofing-error marker and writes it as a namespaced tag.
 * Members added through addMember are written after it, even though canContain accepts none.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_ProofErr extends OfficeElement
{

	private static final long serialVersionUID = -1;

	/**
	 * Must be non-null before serialize, or toString throws inside the try.
	 */
	@Nonnull
	public String type; // string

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
			CT_ProofErr saveObj = (CT_ProofErr) e;
	
			xmlSerializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tag);
	
			// Placed directly after startTag because XmlPull accepts attributes only before
			// content.
			xmlSerializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "type",
					saveObj.type.toString());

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
			// Errors are printed to standard error and not rethrown.
			System.err.println("CT_ProofErr");
			System.err.println(excp);
		}
	}

}
