/*
 * Carries chart sheet protection settings as attributes and writes them as a single XML element in
 * the spreadsheet main namespace. The five string and number fields are optional and start null.
 * content and objects start as parsed "false" values and are always written. acceptsChild admits
 * no child, yet addMember and serialize still handle any members that are added.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_ChartsheetProtection
		extends OfficeElement
{
	private static final long serialVersionUID = -1L;

	@Nullable
	public String password;

	@Nullable
	public String algorithmName;

	@Nullable
	public String hashValue;

	@Nullable
	public String saltValue;

	@Nullable
	public Long spinCount;

	/**
	 * content and objects are written unconditionally, so leaving either null makes serialize fail
	 * after the optional attributes are out.
	 */
	@Nullable
	public Boolean content = ITypeFormatter.BOOLEAN.parse("false");

	@Nullable
	public Boolean objects = ITypeFormatter.BOOLEAN.parse("false");

	@Nonnull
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


	/**
	 * Returns false for every non-null child. A null child throws from getClass before the return
	 * is reached.
	 */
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

			// Any added children are written after all attributes, in insertion order, because
			// serialize does not consult acceptsChild.
			for(Iterator<OfficeElement> it = object.iterateMembers(); it.hasNext();) {
				OfficeElement e = it.next();
				e.serialize(e,serializer,e.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
		}catch (Exception e) {
			// Exceptions are printed to standard error and not rethrown.
			System.err.println("CT_ChartsheetProtection");
			System.err.println(e);
		}
	}

}
