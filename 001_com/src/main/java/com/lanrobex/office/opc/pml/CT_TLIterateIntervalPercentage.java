/*
 * Holds an iteration interval given as a percentage in the single val attribute and writes it as
 * one presentationml element. serialize writes val, then any children under their own tag names.
 */
package com.lanrobex.office.opc.pml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_TLIterateIntervalPercentage extends OfficeElement
{
	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers()
	{
		return members.iterator();
	}

	public void addMember(OfficeElement member)
	{
		members.add(member);
	}

	/**
	 * Every element is rejected; getClass only makes a null argument throw NullPointerException.
	 */
	public boolean canContain(OfficeElement o)
	{
		o.getClass();
		return false;
	}
	
    @Nonnull
    public String val;
    
	@Override
	public void serialize(OfficeElement element, XmlSerializer s, String tag) 
	{
		try
		{
			CT_TLIterateIntervalPercentage p = (CT_TLIterateIntervalPercentage)element;
			s.startTag("http://schemas.openxmlformats.org/presentationml/2006/main", tag);
			Iterator<OfficeElement> it;

			// val has no initial value, so it must be set before serializing; errors are printed
			// and not rethrown.
			s.attribute("", "val", p.val.toString());
			
			it = p.getMembers();
			while(it.hasNext())
			{
				OfficeElement child = it.next();
				child.serialize(child, s, child.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/presentationml/2006/main", tag);
		}
		catch(Exception e)
		{
			System.err.println("CT_TLIterateIntervalPercentage");
			System.err.println(e);
		}
	}
}
