/*
 * Holds the common timing data of an animation time node and writes it as one presentationml
 * element. The data covers identification, preset, duration, repetition, speed, acceleration,
 * restart and fill rules, grouping and node type. Children can be condition lists, single
 * conditions, iteration data and time node lists. serialize casts its element argument, opens the
 * tag and writes the attributes in a fixed order. It then serializes the children in the order
 * they were added and closes the tag.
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
public class CT_TLCommonTimeNodeData extends OfficeElement
{
	private static final long serialVersionUID = -1L;

	/**
	 * LinkedList keeps insertion order, and serialize writes the children in that order.
	 */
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
	 * Accepts time condition lists, single time conditions, iterate data and time node lists;
	 * addMember never runs this check.
	 */
	public boolean canContain(OfficeElement o)
	{
		return CT_TLTimeConditionList.class.isInstance(o) 
				|| CT_TLTimeConditionList.class.isInstance(o) 
				|| CT_TLTimeCondition.class.isInstance(o) 
				|| CT_TLIterateData.class.isInstance(o) 
				|| CT_TimeNodeList.class.isInstance(o)
				|| CT_TimeNodeList.class.isInstance(o);
	}

    /**
     * Only repeatCount, spd, accel, decel and autoRev start with a value, and serialize always
     * writes them. Each of the other eighteen attributes is written only when its field is not
     * null.
     */
    @Nullable
    public Long id;
    
    @Nullable
    public Integer presetID;
    
    @Nullable
    public String presetClass;
    
    @Nullable
    public Integer presetSubtype;
    
    @Nullable
    public String dur;
    
    /**
     * repeatCount starts as the parse of "1000", spd as that of "100%", and accel and decel as
     * that of "0%". Because serialize writes these without a null check, setting one to null makes
     * serialization fail.
     */
    @Nullable
    public String repeatCount = ITypeFormatter.STRING.parse("1000");
    
    @Nullable
    public String repeatDur;
    
    @Nullable
    public String spd = ITypeFormatter.STRING.parse("100%");
    
    @Nullable
    public String accel = ITypeFormatter.STRING.parse("0%");
    
    @Nullable
    public String decel = ITypeFormatter.STRING.parse("0%");
    
    @Nullable
    public Boolean autoRev = ITypeFormatter.BOOLEAN.parse("false");
    
    @Nullable
    public String restart;
    
    @Nullable
    public String fill;
    
    @Nullable
    public String syncBehavior;
    
    @Nullable
    public String tmFilter;
    
    @Nullable
    public String evtFilter;
    
    @Nullable
    public Boolean display;
    
    @Nullable
    public String masterRel;
    
    @Nullable
    public Integer bldLvl;
    
    
    @Nullable
    public Long grpId;
    
    @Nullable
    public Boolean afterEffect;
    
    @Nullable
    public String nodeType;
    
    @Nullable
    public Boolean nodePh;
    
	@Override
	public void serialize(OfficeElement element, XmlSerializer s, String tag) 
	{
		try
		{
			// An element argument of another class throws ClassCastException here, and the catch
			// below rethrows it wrapped.
			CT_TLCommonTimeNodeData p = (CT_TLCommonTimeNodeData)element;
			s.startTag("http://schemas.openxmlformats.org/presentationml/2006/main", tag);
			Iterator<OfficeElement> it;

			// Attributes without a default are omitted while their field is null.
			if (p.id != null) s.attribute("", "id", p.id.toString());
			if (p.presetID != null) s.attribute("", "presetID", p.presetID.toString());
			if (p.presetClass != null) s.attribute("", "presetClass", p.presetClass.toString());
			if (p.presetSubtype != null) s.attribute("", "presetSubtype", p.presetSubtype.toString());
			
			if (p.dur != null) s.attribute("", "dur", p.dur.toString());
			// Example: a fresh object with only id set to 5 produces id="5" followed by
			// repeatCount, spd, accel, decel and autoRev, since these five have no null check.
			s.attribute("", "repeatCount", p.repeatCount.toString());
			if (p.repeatDur != null) s.attribute("", "repeatDur", p.repeatDur.toString());
			s.attribute("", "spd", p.spd.toString());
			s.attribute("", "accel", p.accel.toString());
			s.attribute("", "decel", p.decel.toString());

			// autoRev is a Boolean, so toString writes "true" or "false".
			s.attribute("", "autoRev", p.autoRev.toString());
			if (p.restart != null) s.attribute("", "restart", p.restart.toString());
			if (p.fill != null) s.attribute("", "fill", p.fill.toString());
			if (p.syncBehavior != null) s.attribute("", "syncBehavior", p.syncBehavior.toString());
			if (p.tmFilter != null) s.attribute("", "tmFilter", p.tmFilter.toString());
			if (p.evtFilter != null) s.attribute("", "evtFilter", p.evtFilter.toString());
			
			// display, afterEffect and nodePh are Booleans and bldLvl is an Integer; toString
			// turns them into attribute text such as "false" or "3".
			if (p.display != null) s.attribute("", "display", p.display.toString());
			if (p.masterRel != null) s.attribute("", "masterRel", p.masterRel.toString());
			if (p.bldLvl != null) s.attribute("", "bldLvl", p.bldLvl.toString());
			

			if (p.grpId != null) s.attribute("", "grpId", p.grpId.toString());
			if (p.afterEffect != null) s.attribute("", "afterEffect", p.afterEffect.toString());
			if (p.nodeType != null) s.attribute("", "nodeType", p.nodeType.toString());
			if (p.nodePh != null) s.attribute("", "nodePh", p.nodePh.toString());
			
			// Children go out only after every attribute, because the serializer accepts
			// attributes only directly after startTag.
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
			// Failures are reported on standard error and passed on to the caller.
			System.err.println("CT_TLCommonTimeNodeData");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}
}
