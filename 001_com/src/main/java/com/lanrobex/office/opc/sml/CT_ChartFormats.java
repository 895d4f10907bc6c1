/*
 * Wraps a list of CT_ChartFormat children with a count attribute and writes them as a single XML
 * element in the spreadsheet main namespace. The children follow the order in which addMember
 * received them.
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
public class CT_ChartFormats
		extends OfficeElement
{
	private static final long serialVersionUID = -1L;

	/**
	 * count starts as the parsed "0" and addMember does not update it. After adding three children
	 * it still writes the starting value unless the caller sets it, for example to 3.
	 */
	@Nullable
	public Long count = ITypeFormatter.LONG.parse("0");

	@Nonnull
	private List<OfficeElement> members;


	public CT_ChartFormats()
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
	 * Only CT_ChartFormat or a subclass passes, and addMember itself performs no such check.
	 */
	public boolean acceptsChild(OfficeElement child)
	{
		if (CT_ChartFormat.class.isInstance(child)) {
			return true;
		}

		return false;
	}

	@Override
	public void serialize(OfficeElement element,XmlSerializer serializer,String tagName)
	{
		try {
			CT_ChartFormats object = (CT_ChartFormats) element;
			serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
			// A null count throws here, and the catch below prints the exception without closing
			// the element.
			serializer.attribute("", "count", object.count.toString());

			for(Iterator<OfficeElement> it = object.iterateMembers(); it.hasNext();) {
				OfficeElement e = it.next();
				e.serialize(e,serializer,e.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
		}catch (Exception e) {
			System.err.println("CT_ChartFormats");
			System.err.println(e);
		}
	}
}
