/*
 * Describes one recipient record, with no attributes and with children of CT_OnOff,
 * CT_DecimalNumber or CT_Base64Binary. CT_Recipients holds these records, and serialize writes the
 * members between the tags in insertion order.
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
public class CT_RecipientData extends OfficeElement
{

	private static final long serialVersionUID = -1;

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
		// Each test also accepts subclasses, and the first match ends the check. A null argument
		// throws NullPointerException at getClass.
		return CT_OnOff.class.isAssignableFrom(c) || CT_DecimalNumber.class.isAssignableFrom(c) || CT_Base64Binary.class.isAssignableFrom(c);
	}

	@Override
	public void serialize(OfficeElement e, XmlSerializer xmlSerializer, String tag)
	{
		try
		{
			CT_RecipientData saveObj = (CT_RecipientData) e;
	
			xmlSerializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tag);
	
			for (Iterator<OfficeElement> iter = saveObj.getMembers(); iter
					.hasNext();)
			{
				OfficeElement oe = iter.next();
				// The child supplies its own tag name, so this class does not need to know how its
				// children are named.
				oe.serialize(oe, xmlSerializer,
						oe.getTagName());
			}
	
			xmlSerializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tag);
		}
		catch (java.lang.Exception excp)
		{
			// Errors are printed to standard error and not rethrown.
			System.err.println("CT_RecipientData");
			System.err.println(excp);
		}
	}

}
