/*
 * Writes up to five boolean flags as attributes of a caller-named element, emitting each one as
 * "1" only when its value is true and omitting it when it is false or null. Child elements follow.
 * Because false is never written, the output does not distinguish an explicit false from an unset
 * flag.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_PrintOptions extends OfficeElement
{

	private static final long serialVersionUID = -1L;
	/**
	 * Initial values come from ITypeFormatter.BOOLEAN parsing the given text.
	 */
	public Boolean horizontalCentered = ITypeFormatter.BOOLEAN
			.parse("false");
	public Boolean verticalCentered = ITypeFormatter.BOOLEAN
			.parse("false");
	public Boolean headings = ITypeFormatter.BOOLEAN.parse("false");
	public Boolean gridLines = ITypeFormatter.BOOLEAN.parse("false");
	/**
	 * Starts from the parsed text "true", while the other four flags start from "false".
	 */
	public Boolean gridLinesSet = ITypeFormatter.BOOLEAN
			.parse("true");

	private List<OfficeElement> members;

	public CT_PrintOptions()
	{
		members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> memberIterator()
	{
		return members.iterator();
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer,
			String tagname)
	{
		try
		{
			CT_PrintOptions item = (CT_PrintOptions) element;
			serializer.startTag(null, tagname);
			// The null test comes first, so a null Boolean is skipped rather than unboxed, which
			// would throw a NullPointerException. For example, headings = TRUE adds headings="1",
			// and headings = FALSE adds nothing.
			if( horizontalCentered != null && horizontalCentered)
			{
				serializer.attribute("", "horizontalCentered", "1");
			}
			if( verticalCentered != null && verticalCentered)
			{
				serializer.attribute("", "verticalCentered", "1");
			}
			if( headings != null && headings)
			{
				serializer.attribute("", "headings", "1");
			}
			if( gridLines != null && gridLines)
			{
				serializer.attribute("", "gridLines", "1");
			}
			if( gridLinesSet != null && gridLinesSet)
			{
				serializer.attribute("", "gridLinesSet", "1");
			}
			
			Iterator<OfficeElement> iterator = item.memberIterator();
			while (iterator.hasNext())
			{
				OfficeElement elem = iterator.next();
				elem.serialize(elem, serializer, elem.getTagName());
			}
			serializer.endTag(null, tagname);
		} catch (Exception e)
		{
			// Errors are printed and swallowed.
			System.err.println("CT_PrintOptions");
			System.err.println(e);
		}
	}
};
