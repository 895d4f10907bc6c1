/*
 * Holds the behavior data shared by animation behaviors: eight optional string attributes, plus
 * children that carry timing, a target and a list of attribute names. serialize casts its element
 * argument and opens the presentationml tag. It then writes each assigned attribute, serializes
 * the children in insertion order under their own tag names and closes the tag.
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
public class CT_TLCommonBehaviorData extends OfficeElement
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
	 * Accepts common time node data, a time target element or a behavior attribute name list;
	 * addMember never runs this check, so callers must test first.
	 */
	public boolean canContain(OfficeElement o)
	{
		return CT_TLCommonTimeNodeData.class.isInstance(o) || CT_TLTimeTargetElement.class.isInstance(o) || CT_TLBehaviorAttributeNameList.class.isInstance(o);
	}

    /**
     * None of these eight attributes has a default, and serialize writes only those that are
     * assigned.
     */
    @Nullable
    public String additive;
    
    @Nullable
    public String accumulate;
    
    @Nullable
    public String xfrmType;
    
    @Nullable
    public String from;
    
    @Nullable
    public String to;
    
    @Nullable
    public String by;
    
    @Nullable
    public String rctx;
    
    @Nullable
    public String override;
    
	@Override
	public void serialize(OfficeElement element, XmlSerializer s, String tag) 
	{
		try
		{
			CT_TLCommonBehaviorData p = (CT_TLCommonBehaviorData)element;
			s.startTag("http://schemas.openxmlformats.org/presentationml/2006/main", tag);
			Iterator<OfficeElement> it;

			// Example: with only to set to "1", the element carries just to="1". These calls must
			// stay before the child loop, because the serializer accepts attributes only directly
			// after startTag.
			if (p.additive != null) s.attribute("", "additive", p.additive.toString());
			if (p.accumulate != null) s.attribute("", "accumulate", p.accumulate.toString());
			if (p.xfrmType != null) s.attribute("", "xfrmType", p.xfrmType.toString());
			if (p.from != null) s.attribute("", "from", p.from.toString());
			if (p.to != null) s.attribute("", "to", p.to.toString());
			if (p.by != null) s.attribute("", "by", p.by.toString());
			if (p.rctx != null) s.attribute("", "rctx", p.rctx.toString());
			if (p.override != null) s.attribute("", "override", p.override.toString());
			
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
			// Errors are reported to standard error and swallowed, so the caller sees no
			// exception.
			System.err.println("CT_TLCommonBehaviorData");
			System.err.println(e);
		}
	}
}
