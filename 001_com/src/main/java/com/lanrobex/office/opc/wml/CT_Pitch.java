/*
 * Holds the single required val attribute of a pitch element and writes it as a namespaced tag.
 * Members, if any were added, follow val in insertion order, although canContain accepts no child
 * type.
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
public class CT_Pitch extends OfficeElement
{

	private static final long serialVersionUID = -1;

	@Nonnull
	public String val; // string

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
			CT_Pitch saveObj = (CT_Pitch) e;
	
			xmlSerializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tag);
	
			// Under the XmlPull contract, attributes must come after startTag and before any child
			// tag. A null val throws NullPointerException, which the catch prints without closing
			// the tag.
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
			// Errors are reported on standard error only, and the caller gets no exception.
			System.err.println("CT_Pitch");
			System.err.println(excp);
		}
	}

}
