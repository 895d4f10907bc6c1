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
 * Element with seven attributes and ordered child elements; acceptsChild returns false for every
 * child.
 */
@c
public class CT_ChartsheetProtection
		extends OfficeElement
{
	private static final long serialVersionUID = -1L;

	/**
	 * These String fields are written exactly as stored; nothing here hashes or checks them.
	 */
	@h
	public String password;

	@h
	public String algorithmName;

	@h
	public String hashValue;

	@h
	public String saltValue;

	/**
	 * spinCount has no default, unlike content and objects, which start as the parsed "false".
	 */
	@h
	public Long spinCount;

	@h
	public Boolean content = ITypeFormatter.BOOLEAN.parse("false");

	@h
	public Boolean objects = ITypeFormatter.BOOLEAN.parse("false");

	@g
	private List<OfficeElement> members;


	public CT_ChartsheetProtection()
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

		return false;
	}
	@Override
	public void serialize(OfficeElement element,XmlSerializer serializer,String tagName)
	{
		try {
			CT_ChartsheetProtection object = (CT_ChartsheetProtection) element;
			serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
			// Attributes are written in this order. Those without a default are omitted while null.
			if (object.password != null)
				serializer.attribute("", "password", object.password.toString());
			if (object.algorithmName != null)
				serializer.attribute("", "algorithmName", object.algorithmName.toString());
			if (object.hashValue != null)
				serializer.attribute("", "hashValue", object.hashValue.toString());
			if (object.saltValue != null)
				serializer.attribute("", "saltValue", object.saltValue.toString());
			if (object.spinCount != null)
				serializer.attribute("", "spinCount", object.spinCount.toString());
			serializer.attribute("", "content", object.content.toString());
			serializer.attribute("", "objects", object.objects.toString());

			for(Iterator<OfficeElement> it = object.iterateMembers(); it.hasNext();) {
				OfficeElement e = it.next();
				e.serialize(e,serializer,e.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
		}catch (Exception e) {
			System.err.println("CT_ChartsheetProtection");
			System.err.println(e);
		}
	}

}
