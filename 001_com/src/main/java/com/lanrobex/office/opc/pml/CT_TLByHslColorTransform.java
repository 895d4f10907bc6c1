/*
 * Holds an HSL color change in fields h, s and l and writes it as one presentationml element.
 * serialize opens the tag, writes those three attributes, lets each child write itself under its
 * own tag name, then closes the tag.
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
public class CT_TLByHslColorTransform extends OfficeElement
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
	 * Every element is rejected, so no child type is accepted; getClass only makes a null argument
	 * throw NullPointerException before false is returned.
	 */
	public boolean canContain(OfficeElement o)
	{
		o.getClass();
		return false;
	}

	@Nonnull
	public Integer h;

    @Nonnull
    public String s;
    
    @Nonnull
    public String l;
    
	@Override
	public void serialize(OfficeElement element, XmlSerializer s, String tag) 
	{
		try
		{
			CT_TLByHslColorTransform p = (CT_TLByHslColorTransform)element;
			s.startTag("http://schemas.openxmlformats.org/presentationml/2006/main", tag);
			Iterator<OfficeElement> it;

			// h, s and l are written without a null check, so all three must be set first;
			// attributes also have to come before any child output.
			s.attribute("", "h", p.h.toString());
			s.attribute("", "s", p.s.toString());
			s.attribute("", "l", p.l.toString());
			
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
			System.err.println("CT_TLByHslColorTransform");
			System.err.println(e);
		}
	}
}
