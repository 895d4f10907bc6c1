/*
 * Models paragraph properties. Children added through addMember are written in insertion order
 * between WordprocessingML start and end tags, with no attributes, and each child supplies its own
 * tag through getTagName. acceptsChild lists the property types this element can hold, but
 * addMember does not call it.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_PPr extends OfficeElement
{

	private static final long serialVersionUID = -1L;
	/**
	 * The order here is the output order, so children must be added in the sequence the written
	 * XML should carry.
	 */
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers()
	{
		return members.iterator();
	}

	public void addMember(OfficeElement e)
	{ 
		members.add(e);
	}

	/**
	 * Accepts style strings, on/off flags, frame, numbering, border, shading, tab, spacing,
	 * indent, justification, text direction and alignment, textbox wrap, decimal numbers,
	 * conditional formatting, run properties, section properties and property-change elements.
	 */
	public boolean acceptsChild(OfficeElement fc)
	{
		// A null fc matches no type and is rejected.
		if (CT_String.class.isInstance(fc) || 
				CT_OnOff.class.isInstance(fc) || 
				CT_OnOff.class.isInstance(fc) || 
				CT_OnOff.class.isInstance(fc) || 
				CT_FramePr.class.isInstance(fc) || 
				CT_OnOff.class.isInstance(fc) || 
				CT_NumPr.class.isInstance(fc) || 
				CT_OnOff.class.isInstance(fc) || 
				CT_PBdr.class.isInstance(fc) || 
				CT_Shd.class.isInstance(fc) || 
				CT_Tabs.class.isInstance(fc) || 
				CT_OnOff.class.isInstance(fc) || 
				CT_OnOff.class.isInstance(fc) || 
				CT_OnOff.class.isInstance(fc) || 
				CT_OnOff.class.isInstance(fc) || 
				CT_OnOff.class.isInstance(fc) || 
				CT_OnOff.class.isInstance(fc) || 
				CT_OnOff.class.isInstance(fc) || 
				CT_OnOff.class.isInstance(fc) || 
				CT_OnOff.class.isInstance(fc) || 
				CT_OnOff.class.isInstance(fc) || 
				CT_Spacing.class.isInstance(fc) || 
				CT_Ind.class.isInstance(fc) || 
				CT_OnOff.class.isInstance(fc) || 
				CT_OnOff.class.isInstance(fc) || 
				CT_OnOff.class.isInstance(fc) || 
				CT_Jc.class.isInstance(fc) || 
				CT_TextDirection.class.isInstance(fc) || 
				CT_TextAlignment.class.isInstance(fc) || 
				CT_TextboxTightWrap.class.isInstance(fc) || 
				CT_DecimalNumber.class.isInstance(fc) || 
				CT_DecimalNumber.class.isInstance(fc) || 
				CT_Cnf.class.isInstance(fc) || 
				CT_ParaRPr.class.isInstance(fc) || 
				CT_SectPr.class.isInstance(fc) || 
				CT_PPrChange.class.isInstance(fc)) {
					return true;
		} else {
			return false;
		}
	}

	@Override
	public void serialize(OfficeElement office, XmlSerializer xmlS, String tagName)
	{
		try
		{
			// An argument that is not a CT_PPr throws ClassCastException here, which the catch
			// prints without rethrowing, so nothing is written for it.
			CT_PPr _CT_PPr = (CT_PPr) office;

			xmlS.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
	
			Iterator<OfficeElement> iterator = _CT_PPr.getMembers();
			while (iterator.hasNext())
			{
				OfficeElement mem = iterator.next();
				mem.serialize(mem, xmlS,mem.getTagName());
			}
	
			xmlS.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		}
		catch(Exception e)
		{
			System.err.println("CT_PPr");
			System.err.println(e);
		}
	}
}
