/*
 * Holds a command behavior with type and cmd attributes and its child elements, and writes them as
 * one element. serialize writes the start tag in the presentationml namespace, both attributes,
 * each child under the tag name it reports, and then the end tag.
 */
package com.lanrobex.office.opc.pml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_TLCommandBehavior extends OfficeElement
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
	 * Only CT_TLCommonBehaviorData passes this test, and addMember never runs it, so callers must
	 * check before adding.
	 */
	public boolean canContain(OfficeElement o)
	{
		return CT_TLCommonBehaviorData.class.isInstance(o);
	}

	@Nullable
    public String type;
    
    @Nullable
    public String cmd;
    
	@Override
	public void serialize(OfficeElement element, XmlSerializer s, String tag) 
	{
		try
		{
			CT_TLCommandBehavior p = (CT_TLCommandBehavior)element;
			s.startTag("http://schemas.openxmlformats.org/presentationml/2006/main", tag);
			Iterator<OfficeElement> it;

			// type and cmd are written without a null check, so both must be assigned before
			// serialize runs.
			s.attribute("", "type", p.type.toString());
			s.attribute("", "cmd", p.cmd.toString());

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
			// A failure is printed with the class name and is not rethrown, so the caller returns
			// normally.
			System.err.println("CT_TLCommandBehavior");
			System.err.println(e);
		}
	}
}
