/*
 * Top-level chart sheet element with no attributes of its own, only an ordered list of parts such
 * as properties, views, protection, page setup, drawings and extensions. serialize opens the
 * element in the spreadsheet main namespace, has each child write itself under the tag name it
 * reports, and closes it. Nothing here reorders children, so the output order is exactly the order
 * of the addMember calls.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Chartsheet
		extends OfficeElement
{
	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members;


	public CT_Chartsheet()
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
	 * Returns true for an instance of any listed part type or its subclass. Anything else yields
	 * false, including null, since isInstance is false for null.
	 */
	public boolean acceptsChild(OfficeElement child)
	{
		if (CT_ChartsheetPr.class.isInstance(child)) {
			return true;
		}
		else if (CT_ChartsheetViews.class.isInstance(child)) {
			return true;
		}
		else if (CT_ChartsheetProtection.class.isInstance(child)) {
			return true;
		}
		else if (CT_CustomChartsheetViews.class.isInstance(child)) {
			return true;
		}
		else if (CT_PageMargins.class.isInstance(child)) {
			return true;
		}
		else if (CT_CsPageSetup.class.isInstance(child)) {
			return true;
		}
		else if (CT_HeaderFooter.class.isInstance(child)) {
			return true;
		}
		else if (CT_Drawing.class.isInstance(child)) {
			return true;
		}
		else if (CT_LegacyDrawing.class.isInstance(child)) {
			return true;
		}
		else if (CT_LegacyDrawing.class.isInstance(child)) {
			return true;
		}
		else if (CT_DrawingHF.class.isInstance(child)) {
			return true;
		}
		else if (CT_SheetBackgroundPicture.class.isInstance(child)) {
			return true;
		}
		else if (CT_WebPublishItems.class.isInstance(child)) {
			return true;
		}
		else if (CT_ExtensionList.class.isInstance(child)) {
			return true;
		}

		return false;
	}
	@Override
	public void serialize(OfficeElement element,XmlSerializer serializer,String tagName)
	{
		try {
			CT_Chartsheet object = (CT_Chartsheet) element;
			serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);

			for(Iterator<OfficeElement> it = object.iterateMembers(); it.hasNext();) {
				// No type check happens at this point, so every member is written whether or not
				// acceptsChild would admit it.
				OfficeElement e = it.next();
				e.serialize(e,serializer,e.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
		}catch (Exception e) {
			// Exceptions are printed and not rethrown, so a failing child leaves the output
			// incomplete with no signal to the caller.
			System.err.println("CT_Chartsheet");
			System.err.println(e);
		}
	}

}
