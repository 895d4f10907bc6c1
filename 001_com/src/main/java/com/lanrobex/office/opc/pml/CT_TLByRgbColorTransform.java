/*
 * Holds an RGB color change in fields r, g and b and writes it as one presentationml element.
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
public class CT_TLByRgbColorTransform extends OfficeElement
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
	public String r;
	
    @Nonnull
    public String g;
    
    @Nonnull
    public String b;
    
	@Override
	public void serialize(OfficeElement element, XmlSerializer s, String tag) 
	{
		try
		{
			CT_TLByRgbColorTransform p = (CT_TLByRgbColorTransform)element;
			s.startTag("http://schemas.openxmlformats.org/presentationml/2006/main", tag);
			Iterator<OfficeElement> it;

			// r, g and b are written without a null check, so all three must be set first;
			// attributes also have to come before any child output.
			s.attribute("", "r", p.r.toString());
			s.attribute("", "g", p.g.toString());
			s.attribute("", "b", p.b.toString());
			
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
			System.err.println("CT_TLByRgbColorTransform");
			System.err.println(e);
		}
	}
}
