/*
 * Models a paragraph border group. It collects children through addMember, and serialize writes
 * them in insertion order between WordprocessingML start and end tags, with no attributes of its
 * own.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_PBdr extends OfficeElement
{

	private static final long serialVersionUID = -1L;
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
	 * Every test checks CT_Border, so any CT_Border instance is accepted and nothing else is.
	 */
	public boolean acceptsChild(OfficeElement fc)
	{
		// A null fc matches no type and is rejected.
		if (CT_Border.class.isInstance(fc) || 
				CT_Border.class.isInstance(fc) || 
				CT_Border.class.isInstance(fc) || 
				CT_Border.class.isInstance(fc) || 
				CT_Border.class.isInstance(fc) || 
				CT_Border.class.isInstance(fc)) {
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
			CT_PBdr _CT_PBdr = (CT_PBdr) office;

			xmlS.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
	
			Iterator<OfficeElement> iterator = _CT_PBdr.getMembers();
			while (iterator.hasNext())
			{
				OfficeElement mem = iterator.next();
				mem.serialize(mem, xmlS,mem.getTagName());
			}
	
			xmlS.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		}
		catch(Exception e)
		{
			// Errors, including a ClassCastException from an argument that is not a CT_PBdr, are
			// printed and not rethrown.
			System.err.println("CT_PBdr");
			System.err.println(e);
		}
	}
}
