/*
 * Models a placeholder element that carries no attributes and only CT_String children. serialize
 * opens the tag, writes each member under the member's own tag name, and closes it.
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
public class CT_Placeholder extends OfficeElement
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
		// Subclasses of CT_String also pass. A null argument throws NullPointerException at
		// getClass.
		return CT_String.class.isAssignableFrom(c);
	}

	@Override
	public void serialize(OfficeElement e, XmlSerializer xmlSerializer, String tag)
	{
		try
		{
			CT_Placeholder saveObj = (CT_Placeholder) e;
	
			xmlSerializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tag);
	
			for (Iterator<OfficeElement> iter = saveObj.getMembers(); iter
					.hasNext();)
			{
				OfficeElement oe = iter.next();
				// Each child writes itself and picks its own tag, so child order here is insertion
				// order.
				oe.serialize(oe, xmlSerializer,
						oe.getTagName());
			}
	
			xmlSerializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tag);
		}
		catch (java.lang.Exception excp)
		{
			// Failures go to standard error and are not propagated to the caller.
			System.err.println("CT_Placeholder");
			System.err.println(excp);
		}
	}

}
