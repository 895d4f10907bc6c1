package com.lanrobex.office.opc.pml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Holds the color transform of an animate-by step. Children are written in insertion order inside
 * one element of the presentationml main namespace.
 */
@NotThreadSafe
public class CT_TLByAnimateColorTransform extends OfficeElement
{
	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers()
	{
		return members.iterator();
	}

	/**
	 * Appends without consulting canContain, so callers filter first. Duplicates are kept and
	 * written twice.
	 */
	public void addMember(OfficeElement member)
	{
		members.add(member);
	}

	/**
	 * The CT_TLByAnimateColorTransform choices are:
	 * <ul>
	 * <li>{@link CT_TLByRgbColorTransform}</li>
	 * <li>{@link CT_TLByHslColorTransform}</li>
	 * </ul>
	 */
	public boolean canContain(OfficeElement o)
	{
		// isInstance returns false for null, so a null argument is rejected here rather than
		// throwing.
		return CT_TLByRgbColorTransform.class.isInstance(o) || CT_TLByHslColorTransform.class.isInstance(o);
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer s, String tag) 
	{
		try
		{
			// Writes the element argument, not this. Callers pass the element itself, as the child
			// loop below does, and any other class fails this cast.
			CT_TLByAnimateColorTransform p = (CT_TLByAnimateColorTransform)element;
			s.startTag("http://schemas.openxmlformats.org/presentationml/2006/main", tag);
			Iterator<OfficeElement> it;
			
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
			System.err.println("CT_TLByAnimateColorTransform");
			System.err.println(e);
		}
	}
}
