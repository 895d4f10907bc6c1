/*
 * Holds one WordprocessingML element with three attributes and an ordered list of child elements,
 * and writes it to an XmlSerializer. Children are appended with addMember and written after the
 * attributes, in the order they were added, each under its own tag name.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.math.BigInteger;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_Lvl extends OfficeElement
{
	/**
	 * Insertion order is kept, and serialize writes children in this order.
	 */
	private List<OfficeElement> members;
	private static final long serialVersionUID = -1L;

	public Iterator<OfficeElement> iterateMembers() 
	{
		return members.iterator();
	}

	public void addMember(OfficeElement child)
	{
		members.add(child);
	}
	
	/**
	 * Matches by runtime type, so subclasses of the listed types also pass; addMember adds
	 * children without checking this.
	 */
	public boolean acceptsChild(OfficeElement child)
	{
		return CT_DecimalNumber.class.isInstance(child)
		|| CT_NumFmt.class.isInstance(child)
		|| CT_DecimalNumber.class.isInstance(child)
		|| CT_String.class.isInstance(child)
		|| CT_OnOff.class.isInstance(child)
		|| CT_LevelSuffix.class.isInstance(child)
		|| CT_LevelText.class.isInstance(child)
		|| CT_DecimalNumber.class.isInstance(child)
		|| CT_LvlLegacy.class.isInstance(child)
		|| CT_Jc.class.isInstance(child)
		|| CT_PPrGeneral.class.isInstance(child)
		|| CT_RPr.class.isInstance(child);
	}

	public CT_Lvl()
	{
		members = new LinkedList<OfficeElement>();
	}

	public BigInteger ilvl;

	public String tplc;

	public String tentative;

	/**
	 * Works on the element passed in, cast to CT_Lvl, not on this; any other type throws
	 * ClassCastException, which the catch below reports.
	 */
	@Override
	public void serialize(OfficeElement element, XmlSerializer s, String tagname)
	{
		try {
			CT_Lvl ol = (CT_Lvl)element;
			s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagname);
			String attrVal;
			// All three attributes must be set: a null one makes toString throw, so output stops
			// after the start tag and skips the children and end tag.
			attrVal = ol.ilvl.toString();
			s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "ilvl", attrVal);
			attrVal = ol.tplc.toString();
			s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "tplc", attrVal);
			attrVal = ol.tentative.toString();
			s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "tentative", attrVal);

			for (Iterator<OfficeElement> i = ol.iterateMembers(); i.hasNext();)
			{
				OfficeElement ool = i.next();
				// Each child serializes itself under the tag name from its own getTagName.
				ool.serialize(ool, s, (ool).getTagName());
			}

			s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagname);
		} catch (Exception e) {
			System.err.println("CT_Lvl");
			System.err.println(e);
		}
	}
}
