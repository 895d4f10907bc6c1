/*
 * Groups chart sheet views into one XML element in the spreadsheet main namespace with no
 * attributes of its own. Children added through addMember are written in that order, each under
 * the tag name it reports.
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
public class CT_ChartsheetViews
		extends OfficeElement
{
	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members;


	public CT_ChartsheetViews()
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
		// CT_ChartsheetView and CT_ExtensionList instances pass. Anything else, including null,
		// yields false.
		if (CT_ChartsheetView.class.isInstance(child)) {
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
			CT_ChartsheetViews object = (CT_ChartsheetViews) element;
			serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);

			for(Iterator<OfficeElement> it = object.iterateMembers(); it.hasNext();) {
				OfficeElement e = it.next();
				e.serialize(e,serializer,e.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
		}catch (Exception e) {
			// Errors from any child are printed here and not rethrown.
			System.err.println("CT_ChartsheetViews");
			System.err.println(e);
		}
	}

}
