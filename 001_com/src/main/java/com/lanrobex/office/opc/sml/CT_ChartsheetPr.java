package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.a.c;
import javax.annotation.g;
import javax.annotation.h;

import org.xmlpull.v1.XmlSerializer;

/**
 * Element with published and codeName attributes and ordered child elements.
 */
@c
public class CT_ChartsheetPr
		extends OfficeElement
{
	private static final long serialVersionUID = -1L;

	/**
	 * published starts as the parsed "true". codeName starts null, so serialize throws at codeName
	 * until it is set, after writing the start tag and published.
	 */
	@h
	public Boolean published = ITypeFormatter.BOOLEAN.parse("true");

	@h
	public String codeName;

	@g
	private List<OfficeElement> members;


	public CT_ChartsheetPr()
	{
		super();
		members = new LinkedList<OfficeElement>();
	}


	public Iterator<OfficeElement> iterateMembers()
	{
		return members.iterator();
	}


	public void addMember(OfficeElement member)
	{
		members.add(member);
	}


	public boolean acceptsChild(OfficeElement child)
	{
		Class<?> cls = child.getClass();

		if (CT_Color.class.isInstance(cls)) {
			return true;
		}

		return false;
	}


	@Override
	public void serialize(OfficeElement element,XmlSerializer serializer,String tagName)
	{
		try {
			CT_ChartsheetPr object = (CT_ChartsheetPr) element;
			serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
			serializer.attribute("", "published", object.published.toString());
			// A null codeName ends the method here; the catch prints to standard error and the
			// element stays open in the output.
			serializer.attribute("", "codeName", object.codeName.toString());

			for(Iterator<OfficeElement> it = object.iterateMembers(); it.hasNext();) {
				OfficeElement e = it.next();
				e.serialize(e,serializer,e.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
		}catch (Exception e) {
			System.err.println("CT_ChartsheetPr");
			System.err.println(e);
		}
	}

}
