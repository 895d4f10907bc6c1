/*
 * Holds how an animation iterates over its target, with a type, a backwards flag and a child
 * interval given either as a time or as a percentage. serialize writes both attributes, then each
 * child under its own tag name, inside one presentationml element.
 */
package com.lanrobex.office.opc.pml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_TLIterateData extends OfficeElement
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

	public boolean canContain(OfficeElement o)
	{
		// Accepts an interval time or an interval percentage child; addMember adds elements
		// without running this check.
		return CT_TLIterateIntervalTime.class.isInstance(o) || CT_TLIterateIntervalPercentage.class.isInstance(o);
	}
	
    /**
     * type starts with the parse of "el" and backwards with that of "false"; serialize writes both
     * without a null check.
     */
    @Nullable
    public String type = ITypeFormatter.STRING.parse("el");
    
    @Nullable
    public Boolean backwards = ITypeFormatter.BOOLEAN.parse("false");

	@Override
	public void serialize(OfficeElement element, XmlSerializer s, String tag) 
	{
		try
		{
			CT_TLIterateData p = (CT_TLIterateData)element;
			s.startTag("http://schemas.openxmlformats.org/presentationml/2006/main", tag);
			Iterator<OfficeElement> it;

			s.attribute("", "type", p.type.toString());
			s.attribute("", "backwards", p.backwards.toString());
			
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
			// Errors are printed and swallowed, so the caller gets no exception.
			System.err.println("CT_TLIterateData");
			System.err.println(e);
		}
	}
}
