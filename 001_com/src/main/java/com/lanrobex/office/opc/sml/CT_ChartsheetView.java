/*
 * Describes one view of a chart sheet: a required workbook view reference, selection and zoom
 * settings, and optional extension children. It is written as one XML element in the spreadsheet
 * main namespace. serialize writes tabSelected, zoomScale, workbookViewId and zoomToFit in that
 * order, then the children in insertion order.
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
public class CT_ChartsheetView
		extends OfficeElement
{
	private static final long serialVersionUID = -1L;

	@Nullable
	public Boolean tabSelected = ITypeFormatter.BOOLEAN.parse("false");

	/**
	 * zoomScale starts as the parsed "100" and is written as given; no range is enforced here.
	 */
	@Nullable
	public Long zoomScale = ITypeFormatter.LONG.parse("100");

	/**
	 * workbookViewId has no initial value and must be set, since serialize writes it without a
	 * null check.
	 */
	@Nonnull
	public Long workbookViewId;

	@Nullable
	public Boolean zoomToFit = ITypeFormatter.BOOLEAN.parse("false");

	@Nonnull
	private List<OfficeElement> members;


	public CT_ChartsheetView()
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
		// Only CT_ExtensionList or a subclass is accepted, and null yields false.
		if (CT_ExtensionList.class.isInstance(child)) {
			return true;
		}

		return false;
	}
	@Override
	public void serialize(OfficeElement element,XmlSerializer serializer,String tagName)
	{
		try {
			CT_ChartsheetView object = (CT_ChartsheetView) element;
			serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
			serializer.attribute("", "tabSelected", object.tabSelected.toString());
			serializer.attribute("", "zoomScale", object.zoomScale.toString());
			serializer.attribute("", "workbookViewId", object.workbookViewId.toString());
			serializer.attribute("", "zoomToFit", object.zoomToFit.toString());

			for(Iterator<OfficeElement> it = object.iterateMembers(); it.hasNext();) {
				OfficeElement e = it.next();
				e.serialize(e,serializer,e.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
		}catch (Exception e) {
			// The exception is printed and not rethrown, so a missing workbookViewId surfaces only
			// on standard error.
			System.err.println("CT_ChartsheetView");
			System.err.println(e);
		}
	}

}
