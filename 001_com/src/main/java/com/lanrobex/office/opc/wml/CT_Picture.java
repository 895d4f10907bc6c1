/*
 * Models a picture container element whose allowed children are relationship and control elements.
 * serialize writes a namespaced tag with no attributes and then each member in insertion order,
 * each under its own getTagName.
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
public class CT_Picture extends OfficeElement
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
		// isAssignableFrom also accepts subclasses of CT_Rel or CT_Control, and a null argument
		// throws NullPointerException at getClass.
		return CT_Rel.class.isAssignableFrom(c) || CT_Control.class.isAssignableFrom(c);
	}

	@Override
	public void serialize(OfficeElement e, XmlSerializer xmlSerializer, String tag)
	{
		try
		{
			CT_Picture saveObj = (CT_Picture) e;
	
			xmlSerializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tag);
	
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
			System.err.println("CT_Picture");
			System.err.println(excp);
			// serialize declares no checked exceptions, so wrapping in RuntimeException is what
			// lets a serializer failure reach the caller after it is printed.
			throw new RuntimeException(excp);
		}
	}

}
