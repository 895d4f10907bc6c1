/*
 * Represents a chart format entry: two required numeric attributes, an optional series flag and
 * child elements, serialized as one XML element in the spreadsheet main namespace. serialize
 * writes chart, format and series in that order, then lets each added child write itself in
 * insertion order. acceptsChild allows only CT_PivotArea children.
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
public class CT_ChartFormat
		extends OfficeElement
{
	private static final long serialVersionUID = -1L;

	/**
	 * chart and format start null and are written without a null check, so both must be set before
	 * serialize is called.
	 */
	@Nonnull
	public Long chart;

	@Nonnull
	public Long format;

	/**
	 * series starts as the parsed "false" and is written on every call.
	 */
	@Nullable
	public Boolean series = ITypeFormatter.BOOLEAN.parse("false");

	@Nonnull
	private List<OfficeElement> members;


	public CT_ChartFormat()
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
		if (CT_PivotArea.class.isInstance(child)) {
			return true;
		}

		return false;
	}

	@Override
	public void serialize(OfficeElement element,XmlSerializer serializer,String tagName)
	{
		try {
			CT_ChartFormat object = (CT_ChartFormat) element;
			serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
			serializer.attribute("", "chart", object.chart.toString());
			serializer.attribute("", "format", object.format.toString());
			serializer.attribute("", "series", object.series.toString());

			for(Iterator<OfficeElement> it = object.iterateMembers(); it.hasNext();) {
				OfficeElement e = it.next();
				e.serialize(e,serializer,e.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
		}catch (Exception e) {
			// Errors are printed to standard error and not rethrown, and the serializer may be
			// left inside the unclosed start tag.
			System.err.println("CT_ChartFormat");
			System.err.println(e);
		}
	}
}
