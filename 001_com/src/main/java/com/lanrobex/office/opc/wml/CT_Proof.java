/*
 * Holds the optional spelling and grammar state attributes of a proofing element and writes them
 * as a namespaced tag. When both fields are null, the tag is written with no attributes.
 * canContain refuses every child, while addMember does not consult it.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Proof extends OfficeElement
{

	private static final long serialVersionUID = -1;

	/**
	 * Nullable, and written only when set, as is spelling.
	 */
	@Nullable
	public String grammar; // string

	@Nullable
	public String spelling; // string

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
			CT_Proof saveObj = (CT_Proof) e;
	
			xmlSerializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tag);
	
			// spelling is written before grammar. An attribute that is not set is omitted.
			if (saveObj.spelling != null)
				xmlSerializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "spelling",
						saveObj.spelling.toString());
			if (saveObj.grammar != null)
				xmlSerializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "grammar",
						saveObj.grammar.toString());

			// Runs after both attributes, since XmlPull forbids attributes once a child tag has
			// started.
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
			// The exception is printed and swallowed, so a cast failure from a wrong e also ends
			// silently here.
			System.err.println("CT_Proof");
			System.err.println(excp);
		}
	}

}
